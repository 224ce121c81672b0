/*
 * Handles each emission of dossiers paired with their raw documents: every pair becomes a
 * (dossier, items) pair whose items come from DossierSigners.buildEntries. The new list replaces
 * the view model's dossiersLiveData value, and loading is then set to false.
 */
package cyrolin;

import e.a.a.a.f.e.signers.DossierSigners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.Dossier;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DossierListObserver<T> implements Observer {
    public final CyroLinViewModel viewModel;

    // Converts each (dossier, payload) pair into a (dossier, items) pair for the controller
    public DossierListObserver(CyroLinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object obj) {
        List dossiersPairList = (List) obj;
        MutableLiveData dossiersLiveData = this.viewModel.getDossiersLiveData();

        Intrinsics.checkExpressionValueIsNotNull(dossiersPairList, "docs");
        Iterator dossiers = ((Iterable)dossiersPairList).iterator();
        // Presizes the output to the input size when the input is a Collection, else to 10; three
        // pairs, for example, give capacity 3, and output order follows input order.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(dossiersPairList, 10));

        while (dossiers.hasNext()) {
            Pair pair = (Pair)dossiers.next();
            Dossier dossier = (Dossier) pair.getFirst();
            List items = DossierSigners.buildEntries((List)pair.getSecond(), dossier);
            Pair pairWithItems = new Pair(dossier, items);
            destination.add(pairWithItems);
        }
        List dossiersPairListWithItems = (List)destination;
        dossiersLiveData.setValue(dossiersPairListWithItems);
        // Runs after the new list is set, so an observer reacting to loading false can already
        // read the new list.
        this.viewModel.getLoading().setValue(false);
    }
}
