/*
 * One-shot layout listener that runs the signing fragment's canvas setup once the view has been
 * laid out.
 */
package app.pdfsign.ui.sign;

import android.view.View;
import android.view.ViewTreeObserver;

import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SignFragment fragment;
    public final View view;

    public GlobalLayoutListener(View view, SignFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        this.fragment.setupCanvas();
        // Unregistering after setupCanvas keeps later layout passes from running the setup again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
