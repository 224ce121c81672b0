package app.pdfviewer.listeners;

import androidx.constraintlayout.motion.widget.MotionLayout;

import it.aci.informatica.acisign.R;

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import timber.log.Timber;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

/**
 * Scroll the page indicator in the current position
 */
public final class PageIndicatorScrollListener implements OnPageScrollListener {

    public final PdfViewerFragment fragment;

    public PageIndicatorScrollListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPageScrolled(int page, float positionOffset) {
        updatePageIndicator(page, positionOffset);
    }

    private void updatePageIndicator(int page, float positionOffset) {
        // A missing view or failed MotionLayout cast is caught and passed to Timber.e, not
        // rethrown.
        try {
            MotionLayout mp = (MotionLayout) fragment.requireView().findViewById(R.id.viewer_page_ind_motion);
            mp.setProgress(positionOffset);
            // A zero offset leaves the zoom unchanged, so only a nonzero position reaches the view
            // model.
            if(positionOffset != 0f)
                fragment.getViewModel().setZoom(positionOffset);
        } catch (Exception e) {
            Timber.e(e);
        }
    }



}
