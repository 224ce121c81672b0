/*
 * Holds a list of dossiers, each paired with its signing items, for a fragment. loadDossierList
 * turns loading on and attaches the repository's dossiers-with-documents stream to
 * dossiersLiveData through DossierListObserver, which builds each pair's items and then turns
 * loading off. postDossierAction looks up one dossier's state in the current list and posts a
 * ShowDocumentEvent on pendingActions. The repository comes from the Koin root scope and is
 * resolved on first use.
 */
package cyrolin;

import androidx.lifecycle.LiveData;

import app.dossier.repository.DossierRepository;
import app.signing.items.Item;
import app.signing.items.events.ShowDocumentEvent;
import app.ui.event.SingleLiveEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.home.dossier.RepositoryResolver;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CyroLinViewModel extends ViewModel implements KoinComponent {
    public final MediatorLiveData<List<Pair<Dossier, List<Item>>>> dossiersLiveData;
    public static final KProperty[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CyroLinViewModel.class), "dossierRepository", "getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;"))};
    /**
     * Has no initial value, so it reads null until loadDossierList sets it true.
     */
    public final MutableLiveData<Boolean> loadingState;
    public final SingleLiveEvent<ShowDocumentEvent> pendingActions;
    public final Lazy repositoryLazy;

    public CyroLinViewModel() {
        Scope rootScope = getKoin().getRootScope();
        // The resolver only runs when repositoryLazy.getValue() is first called inside
        // loadDossierList, so constructing the view model does not touch the repository.
        repositoryLazy = LazyKt.lazy(new RepositoryResolver(rootScope, null, null));
        this.dossiersLiveData = new MediatorLiveData();
        this.loadingState = new MutableLiveData();
        this.pendingActions = new SingleLiveEvent();
    }

    public final SingleLiveEvent<ShowDocumentEvent> getPendingActions() {
        return this.pendingActions;
    }

    public final MediatorLiveData<List<Pair<Dossier, List<Item>>>> getDossiersLiveData() {
        return this.dossiersLiveData;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * All three ids must be non-null; a null one makes the method throw before anything is posted.
     */
    public final void postDossierAction(String dossierId, String documentId, String personId) {
        if (dossierId == null) {
            Intrinsics.checkNotNullParameter(dossierId, "dossierId");
            throw null;
        }
        if (documentId == null) {
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            throw null;
        }
        if (personId == null) {
            Intrinsics.checkNotNullParameter(personId, "personId");
            throw null;
        }
        List list = this.dossiersLiveData.getValue();
        DossierState state = null;
        if (list != null) {
            Iterator it = list.iterator();
            Pair<Dossier, List<Item>> pair;
            // Linear search by dossier id; the first matching pair wins, so later pairs with the
            // same id are never reached.
            while (true) {
                if (it.hasNext()) {
                    Pair<Dossier, List<Item>> next = (Pair<Dossier, List<Item>>) it.next();
                    if (Intrinsics.areEqual(((Dossier) next.getFirst()).getId(), dossierId)) {
                        pair = next;
                        break;
                    }
                } else {
                    // An id that is absent from a non-null list ends here with
                    // NoSuchElementException, so callers must pass an id present in the current
                    // list.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
            if (pair != null) {
                Dossier dossier = (Dossier) pair.getFirst();
                if (dossier != null) {
                    state = dossier.getDossierState();
                }
            }
        }
        // State is still null here when no list has been loaded yet or the matching dossier has no
        // state; for example, a call before loadDossierList posts an event with UNDEFINED.
        if (state == null) {
            state = DossierState.UNDEFINED;
        }
        SingleLiveEvent<ShowDocumentEvent> singleLiveEvent = this.pendingActions;
        // postValue lets this run from any thread; the event is then delivered on the main thread.
        singleLiveEvent.postValue(new ShowDocumentEvent(dossierId, documentId, personId, state));
    }

    // Observes the given dossiers together with their documents
    public final void loadDossierList(List<String> dossierIdsList) {
        if (dossierIdsList == null) {
            Intrinsics.checkNotNullParameter(dossierIdsList, "dossierIdsList");
            throw null;
        }
        // setValue must run on the main thread, so loadDossierList has to be called from it.
        this.loadingState.setValue(true);

        MediatorLiveData<List<Pair<Dossier, List<Item>>>> dossiersLiveData = this.dossiersLiveData;
        Lazy lazy = this.repositoryLazy;
        LiveData liveData = ((DossierRepository) lazy.getValue()).observeDossiersWithDocuments(dossierIdsList);
        // Each call adds the returned LiveData as a further source; its updates reach
        // dossiersLiveData only while dossiersLiveData has an active observer.
        dossiersLiveData.addSource(liveData, new DossierListObserver(this));
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loadingState;
    }
}
