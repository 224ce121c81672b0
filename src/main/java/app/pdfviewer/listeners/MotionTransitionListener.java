/*
 * Ties the PDF view's position offset to a MotionLayout transition; only progress changes act, and
 * the start, completion and trigger callbacks do nothing.
 */
package app.pdfviewer.listeners;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.dossier.binding.ResourceIds;

import com.github.barteksc.pdfviewer.PDFView;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

/**
 * Keeps the PDF view's position offset in step with the motion layout transition.
 */
public final class MotionTransitionListener implements MotionLayout.TransitionListener {
    public final PdfViewerFragment fragment;

    public MotionTransitionListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i2) {
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i2, float v) {
        try {
            PDFView pdfView = (PDFView) fragment.getViewById(ResourceIds.viewer_pdfView);
            // The transition progress v becomes the offset unchanged, so a transition halfway
            // through sets the PDF view to offset 0.5.
            pdfView.setPositionOffset(v);
        } catch (Exception e) {
            m.a.b_2.c.a(e);
        }
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {

    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }
}
