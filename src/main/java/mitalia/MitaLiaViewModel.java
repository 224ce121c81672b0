/*
 * Drives a single-dossier screen. setDossierId must run first; loadDossier then attaches the
 * repository's dossier stream to dossierLiveData through DossierLoadingObserver. documentsLiveData
 * is a switchMap over dossierLiveData: DossierLiveDataMapper turns each new dossier into a
 * documents stream whose items come from DossierDocumentsMapper, which also updates loading.
 * postAction combines the stored dossier id, the current dossier's state and the given ids into a
 * ShowDocumentEvent on pendingActions. The repository is resolved lazily from the Koin root scope.
 */
package mitalia;

import androidx.lifecycle.LiveData;

import app.dossier.repository.DossierRepository;
import app.home.dossier.RepositoryResolver;
import app.signing.items.Item;
import app.signing.items.events.ShowDocumentEvent;
import app.ui.event.SingleLiveEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class MitaLiaViewModel extends ViewModel implements KoinComponent {
    public final LiveData<List<Item>> documentsLiveData;
    public final MediatorLiveData<Dossier> dossierLiveData;
    /**
     * Unset until setDossierId; getDossierId, postAction and loadDossier throw
     * UninitializedPropertyAccessException while it is null.
     */
    public String dossierId;
    public static final KProperty[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MitaLiaViewModel.class), "dossierRepository", "getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;"))};
    public final MutableLiveData<Boolean> loadingState;
    public final SingleLiveEvent<ShowDocumentEvent> pendingActions;
    public final Lazy repositoryLazy;

    public MitaLiaViewModel() {
        Scope rootScope = getKoin().getRootScope();
        this.repositoryLazy = LazyKt.lazy(new RepositoryResolver(rootScope, null, null));
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        this.dossierLiveData = mediatorLiveData;
        final DossierLiveDataMapper mapFunction = new DossierLiveDataMapper(this);
        // switchMap replaces the documents source each time dossierLiveData gets a new value,
        // dropping the previous documents stream, and stays idle until documentsLiveData is
        // observed.
        final LiveData documents = Transformations.switchMap(this.dossierLiveData, mapFunction);
        Intrinsics.checkExpressionValueIsNotNull(documents, "Transformations.switchMa\u2026iveData()\n        }\n    }");
        this.documentsLiveData = documents;
        this.pendingActions = new SingleLiveEvent();
        MutableLiveData loading = new MutableLiveData();
        // Starts false, so an observer sees false before any documents Resource has arrived.
        loading.setValue(false);
        this.loadingState = loading;
    }

    public final SingleLiveEvent<ShowDocumentEvent> getPendingActions() {
        return this.pendingActions;
    }

    public final MediatorLiveData<Dossier> getDossierLiveData() {
        return this.dossierLiveData;
    }

    public final LiveData<List<Item>> getDocumentsLiveData() {
        return this.documentsLiveData;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Called by DossierLiveDataMapper with a non-null dossier; it asks the repository for that
     * dossier's documents by id and maps each emitted Resource through DossierDocumentsMapper.
     */
    public static final LiveData createDocumentsLiveData(MitaLiaViewModel viewModel, Dossier liveDossier) {
        DossierRepository dossierRepository = viewModel.getRepository();
        String dossidId = liveDossier.getId();
        LiveData map = Transformations.map(
        dossierRepository.observeDocuments(dossidId),
                new DossierDocumentsMapper(viewModel));
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(doss\u2026 liveDossier.value)\n    }");
        return map;
    }

    public final void setDossierId(String id) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "dossierId");
            throw null;
        }
        this.dossierId = id;
    }

    public final String getDossierId() {
        String dossierId = this.dossierId;
        if (dossierId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dossierId");
            throw null;
        }
        return dossierId;
    }

    /**
     * Both ids must be non-null and setDossierId must already have run; the state falls back to
     * UNDEFINED when no dossier is loaded yet or the dossier has no state.
     */
    public final void postAction(String documentId, String personId) {
        if (documentId == null) {
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            throw null;
        }
        if (personId == null) {
            Intrinsics.checkNotNullParameter(personId, "personId");
            throw null;
        }
        Dossier dossier = this.dossierLiveData.getValue();
        DossierState dossierState = dossier != null ? dossier.getDossierState() : null;
        if (dossierState == null) {
            dossierState = DossierState.UNDEFINED;
        }
        SingleLiveEvent<ShowDocumentEvent> singleLiveEvent = this.pendingActions;
        // Uses the stored id, not the loaded dossier's id, so an event can be posted before
        // loadDossier has delivered anything.
        String dossierId = this.dossierId;
        if (dossierId != null) {
            singleLiveEvent.postValue(new ShowDocumentEvent(dossierId, documentId, personId, dossierState));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dossierId");
            throw null;
        }
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loadingState;
    }

    public final DossierRepository getRepository() {
        return (DossierRepository) this.repositoryLazy.getValue();
    }

    /**
     * Requires setDossierId first; the observed dossier reaches dossierLiveData only while that
     * has an active observer, which documentsLiveData's switchMap supplies once documentsLiveData
     * is observed.
     */
    public final void loadDossier() {
        MediatorLiveData<Dossier> mediatorLiveData = this.dossierLiveData;
        DossierRepository repository = this.getRepository();
        String id = this.dossierId;
        if (id != null) {
            mediatorLiveData.addSource(repository.observeDossier(id), new DossierLoadingObserver(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dossierId");
            throw null;
        }
    }
}
