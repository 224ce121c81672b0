/*
 * Holds the state of the dossier signing flow: the dossier list, transaction id, loading flag and
 * dialog text as LiveData, plus single-shot events for confirmation, messages, stylus state, OTP,
 * success and error. Setting the dossier list drives the derived canSign flag through
 * SignedDossierMapper. Signing runs as coroutines in the view model scope, first requesting an OTP
 * through startSigning and then signing through signDossiers, so both are cancelled along with the
 * view model. The repository is resolved from Koin only when first read.
 */
package app.home.dossier;

import androidx.lifecycle.LiveData;

import e.a.a.a.g.response.OtpStatus;
import e.a.a.a.g.response.SignStatus;
import app.dossier.repository.DossierRepository;
import app.ui.event.SingleLiveEvent;
import app.network.live.StringResources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Dossier;

import java.util.List;

/**
 * ViewModel that manages the sign process
 */
public final class DossierViewModel extends ViewModel implements KoinComponent {
    // Property metadata of the lazily injected repository
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DossierViewModel.class), "dossierRepository",
            "getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;"))};
    // Single-shot events
    public final SingleLiveEvent<Boolean> confirmEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<SignStatus> stylusStateEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> successEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> errorEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<OtpStatus> authEvent = new SingleLiveEvent<>();
    // True while loading something
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    // List of dossiers to sign
    public final MutableLiveData<List<Dossier>> dossiers = new MutableLiveData<>();
    // Transaction ID of the dossier(s) to sign
    public final MutableLiveData<String> transactionId = new MutableLiveData<>();
    // Whether all the loaded dossiers are remotely signable or not
    public final LiveData<Boolean> canSign;
    // Feedback to user
    public final MutableLiveData<String> dialogTitle = new MutableLiveData<>();
    public final MutableLiveData<String> dialogMessage = new MutableLiveData<>();

    // Repository resolved lazily through Koin
    public final Lazy dossierRepository =
            LazyKt.lazy(new RepositoryResolver(getKoin().getRootScope(), null, null));

    /**
     * Reading the lazy value forces repository resolution on the first call; later calls return
     * the same resolved instance.
     */
    public static final DossierRepository getDossierRepository(DossierViewModel viewModel) {
        return (DossierRepository) viewModel.dossierRepository.getValue();
    }

    {
        // Seeds the flag so observers see false before any showLoading call, rather than no value.
        loading.setValue(false);

        // Instance initializers run in textual order, so dossiers is already assigned here; the
        // map recomputes canSign from each new list while canSign has an active observer.
        canSign = Transformations.map(dossiers, new SignedDossierMapper(this));
    }

    /**
     * Returns true only when the list has at least one dossier and each reports canBeRemoteSigned;
     * the loop stops at the first false, so a list of signable, not signable, signable yields
     * false after the second item.
     */
    public final boolean allRemoteSignable(List<Dossier> dos) {
        if (dos == null || dos.isEmpty())
            return false;
        boolean res = true;
        for (Dossier d : dos) {
            res = d.canBeRemoteSigned();
            if (!res)
                break;
        }
        return res;
    }

    public final void setDossiers(List<Dossier> dos) {
        dossiers.setValue(dos);
    }

    public final void clearDossiers() {
        dossiers.setValue((List<Dossier>) null);
    }

    public final void clearTransactionId() {
        transactionId.setValue((String) null);
    }

    /**
     * Sets empty strings rather than null, so observers always receive a non-null string.
     */
    public final void clearDialogText() {
        dialogTitle.setValue("");
        dialogMessage.setValue("");
    }

    public final void showLoading() {
        loading.setValue(true);
    }

    public final void hideLoading() {
        loading.setValue(false);
    }

    public final void notifySuccess() {
        successEvent.setValue(true);
    }

    public final void notifyError() {
        errorEvent.setValue(true);
    }

    /**
     * Returns the flow to its idle state; clearing the list also makes canSign false for active
     * observers, as allRemoteSignable gives false for null.
     */
    public final void resetDialog() {
        clearDossiers();
        clearTransactionId();
        clearDialogText();
    }


    /**
     * Starts remote sign process requesting the OTP
     *
     * @see RequestOtpCoroutine
     */
    public final void signIfDossiersLoaded() {
        // startSigning is skipped when dossiers.getValue() returns null.
        if (dossiers.getValue() != null)
            startSigning();
    }

    /**
     * Launches RequestOtpCoroutine in viewModelScope with default start, so it is scheduled at
     * once and cancelled when the view model is cleared; the returned Job lets callers cancel or
     * join it.
     */
    public final Job startSigning() {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestOtpCoroutine(this));
    }

    /**
     * Prepares user confirmation dialog
     *
     * Updates LiveData for UI to update
     */
    public final void showConfirmDialog() {
        List<Dossier> dos = dossiers.getValue();
        String list = "";
        // A null list posts no message at all.
        if (dos != null) {
            // Exactly one dossier uses the single-item text with its id; any other size, including
            // zero, uses the multiple-item text.
            if (dos.size() == 1)
                list = StringResources.INSTANCE.getString(R.string.dialog_confirm_reading_message, CollectionsKt.first(dos).getId());
            else {
                // Ids are separated by a comma and space with no prefix or postfix; a limit of -1
                // means no truncation, so the ellipsis never appears, e.g. ids 12 and 34 give 12,
                // 34.
                String joined = CollectionsKt.joinToString(dos, ", ", "", "", -1, "...", DossierIdGetter.INSTANCE);
                list = StringResources.INSTANCE.getString(R.string.dialog_confirm_reading_message_multiple, joined);
            }
            // The text reaches the UI through messageEvent, not through dialogMessage.
            messageEvent.setValue(list);
        }
    }

    /**
     * Processes remote sign and handles the results
     *
     * @param dossier The dossier(s) to sign
     * @param transactionId The transaction identifier
     *
     * @return The sign job
     */
    public final Job signDossiers(List<Dossier> dossier, String transactionId) {
        // Signs the given list, which need not be the one held in dossiers, under the given
        // transaction id, in viewModelScope like startSigning.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TryRemoteSignCoroutine(this, dossier, transactionId));
    }

    public final SingleLiveEvent<Boolean> getConfirmEvent() {
        return this.confirmEvent;
    }

    /**
     * Called from the dossierRepository initializer during construction, so the Koin instance it
     * returns must be available before this view model is created.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final SingleLiveEvent<SignStatus> getStylusStateEvent() {
        return this.stylusStateEvent;
    }

    public final SingleLiveEvent<String> getMessageEvent() {
        return this.messageEvent;
    }

    public final SingleLiveEvent<Boolean> getSuccessEvent() {
        return this.successEvent;
    }

    public final SingleLiveEvent<Boolean> getErrorEvent() {
        return this.errorEvent;
    }

    public final SingleLiveEvent<OtpStatus> getAuthEvent() {
        return this.authEvent;
    }

    public final MutableLiveData<String> getDialogMessage() {
        return this.dialogMessage;
    }

    public final MutableLiveData<String> getDialogTitle() {
        return this.dialogTitle;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<Boolean> getCanSign() {
        return this.canSign;
    }
}
