/*
 * Click handler that asks the fragment to check the device model whenever its view is tapped; the
 * view is ignored.
 */
package app.home.dossier;

import android.view.View;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class ReadingClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ReadingClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.checkDeviceModel();
    }
}
