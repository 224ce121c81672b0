/*
 * Checkbox listener that enables the dialog's continue button while the box is checked and
 * disables it when unchecked.
 */
package app.home.dossier;

import android.widget.CompoundButton;

import it.aci.informatica.acisign.R;

import com.google.android.material.button.MaterialButton;

public final class ContinueCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final com.afollestad.materialdialogs.MaterialDialog dialog;

    public ContinueCheckListener(com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        // The button is looked up in the dialog's view on every change, so the dialog view must
        // already contain confirm_reading_continue_btn.
        MaterialButton continueBtn = (MaterialButton) this.dialog.getView().findViewById(R.id.confirm_reading_continue_btn);
        continueBtn.setEnabled(value);
    }
}
