package app.pdfviewer.listeners;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.dossier.binding.ResourceIds;

import c.g.a.a.c.h_2;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

/**
 * Scroll the page indicator in the current position
 */
public final class PageIndicatorScrollListener implements h_2 {

    public final PdfViewerFragment fragment;

    public PageIndicatorScrollListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(int page, float positionOffset) {
        updatePageIndicator(page, positionOffset);
    }

    private void updatePageIndicator(int page, float positionOffset) {
        // A missing view or failed MotionLayout cast is caught and passed to m.a.b_2.c.b, not
        // rethrown.
        try {
            MotionLayout mp = (MotionLayout) fragment.getViewById(ResourceIds.viewer_page_ind_motion);
            mp.setProgress(positionOffset);
            // A zero offset leaves the zoom unchanged, so only a nonzero position reaches the view
            // model.
            if(positionOffset != 0f)
                PdfViewerFragment.getViewModel7(fragment).setZoom(positionOffset);
        } catch (Exception e) {
            m.a.b_2.c.b(e);
        }
    }



}
