/*
 * Click listener that closes the MaterialDialog it was built with, whichever view was clicked.
 */
package app.pdfsign.ui.sign;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final com.afollestad.materialdialogs.MaterialDialog dialog;

    public DismissClickListener(com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is ignored, so one instance can serve several buttons of the same
        // dialog.
        this.dialog.dismiss();
    }
}
