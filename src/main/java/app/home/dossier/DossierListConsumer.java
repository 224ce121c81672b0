/*
 * Callback taking a list of dossiers and storing it as the sign view model's dossier list, which
 * in turn updates the derived canSign flag for its observers; returns Unit.
 */
package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

import java.util.List;

public final class DossierListConsumer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<List<it.aci.informatica.acisign.model.Dossier>, kotlin.Unit> {
    public final HomeFragment fragment;

    public DossierListConsumer(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke(List<it.aci.informatica.acisign.model.Dossier> value) {
        List it = (List) value;
        fragment.getViewModel().setDossiers(it);
        return kotlin.Unit.INSTANCE;
    }
}
