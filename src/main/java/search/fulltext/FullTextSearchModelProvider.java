package search.fulltext;

import b.b.a.C;

import g.f.a.Function0;
import g.f.b.Lambda;

import it.aci.informatica.acisign.ui.fulltextsearch.FullTextSearchFragment;

import app.home.dossier.DossierViewModel;

/**
 * Looks up the DossierViewModel for the fragment only when invoked, not when the provider is
 * created.
 */
public final class FullTextSearchModelProvider extends Lambda implements Function0 {
    public final FullTextSearchFragment fragment;

    @Override
    public Object d() {
        return (DossierViewModel) C.a(this.fragment, DossierViewModel.class);
    }

    public FullTextSearchModelProvider(FullTextSearchFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
