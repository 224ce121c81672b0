package app.home.dossier;

import android.view.View;

/**
 * Closes the held dialog on any click and does nothing else.
 */
public final class DismissListener implements View.OnClickListener {
    public final c.a.a.e_2 dialog;

    public DismissListener(c.a.a.e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
