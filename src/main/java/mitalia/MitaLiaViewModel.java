package mitalia;

import androidx.lifecycle.LiveData;

import app.dossier.repository.DossierRepository;
import app.signing.items.Item;
import app.signing.items.events.ShowDocumentEvent;
import app.ui.event.SingleLiveEvent;

import b.b.a.C;
import b.o.E;
import b.o.F;
import b.o.s;
import b.o.u;

import g.i.b.a.b.m.fa;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * Holds one dossier, its document items, a loading flag and one-shot open-document events.
 * setDossierId must run before loadDossier or postAction.
 */
public final class MitaLiaViewModel extends F implements k.a.b.c_2 {
    public final LiveData<List<Item>> documentsLiveData;
    public final s<Dossier> dossierLiveData;
    public String dossierId;
    public static final KProperty[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MitaLiaViewModel.class), "dossierRepository", "getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;"))};
    public final u<Boolean> loadingState;
    public final SingleLiveEvent<ShowDocumentEvent> pendingActions;
    public final Lazy repositoryLazy;

    public MitaLiaViewModel() {
        k.a.b.j.a_2 rootScope = getKoin().b;
        // Parameters and owner are null; the repository is resolved only when repositoryLazy is
        // first read.
        this.repositoryLazy = C.a(new DossierRepositoryProvider(rootScope, null, null));
        s mediatorLiveData = new s();
        this.dossierLiveData = mediatorLiveData;
        final DossierLiveDataMapper mapFunction = new DossierLiveDataMapper(this);
        final s documents = new s();
        // documents is derived from dossierLiveData through DossierLiveDataMapper, so it follows
        // each dossier value.
        documents.a(this.dossierLiveData, new E(mapFunction, documents));
        // An IllegalStateException is thrown if documents were null; the message text is only a
        // label.
        Intrinsics.checkExpressionValueIsNotNull(documents, "Transformations.switchMa\u2026iveData()\n        }\n    }");
        this.documentsLiveData = documents;
        this.pendingActions = new SingleLiveEvent();
        u mutableLiveData = new u();
        // Loading starts as false here, while the list view model starts with no value.
        mutableLiveData.b(false);
        this.loadingState = mutableLiveData;
    }

    public final SingleLiveEvent<ShowDocumentEvent> getPendingActions() {
        return this.pendingActions;
    }

    public final s<Dossier> getDossierLiveData() {
        return this.dossierLiveData;
    }

    public final LiveData<List<Item>> getDocumentsLiveData() {
        return this.documentsLiveData;
    }

    @Override
    public k.a.b.a_2 getKoin() {
        return fa.a();
    }

    /**
     * liveDossier must be non-null, and only its id selects the repository stream. Each emission
     * also sets the loading flag through DossierDocumentsMapper.
     */
    public static final LiveData createDocumentsLiveData(MitaLiaViewModel viewModel, Dossier liveDossier) {
        DossierRepository dossierRepository = viewModel.getRepository();
        String dossidId = liveDossier.getId();
        LiveData map = C.a(
        dossierRepository.observeDocuments(dossidId),
                new DossierDocumentsMapper(viewModel));
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(doss\u2026 liveDossier.value)\n    }");
        return map;
    }

    /**
     * A null id is rejected, so dossierId is either unset or non-null.
     */
    public final void setDossierId(String id) {
        if (id == null) {
            Intrinsics.throwParameterIsNullException("dossierId");
            throw null;
        }
        this.dossierId = id;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when setDossierId was
     * never called.
     */
    public final String getDossierId() {
        String str = this.dossierId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dossierId");
            throw null;
        }
        return str;
    }

    public final void postAction(String documentId, String personId) {
        if (documentId == null) {
            Intrinsics.throwParameterIsNullException("documentId");
            throw null;
        }
        if (personId == null) {
            Intrinsics.throwParameterIsNullException("personId");
            throw null;
        }
        // Before any dossier has loaded, the event carries DossierState.UNDEFINED.
        Dossier dossier = this.dossierLiveData.a();
        DossierState dossierState = dossier != null ? dossier.getDossierState() : null;
        if (dossierState == null) {
            dossierState = DossierState.UNDEFINED;
        }
        DossierState dossierState2 = dossierState;
        SingleLiveEvent<ShowDocumentEvent> singleLiveEvent = this.pendingActions;
        // An unset dossierId throws here, after the state lookup.
        String dossierId = this.dossierId;
        if (dossierId != null) {
            singleLiveEvent.a(new ShowDocumentEvent(dossierId, documentId, personId, dossierState2));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dossierId");
            throw null;
        }
    }

    public final u<Boolean> getLoading() {
        return this.loadingState;
    }

    public final DossierRepository getRepository() {
        KProperty kProperty = propertyDelegates[0];
        return (DossierRepository) this.repositoryLazy.getValue();
    }

    /**
     * Requires setDossierId first. Each dossier emission is handed to DossierLoadingObserver.
     */
    public final void loadDossier() {
        s<Dossier> mediatorLiveData = this.dossierLiveData;
        DossierRepository repository = this.getRepository();
        String id = this.dossierId;
        if (id != null) {
            mediatorLiveData.a(repository.observeDossier(id), new DossierLoadingObserver(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dossierId");
            throw null;
        }
    }
}
