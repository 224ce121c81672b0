/*
 * Holds the signing screen's state. loadDocument or reloadDocument records the dossier, document
 * and signature, fills the header text and routes the repository's document stream into
 * documentName. computeBlueBox maps the signature position onto the rendered PDF. sign stamps the
 * stroke data with that position and launches completion in the view-model scope. Screens observe
 * the LiveData and event fields, while requestClose and requestClear only emit events. The
 * lateinit-style getters throw until a load call, or setSignature or computeBlueBox for the
 * signature, has set their field.
 */
package app.pdfsign.ui.sign;

import android.util.DisplayMetrics;
import android.util.Size;

import e.a.a.a.common.BlueBox;
import app.dossier.repository.DossierRepository;
import app.ui.event.SingleLiveEvent;
import app.network.live.StringResources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.home.dossier.RepositoryResolver;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.GraphometricDataSequence;
import it.aci.informatica.acisign.model.Signature;

import java.io.File;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class SignViewModel extends ViewModel implements KoinComponent {
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignViewModel.class), "dossierRepository",
            "getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;"))};
    /**
     * Set by loadDocument, setSignature or computeBlueBox; reloadDocument, sign and getSignature
     * throw UninitializedPropertyAccessException while it is null.
     */
    public Signature signature;
    public String dossierId;
    public String documentId;
    /**
     * LazyKt.lazy runs its resolver at most once, on the first getValue, so the repository lookup
     * waits until getDossierRepository is first called.
     */
    public final Lazy dossierRepositoryDelegate;
    public final MutableLiveData<Boolean> signingEnabled;
    public final SingleLiveEvent<Unit> completedEvent;
    public final SingleLiveEvent<String> failureEvent;
    public final SingleLiveEvent<Unit> closeEvent;
    public final SingleLiveEvent<Unit> clearEvent;
    public final MutableLiveData<String> headerInfo;
    /**
     * Mediator, so the shown name follows whichever repository stream trackSource registered last.
     */
    public final MediatorLiveData<String> documentName;
    /**
     * Starts false; sign posts true and stopLoading posts false.
     */
    public final MutableLiveData<Boolean> loading;
    public final SingleLiveEvent<BlueBox> blueBox;
    /**
     * The repository stream currently attached to documentName, kept so the next load can detach
     * it.
     */
    private LiveData<?> documentSource;

    public SignViewModel() {
        Scope scope = getKoin().getRootScope();
        dossierRepositoryDelegate = LazyKt.lazy(new RepositoryResolver(scope, null, null));
        signingEnabled = new MutableLiveData<>();
        completedEvent = new SingleLiveEvent<>();
        failureEvent = new SingleLiveEvent<>();
        closeEvent = new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        clearEvent = new SingleLiveEvent<>();
        headerInfo = new MutableLiveData<>();
        documentName = new MediatorLiveData<>();
        MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
        loadingData.setValue(Boolean.valueOf(false));
        loading = loadingData;
        blueBox = new SingleLiveEvent<>();
    }

    /**
     * Static entry points that take the view model explicitly and reach its repository or loading
     * flag.
     */
    public static final DossierRepository dossierRepositoryOf(SignViewModel viewModel) {
        return viewModel.getDossierRepository();
    }

    public static final void stopLoading(SignViewModel viewModel) {
        // postValue may be called from any thread; observers receive false later, on the main
        // thread.
        viewModel.loading.postValue(Boolean.valueOf(false));
    }

    /**
     * setValue must run on the main thread; both request methods only emit and change no other
     * state.
     */
    public final void requestClose() {
        this.closeEvent.setValue(Unit.INSTANCE);
    }

    public final void requestClear() {
        this.clearEvent.setValue(Unit.INSTANCE);
    }

    /**
     * Throws UninitializedPropertyAccessException until loadDocument or reloadDocument stores an
     * id; the throw null after it is never reached, because the intrinsic always throws.
     */
    public final String getDocumentId() {
        String id = this.documentId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("documentId");
            throw null;
        }
        return id;
    }

    public final String getDossierId() {
        String id = this.dossierId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dossierId");
            throw null;
        }
        return id;
    }

    /**
     * Delegates to KoinComponent's default implementation, which the constructor uses to reach the
     * root scope.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final SingleLiveEvent<Unit> getCloseEvent() {
        return this.closeEvent;
    }

    public final SingleLiveEvent<String> getFailureEvent() {
        return this.failureEvent;
    }

    public final SingleLiveEvent<Unit> getCompletedEvent() {
        return this.completedEvent;
    }

    public final SingleLiveEvent<Unit> getClearEvent() {
        return this.clearEvent;
    }

    public final SingleLiveEvent<BlueBox> getBlueBox() {
        return this.blueBox;
    }

    public final MutableLiveData<Boolean> getSigningEnabled() {
        return this.signingEnabled;
    }

    public final MediatorLiveData<String> getDocumentName() {
        return this.documentName;
    }

    public final MutableLiveData<String> getHeaderInfo() {
        return this.headerInfo;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Same contract as the id getters: it throws until some method has stored a signature.
     */
    public final Signature getSignature() {
        Signature current = this.signature;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signature");
            throw null;
        }
        return current;
    }

    /**
     * A null argument makes checkParameterIsNotNull throw before any field changes. Otherwise the
     * ids and signature are stored, signing is re-enabled and the header is formatted from
     * dossierId and the signer's complete name.
     */
    public final void loadDocument(String dossierId, String documentId, Signature signature) {
        if (dossierId == null) {
            Intrinsics.checkParameterIsNotNull(dossierId, "dossierId");
            throw null;
        } else if (documentId == null) {
            Intrinsics.checkParameterIsNotNull(documentId, "documentId");
            throw null;
        } else if (signature == null) {
            Intrinsics.checkParameterIsNotNull(signature, "signature");
            throw null;
        } else {
            this.documentId = documentId;
            this.dossierId = dossierId;
            this.signature = signature;
            this.signingEnabled.setValue(Boolean.valueOf(true));
            this.headerInfo.setValue(StringResources.INSTANCE.getString(R.string.header_document_info, dossierId, signature.getSigner().completeName()));
            // trackSource is evaluated before addSource, so the previous document stream is
            // removed first and an older document cannot keep overwriting the name.
            this.documentName.addSource(trackSource(getDossierRepository().observeDocument(dossierId, documentId)), new DocumentNameObserver(this));
        }
    }

    /**
     * Unlike loadDocument it keeps the stored signature. If none was ever set it throws after
     * documentId, dossierId and signingEnabled have already been updated.
     */
    public final void reloadDocument(String dossierId, String documentId) {
        if (dossierId == null) {
            Intrinsics.checkParameterIsNotNull(dossierId, "dossierId");
            throw null;
        } else if (documentId == null) {
            Intrinsics.checkParameterIsNotNull(documentId, "documentId");
            throw null;
        } else {
            this.documentId = documentId;
            this.dossierId = dossierId;
            this.signingEnabled.setValue(Boolean.valueOf(true));
            MutableLiveData<String> headerInfo = this.headerInfo;
            StringResources resources = StringResources.INSTANCE;
            Object[] headerArgs = new Object[2];
            headerArgs[0] = dossierId;
            Signature signature = this.signature;
            if (signature != null) {
                headerArgs[1] = signature.getSigner().completeName();
                headerInfo.setValue(resources.getString(R.string.header_document_info, headerArgs));
                this.documentName.addSource(trackSource(getDossierRepository().observeDocument(dossierId, documentId)), new DocumentNameObserver(this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("signature");
            throw null;
        }
    }

    /**
     * Only a non-null value is stored; null throws and leaves the previous signature in place.
     */
    public final void setSignature(Signature signature) {
        if (signature != null) {
            this.signature = signature;
        } else {
            Intrinsics.checkParameterIsNotNull(signature, "signature");
            throw null;
        }
    }

    /**
     * A null sequence throws under the parameter name "oData". Otherwise signingEnabled is set to
     * false with setValue, which requires the main thread, and loading is posted true, which
     * reaches observers later.
     */
    public final void sign(GraphometricDataSequence graphometricDataSequence) {
        if (graphometricDataSequence != null) {
            this.signingEnabled.setValue(Boolean.valueOf(false));
            this.loading.postValue(Boolean.valueOf(true));
            Signature signature = this.signature;
            String propertyName = "signature";
            if (signature != null) {
                // The sequence receives the signature's page, its y as the bottom and its x as the
                // left edge. Each read rechecks the field, and a null at any point throws naming
                // signature after signing was already disabled.
                graphometricDataSequence.setPage(signature.getPosition().getPage());
                Signature signature2 = this.signature;
                if (signature2 != null) {
                    graphometricDataSequence.setBottom(signature2.getPosition().getY());
                    Signature signature3 = this.signature;
                    if (signature3 != null) {
                        graphometricDataSequence.setLeft(signature3.getPosition().getX());
                        // Completes the signature in the view model's coroutine scope
                        final CompleteSignDataCoroutine completion = new CompleteSignDataCoroutine(this, graphometricDataSequence);
                        // The coroutine runs in viewModelScope, so it is cancelled when the view
                        // model is cleared; sign returns without waiting for it.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> completion.invoke(continuation));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(graphometricDataSequence, "oData");
        throw null;
    }

    /**
     * Maps the signature position onto the rendered page and posts the resulting box.
     */
    public final void computeBlueBox(Signature signature, float offset, PdfiumCore pdfiumCore, File file, Size size, DisplayMetrics displayMetrics) {
        // The whole body, null checks included, sits inside the try, so any Throwable is rethrown
        // unchanged through sneakyThrow.
        try {
            byte[] noBytes = null;
            if (signature == null) {
                Intrinsics.checkParameterIsNotNull(signature, "signature");
                throw null;
            }
            if (pdfiumCore == null) {
                Intrinsics.checkParameterIsNotNull(pdfiumCore, "pdfium");
                throw null;
            }
            if (size == null) {
                Intrinsics.checkParameterIsNotNull(size, "actualPageSize");
                throw null;
            }
            if (displayMetrics == null) {
                Intrinsics.checkParameterIsNotNull(displayMetrics, "metrics");
                throw null;
            }
            // Storing the signature here also satisfies the later checks in sign and
            // reloadDocument.
            this.signature = signature;
            // y is divided by density and truncated to an int, then the absolute scroll offset is
            // added. Dividing by one page height gives a fractional page position: y 300, density
            // 2, offset -500 and height 1000 give 150, 650 and 0.65.
            float scaledY = (int) (signature.getPosition().getY() / displayMetrics.density);
            float totalY = Math.abs(offset) + scaledY;
            int height = size.getHeight();
            float pageHeight = height;
            float pagePosition = totalY / pageHeight;
            PdfDocument document = pdfiumCore.newDocument(file != null ? FilesKt.readBytes(file) : noBytes);
            float scale;
            try {
                // nextAfter toward negative infinity moves an exact integer just below itself
                // before the int cast, so a position of exactly 2.0 selects page 1 and 0.65
                // selects page 0.
                pdfiumCore.openPage(document, (int) Math.nextAfter(pagePosition, Double.NEGATIVE_INFINITY));
                // scale converts PDF points to screen pixels: a page rendered 1000 pixels tall
                // that measures 800 points gives 1.25.
                scale = pageHeight / pdfiumCore.getPageHeightPoint(document, (int) Math.nextAfter(pagePosition, Double.NEGATIVE_INFINITY));
            } finally {
                // The document is closed even when opening the page or reading its height throws.
                pdfiumCore.closeDocument(document);
            }
            // The position's y is the box's bottom edge (PDF y grows upward), so the top adds its height.
            int top = (int) (pageHeight - (signature.getPosition().getY() + signature.getPosition().getHeight()) * scale + offset
                    + (height * (int) Math.nextAfter(pagePosition, Double.NEGATIVE_INFINITY) + 1));
            // With y 300, height 50, scale 1.25, offset -500 and page 0, top is 1000 - 437.5 - 500
            // + 1, truncated to 63. Width, height and left are the position's width, height and x
            // times scale, so x 40 gives left 50.
            float width = signature.getPosition().getWidth() * scale;
            float boxHeight = signature.getPosition().getHeight() * scale;
            float left = signature.getPosition().getX() * scale;
            // top and left are passed as ints, so their fractions are dropped. setValue here
            // requires the main thread.
            this.blueBox.setValue(new BlueBox(width, boxHeight, top, (int) left));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The first call triggers the lazy resolution; later calls return the cached instance.
     */
    public final DossierRepository getDossierRepository() {
        Lazy lazy = this.dossierRepositoryDelegate;
        return (DossierRepository) lazy.getValue();
    }

    /**
     * Detaches the previously tracked stream from documentName, remembers the new one and returns
     * it unchanged, so it can be passed straight to addSource. On the first load there is nothing
     * to remove.
     */
    private <S> LiveData<S> trackSource(LiveData<S> source) {
        if (this.documentSource != null) {
            this.documentName.removeSource(this.documentSource);
        }
        this.documentSource = source;
        return source;
    }

    // Rethrows checked exceptions from the PDF library without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause. The caller's throw keyword tells the compiler that path ends.
        throw (T) thrown;
    }
}
