/*
 * Click handler that closes the dialog object it was built with; the clicked view is ignored.
 */
package app.home.dossier;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final c.a.a.e_2 dialog;

    public DismissDialogListener(c.a.a.e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
