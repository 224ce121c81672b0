package app.main.mobile.ui.common.binding;

import com.google.android.material.button.MaterialButton;

/**
 * Button binding helper of the home layout (layout-sw600dp/fragment_home): the sign button is
 * active, that is enabled, only while the loaded dossiers can be signed.
 */
public final class ButtonBindingAdapters {
    private ButtonBindingAdapters() {
    }

    public static void setActive(MaterialButton button, boolean active) {
        button.setEnabled(active);
    }
}
