package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class ClearDialogAction extends g.f.b.k_2 implements g.f.a.l_2 {
    public final HomeFragment fragment;

    public ClearDialogAction(HomeFragment fragment, String idTransaction) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        // The argument is ignored. Only the dialog title and message are reset to empty strings.
        HomeFragment.getDossierViewModel(fragment).clearDialogText();
        return g.q.a;
    }
}
