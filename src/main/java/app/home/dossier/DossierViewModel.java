package app.home.dossier;

import androidx.lifecycle.LiveData;

import e.a.a.a.g.response.OtpStatus;
import e.a.a.a.g.response.SignStatus;
import app.dossier.repository.DossierRepository;
import app.ui.event.SingleLiveEvent;
import app.network.live.StringResources;

import b.b.a.C;
import b.o.F;

import g.i.b.a.b.m.fa;

import h.a.Z;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Dossier;

import java.util.List;

/**
 * ViewModel that manages the sign process
 */
public final class DossierViewModel extends F implements k.a.b.c_2 {
    // Property metadata of the lazily injected repository
    public static final g.i.l_2[] $$delegatedProperties = {g.f.b.w.a(new g.f.b.s(g.f.b.w.a(DossierViewModel.class), "dossierRepository",
            "getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;"))};
    // Single-shot events
    public final SingleLiveEvent<Boolean> confirmEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<SignStatus> stylusStateEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> successEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> errorEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<OtpStatus> authEvent = new SingleLiveEvent<>();
    // True while loading something
    public final b.o.u<Boolean> loading = new b.o.u<>();
    // List of dossiers to sign
    public final b.o.u<List<Dossier>> dossiers = new b.o.u<>();
    // Transaction ID of the dossier(s) to sign
    public final b.o.u<String> transactionId = new b.o.u<>();
    // Whether all the loaded dossiers are remotely signable or not
    public final LiveData<Boolean> canSign;
    // Feedback to user
    public final b.o.u<String> dialogTitle = new b.o.u<>();
    public final b.o.u<String> dialogMessage = new b.o.u<>();

    // Repository resolved lazily through Koin
    public final g.d_2 dossierRepository =
            C.a(new RepositoryResolver(getKoin().b, null, null));

    /**
     * Static access point for code outside this class. The cast relies on RepositoryResolver
     * requesting DossierRepository by class.
     */
    public static final DossierRepository getDossierRepository(DossierViewModel viewModel) {
        return (DossierRepository) viewModel.dossierRepository.getValue();
    }

    {
        loading.b(false);

        // canSign is derived from dossiers through SignedDossierMapper, so a null or empty list
        // yields false.
        canSign = C.a(dossiers, new SignedDossierMapper(this));
    }

    /**
     * True only for a non-empty list where every dossier reports canBeRemoteSigned. For example,
     * [yes, no, yes] returns false after the second element.
     */
    public final boolean allRemoteSignable(List<Dossier> dos) {
        if (dos == null || dos.isEmpty())
            return false;
        // The empty case has already returned, so the loop runs at least once and res ends as the
        // last checked value.
        boolean res = true;
        for (Dossier d : dos) {
            res = d.canBeRemoteSigned();
            if (!res)
                break;
        }
        return res;
    }

    public final void setDossiers(List<Dossier> dos) {
        dossiers.b(dos);
    }

    public final void clearDossiers() {
        dossiers.b((List<Dossier>) null);
    }

    public final void clearTransactionId() {
        transactionId.b((String) null);
    }

    /**
     * Dialog text is reset to empty strings, while dossiers and transactionId are reset to null.
     */
    public final void clearDialogText() {
        dialogTitle.b("");
        dialogMessage.b("");
    }

    public final void showLoading() {
        loading.b(true);
    }

    public final void hideLoading() {
        loading.b(false);
    }

    public final void notifySuccess() {
        successEvent.b(true);
    }

    public final void notifyError() {
        errorEvent.b(true);
    }

    /**
     * Clears the list, the transaction ID and the dialog text together, so no stale data from a
     * previous dossier survives.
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
        // startSigning is skipped when dossiers.a() returns null.
        if (dossiers.a() != null)
            startSigning();
    }

    /**
     * Runs RequestOtpCoroutine with no list check, unlike signIfDossiersLoaded.
     */
    public final Z startSigning() {
        return fa.a(C.a(this), null, null, new RequestOtpCoroutine(this, null), 3, null);
    }

    /**
     * Prepares user confirmation dialog
     *
     * Updates LiveData for UI to update
     */
    public final void showConfirmDialog() {
        // A null list emits no message at all. An empty list is not size 1, so it takes the
        // multiple-dossier branch.
        List<Dossier> dos = dossiers.a();
        String list = "";
        if (dos != null) {
            if (dos.size() == 1)
                list = StringResources.INSTANCE.getString(R.string.dialog_confirm_reading_message, g.a.p.a(dos).getId());
            else {
                String joined = g.a.p.a(dos, null, null, null, 0, null, DossierIdGetter.INSTANCE, 31);
                list = StringResources.INSTANCE.getString(R.string.dialog_confirm_reading_message_multiple, joined);
            }
            messageEvent.b(list);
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
    public final Z signDossiers(List<Dossier> dossier, String transactionId) {
        // Uses the list and ID passed in, not the dossiers and transactionId fields of this class.
        return fa.a(C.a(this), null, null, new TryRemoteSignCoroutine(this, dossier, transactionId, null), 3, null);
    }

    public final SingleLiveEvent<Boolean> getConfirmEvent() {
        return this.confirmEvent;
    }

    /**
     * The scope used by RepositoryResolver in the field initializer comes from here.
     */
    @Override
    public k.a.b.a_2 getKoin() {
        return fa.a();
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

    public final b.o.u<String> getDialogMessage() {
        return this.dialogMessage;
    }

    public final b.o.u<String> getDialogTitle() {
        return this.dialogTitle;
    }

    public final b.o.u<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<Boolean> getCanSign() {
        return this.canSign;
    }
}
