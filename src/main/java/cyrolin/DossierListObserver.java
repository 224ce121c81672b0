package cyrolin;

import e.a.a.a.f.e.signers.DossierSigners;

import b.b.a.C;
import b.o.u;
import b.o.v;

import it.aci.informatica.acisign.model.Dossier;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DossierListObserver<T> implements v {
    public final CyroLinViewModel viewModel;

    // Converts each (dossier, payload) pair into a (dossier, items) pair for the controller
    public DossierListObserver(CyroLinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(Object obj) {
        List dossiersPairList = (List) obj;
        u dossiersLiveData = this.viewModel.getDossiersLiveData();

        // A null list throws before anything is published, so loading stays true.
        Intrinsics.checkExpressionValueIsNotNull(dossiersPairList, "docs");
        Iterator dossiers = ((Iterable)dossiersPairList).iterator();
        Collection destination = new ArrayList(C.a(dossiersPairList, 10));

        // Input order is kept, and each dossier is paired with items built from its own payload.
        while (dossiers.hasNext()) {
            Pair pair = (Pair)dossiers.next();
            Dossier dossier = (Dossier) pair.getFirst();
            // The second element of each pair must be a List.
            List items = DossierSigners.buildEntries((List)pair.getSecond(), dossier);
            Pair pairWithItems = new Pair(dossier, items);
            destination.add(pairWithItems);
        }
        List dossiersPairListWithItems = (List)destination;
        dossiersLiveData.b(dossiersPairListWithItems);
        // Loading is cleared only after the mapped list has been published.
        this.viewModel.getLoading().b(false);
    }
}
