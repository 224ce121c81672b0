/*
 * On each invoke, returns the DossierViewModel scoped to the given fragment through
 * ViewModelProviders, so repeated calls during the fragment's lifetime yield the same instance.
 * Passing 0 to Lambda declares a function that takes no arguments.
 */
package search.fulltext;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.ui.fulltextsearch.FullTextSearchFragment;

import app.home.dossier.DossierViewModel;

public final class FullTextSearchModelProvider extends Lambda<DossierViewModel> implements Function0<DossierViewModel> {
    public final FullTextSearchFragment fragment;

    @Override
    public DossierViewModel invoke() {
        return ViewModelProviders.of(this.fragment).get(DossierViewModel.class);
    }

    public FullTextSearchModelProvider(FullTextSearchFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
