/*
 * Click handler that closes the MaterialDialog it was built with, whichever view was tapped; the
 * view argument is ignored.
 */
package app.home.dossier;

import android.view.View;

public final class DismissListener implements View.OnClickListener {
    public final com.afollestad.materialdialogs.MaterialDialog dialog;

    public DismissListener(com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
