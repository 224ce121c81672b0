/*
 * Keeps the state of a signing screen for one dossier and exposes it as LiveData for a view to
 * observe: the shown document, the page label, the zoom, the sign mode and the document list.
 * initialize sets dossierId, ownerId and the dossier state, and it must run before loadDocuments,
 * selectDocument or addSignature, because those read the lateinit ids. loadDocuments feeds the
 * repository's document list into documents through DocumentInfoObserver. signingStatus maps that
 * list through NextDocumentMapper, and handleStatus acts on the result. selectDocument swaps the
 * single document source behind documentName. Requests from the UI go out once through the
 * SingleLiveEvent fields.
 */
package app.pdfviewer.listeners

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.dossier.repository.DossierRepository
import app.signing.items.DocumentItem
import app.signing.items.PdfAndSignatures
import app.signing.items.SigningAction
import app.signing.items.events.EventSignDocument
import app.ui.event.SingleLiveEvent
import e.a.a.a.f.e.signers.DossierSigners
import it.aci.informatica.acisign.model.Document
import it.aci.informatica.acisign.model.DossierState
import it.aci.informatica.acisign.model.Person
import it.aci.informatica.acisign.model.Signature
import org.koin.core.KoinComponent
import org.koin.core.inject

class DossierSigningViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved lazily through Koin on first access, so a Koin context must already be started by
     * then.
     */
    private val dossierRepository: DossierRepository by inject()

    /**
     * Reading this or ownerId before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var dossierId: String
    lateinit var ownerId: String
    /**
     * While null, isPendingConfirm is false and isSignable is true.
     */
    private var state: DossierState? = null

    var isModified = false

    /**
     * Empty until the first selectDocument with a non-empty id, and selectDocument compares each
     * new id against it.
     */
    var currentDocumentId = ""
        private set

    private var nextDocumentId = ""

    /**
     * Removes the last documentName source, so at most one observeDocument LiveData feeds
     * documentName at a time.
     */
    private var removeDocumentSource: (() -> Unit)? = null

    val signatureEvent: SingleLiveEvent<EventSignDocument> = SingleLiveEvent()
    val closeEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val saveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val documentListEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val dataState: MutableLiveData<PdfAndSignatures> = MutableLiveData()
    val documents: MediatorLiveData<List<DocumentItem>> = MediatorLiveData()
    val pageLabel: MutableLiveData<String> = MutableLiveData()
    /**
     * Header text (dossier id and owner name), written by DocumentInfoObserver.
     */
    val headerInfo: MediatorLiveData<String> = MediatorLiveData()
    /**
     * Name of the shown document, written by DocumentObserver, its source observer.
     */
    val documentName: MediatorLiveData<String> = MediatorLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val pages: MutableLiveData<String> = MutableLiveData()
    val selectedDocumentId: MutableLiveData<String?> = MutableLiveData()

    val signMode: MutableLiveData<SignMode> = MutableLiveData<SignMode>().apply {
        value = SignMode.NO_FREESIGN
    }

    val signer: MutableLiveData<Person> = MutableLiveData()
    val navigationTab: MutableLiveData<Int> = MutableLiveData()

    /**
     * Recomputed on each documents change, but only while signingStatus has an active observer, so
     * handleStatus may read a stale or null value.
     */
    val signingStatus = Transformations.map(documents, NextDocumentMapper(this))

    private val zoomLevel: MutableLiveData<Float?> = MutableLiveData<Float?>().apply {
        value = 0f
    }

    val pageNumberInput = MutableLiveData<String?>()

    var zoom = 0f

    /**
     * The last pair passed to updatePageLabel. The page index is zero-based, and both values start
     * at 0.
     */
    private var currentPage = 0

    private var pageCount = 0

    var title = ""

    var ownerName = ""

    fun isPendingConfirm() = state == DossierState.CONFIRMED_PENDING

    /**
     * The text of the page indicator: the last page label.
     */
    val pageIndicatorText: String?
        get() = pageLabel.value

    fun repositoryOf() = dossierRepository

    fun setNextDocumentId(nextDocumentId: String) {
        this.nextDocumentId = nextDocumentId
    }

    fun finishLoading() {
        updateSignMode()
        loading.value = false
    }

    /**
     * True for a null state and for any state other than CONFIRMED_PENDING and CONFIRMED.
     */
    fun isSignable() = !isPendingConfirm() && state != DossierState.CONFIRMED

    fun loadDocuments() {
        val liveData = dossierRepository.observeDocuments(dossierId)

        documents.addSource(liveData, DocumentInfoObserver(this))
    }

    fun updatePageLabel(currentPage: Int, pageCount: Int) {
        // Posts only on change. The first call with (0, 0) therefore posts nothing, and (0, 12)
        // posts "1/12". postValue allows calls off the main thread, with the label arriving later.
        if (currentPage != this.currentPage || pageCount != this.pageCount) {
            this.currentPage = currentPage
            this.pageCount = pageCount
            pageLabel.postValue("${currentPage + 1}/$pageCount")
        }
    }

    fun markModified() {
        isModified = true
    }

    fun requestClose() {
        closeEvent.value = true
    }

    fun requestDocumentList() {
        documentListEvent.value = true
    }

    fun startEditing() {
        signMode.value = SignMode.EDITING_BOX
    }

    fun addSignature(signature: Signature) {
        // The event carries the current document and dossier ids. The mode then becomes
        // SIGN_NO_FREE_SIGN, which the next updateSignMode turns into NO_FREESIGN.
        signatureEvent.value = EventSignDocument(currentDocumentId, signature, dossierId)
        isModified = true
        showSignNoFreeSign()
    }

    fun updateSignMode() {
        // From SIGN_NO_FREE_SIGN, or whenever confirmation is pending, the mode becomes
        // NO_FREESIGN. From any other mode, for example SIGN or EDITING_BOX, it becomes FREE_SIGN.
        signMode.value =
            if (signMode.value == SignMode.SIGN_NO_FREE_SIGN ||
                isPendingConfirm()
            ) {
                SignMode.NO_FREESIGN
            } else {
                SignMode.FREE_SIGN
            }
    }

    fun showSignNoFreeSign() {
        signMode.value = SignMode.SIGN_NO_FREE_SIGN
    }

    fun showSign() {
        signMode.value = SignMode.SIGN
    }

    fun requestSave() {
        saveEvent.value = true
    }

    /**
     * The signatures are stored on the server as each one is submitted, so nothing is left to
     * write here and onSaved runs at once.
     */
    fun saveDocument(onSaved: () -> Unit) {
        onSaved()
    }

    /**
     * Reloads the current document, which now carries the submitted signatures.
     */
    fun signDocument() {
        selectDocument(currentDocumentId)
    }

    /**
     * A submitted signature modifies the document set, so the next document is offered once the
     * list is refreshed.
     */
    fun onSignatureSubmitted() {
        markModified()
    }

    fun startLoading() {
        updateSignMode()
        loading.value = true
    }

    fun setPages(pages: String) {
        this.pages.value = pages
    }

    fun setPageNumber(pageNumber: String) {
        // A jump drops the kept offset: PageIndicatorScrollListener keeps no 0 (the first page's),
        // so the page change would otherwise restore the offset from before the jump.
        zoom = 0f
        pageNumberInput.value = pageNumber
    }

    enum class SignMode {
        NO_FREESIGN, FREE_SIGN, EDITING_BOX, SIGN, SIGN_NO_FREE_SIGN
    }

    fun initialize(dossierId: String, ownerId: String, state: DossierState?) {
        this.dossierId = dossierId
        this.ownerId = ownerId
        this.state = state
    }

    fun handleStatus() {
        // Any other value, including null, does nothing. The tab is set again here because
        // selectDocument only sets it when the id actually changes.
        when (signingStatus.value) {
            SigningAction.GO_TO_NEXT_DOCUMENT -> {
                selectDocument(nextDocumentId)
                navigationTab.value = 4
            }
            SigningAction.EVERYTHING_SIGNED -> closeEvent.value = true
            else -> Unit
        }
    }

    fun selectDocument(documentId: String) {
        // An empty id or the already shown id skips the reset and publishing, but the document is
        // still reloaded below.
        if (documentId.isNotEmpty() && documentId != currentDocumentId) {
            zoomLevel.value = 0f
            zoom = 0f
            currentDocumentId = documentId
            selectedDocumentId.value = currentDocumentId
            navigationTab.value = 4
        }

        loading.value = true
        val liveData = dossierRepository.observeDocument(dossierId, documentId)
        // The old source is removed before the new one is added. Without this, updates from a
        // previously selected document would keep reaching documentName.
        removeDocumentSource?.invoke()
        documentName.addSource(liveData, DocumentObserver(this, documentId))
        removeDocumentSource = { documentName.removeSource(liveData) }
    }

    /**
     * Returns the first match in list order, checking signers before readers within each document,
     * and returns null when ownerId appears in no document.
     */
    fun findOwnerPerson(documents: List<Document>): Person? {

        // Enumerate all persons
        for (document in documents) {

            //Enumerate signers and readers
            val allPersonList = document.signers + document.readers
            for (person in allPersonList) {
                if (person.id == ownerId) {
                    return person
                }
            }
        }

        return null
    }

    fun buildDocumentList(documents: List<Document>): List<DocumentItem> {

        // Build a list of documents for which the current user is a signer or a reader.
        val signerList = documents.filter { document ->
            document.signers.any { it.id == ownerId }
        }
        val signableList = signerList.map {
            DocumentItem(it.id, it.documentName ?: it.id, DossierSigners.stateFor(it, ownerId, state), ownerId)
        }

        val readerList = documents.filter { document ->
            document.readers.any { it.id == ownerId }
        }
        val readableList = readerList.map {
            // A document where the owner is both a signer and a reader appears twice. For example,
            // doc A with the owner in both roots and doc B with the owner as reader give
            // [A(state), A(null), B(null)]. A missing document name falls back to the id.
            DocumentItem(it.id, it.documentName ?: it.id, null, ownerId)
        }

        val documentList = signableList.toMutableList()
        documentList.addAll(readableList)

        return documentList
    }
}
