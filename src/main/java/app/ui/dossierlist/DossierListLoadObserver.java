package app.ui.dossierlist;

import b.o.v;

import g.i.b.a.b.m.fa;

import h.a.K;
import h.a.S;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

import java.util.List;

public final class DossierListLoadObserver<T> implements v {
    public final DossierListFragment fragment;

    public DossierListLoadObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void a(Object obj) {
        List list = (List) obj;
        // The list is handed to BindViewModelCoroutine together with this observer, not bound
        // here.
        fa.a(S.a, K.a(), null, new BindViewModelCoroutine(this, list, null), 2, null);
    }
}
