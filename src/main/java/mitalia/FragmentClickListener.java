package mitalia;

import android.view.View;

import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final MitaLiaFragment fragment;
    public FragmentClickListener(MitaLiaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // Every click opens the delete dialog, whichever view fired it.
        fragment.showDeleteDialog();
    }
}
