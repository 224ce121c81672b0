package app.home.dossier;

import android.widget.CompoundButton;

import app.dossier.binding.ResourceIds;

import com.google.android.material.button.MaterialButton;

public final class ContinueCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final c.a.a.e_2 dialog;

    public ContinueCheckListener(c.a.a.e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        // The button is looked up on every change and enabled exactly while the box is checked.
        // This needs that ID to be a MaterialButton.
        MaterialButton continueBtn = (MaterialButton) this.dialog.f.findViewById(ResourceIds.confirm_reading_continue_btn);
        continueBtn.setEnabled(value);
    }
}
