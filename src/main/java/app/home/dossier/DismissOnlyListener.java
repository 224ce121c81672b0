/*
 * Click handler that only closes the dialog object it holds; the clicked view is not used.
 */
package app.home.dossier;

import android.view.View;

public final class DismissOnlyListener implements View.OnClickListener {
    public final c.a.a.e_2 dialog;

    public DismissOnlyListener(c.a.a.e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
