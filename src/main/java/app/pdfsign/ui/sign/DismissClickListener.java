package app.pdfsign.ui.sign;

import android.view.View;

/**
 * Dismisses the given dialog on any click; the clicked view is ignored.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final c.a.a.e_2 dialog;

    public DismissClickListener(c.a.a.e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
