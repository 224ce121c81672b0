package it.aruba.agimobile.core;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.ADTSession;
import it.aruba.adt.arss.signature.ADTSignatureInfo;
import it.aruba.adt.arss.signature.ADTSignatureLocation;
import it.aruba.adt.arss.signature.cades.ADTCAdESSignatureCompletionListener;
import it.aruba.adt.arss.signature.cades.ADTCAdESSignatureParameters;
import it.aruba.adt.arss.signature.cades.ADTCAdESSignatureResult;
import it.aruba.adt.arss.signature.pades.ADTPAdESSignatureCompletionListener;
import it.aruba.adt.arss.signature.pades.ADTPAdESSignatureParameters;
import it.aruba.adt.arss.signature.pades.ADTPAdESSignatureResult;
import it.aruba.adt.arss.signature.xades.ADTXAdESSignatureCompletionListener;
import it.aruba.adt.arss.signature.xades.ADTXAdESSignatureParameters;
import it.aruba.adt.arss.signature.xades.ADTXAdESSignatureResult;
import it.aruba.adt.docfly.check.ADTDocFlyCheckCompletionListener;
import it.aruba.adt.docfly.check.ADTDocFlyCheckParameters;
import it.aruba.adt.docfly.check.ADTDocFlyCheckResult;
import it.aruba.adt.docfly.upload.ADTDocFlyUploadCompletionListener;
import it.aruba.adt.docfly.upload.ADTDocFlyUploadParameters;
import it.aruba.adt.docfly.upload.ADTDocFlyUploadResult;
import it.aruba.adt.graphometric.ADTGraphometricSignatureCompletionListener;
import it.aruba.adt.graphometric.ADTGraphometricSignatureParameters;
import it.aruba.adt.graphometric.ADTGraphometricSignatureResult;
import it.aruba.adt.internal.FileUtils;
import it.aruba.adt.internal.ListenerSet;
import it.aruba.agimobile.listener.AGICAdESSignatureCompletionListener;
import it.aruba.agimobile.listener.AGIDocFlyCheckCompletionListener;
import it.aruba.agimobile.listener.AGIDocFlyUploadCompletionListener;
import it.aruba.agimobile.listener.AGIGraphometricSignatureCompletionListener;
import it.aruba.agimobile.listener.AGIPAdESSignatureCompletionListener;
import it.aruba.agimobile.listener.AGIXAdESSignatureCompletionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
* An active session.
*
*/
public class AGISession implements ADTDocFlyUploadCompletionListener, ADTDocFlyCheckCompletionListener, ADTGraphometricSignatureCompletionListener, ADTPAdESSignatureCompletionListener, ADTCAdESSignatureCompletionListener, ADTXAdESSignatureCompletionListener {

	/**
	 * Wraps one native session and its document and relays native completion events to its own
	 * listener sets. A null m_oADTDocument is what the document methods treat as "no open
	 * session". m_oADTSession alone guards close, delete, id and the proxy methods.
	 */
	public ADTSession m_oADTSession;
	public ADTDocument m_oADTDocument;
	public AGIStorage m_oStorage;

	public ListenerSet<AGIGraphometricSignatureCompletionListener> m_oGraphometricSignatureCompletionListenerSet;
	public ListenerSet<AGIPAdESSignatureCompletionListener> m_oPAdESSignatureCompletionListenerSet;
	public ListenerSet<AGIDocFlyUploadCompletionListener> m_oDocFlyUploadCompletionListenerSet;
	public ListenerSet<AGIDocFlyCheckCompletionListener> m_oDocFlyCheckCompletionListenerSet;
	public ListenerSet<AGICAdESSignatureCompletionListener> m_oCAdESSignatureCompletionListenerSet;
	public ListenerSet<AGIXAdESSignatureCompletionListener> m_oXAdESSignatureCompletionListenerSet;

	public String m_szCAdESDestinationFileName;

	/**
	 * The six listener sets are created before this object registers with the native session, so a
	 * relayed callback never finds a null set.
	 */
	public AGISession(AGIStorage storage, ADTSession adtSession, ADTDocument doc) {

		m_oStorage = storage;
		m_oADTSession = adtSession;
		// Links the native session back to this wrapper; close clears the link again.
		m_oADTSession._internalSetAGISession(this);
		m_oADTDocument = doc;

		m_oGraphometricSignatureCompletionListenerSet = new ListenerSet<AGIGraphometricSignatureCompletionListener>();
		m_oPAdESSignatureCompletionListenerSet = new ListenerSet<AGIPAdESSignatureCompletionListener>();
		m_oDocFlyUploadCompletionListenerSet = new ListenerSet<AGIDocFlyUploadCompletionListener>();
		m_oDocFlyCheckCompletionListenerSet = new ListenerSet<AGIDocFlyCheckCompletionListener>();
		m_oCAdESSignatureCompletionListenerSet = new ListenerSet<AGICAdESSignatureCompletionListener>();
		m_oXAdESSignatureCompletionListenerSet = new ListenerSet<AGIXAdESSignatureCompletionListener>();

		// This object is the single receiver of all native completion events. The matching
		// removals are in close and must stay in step with these calls.
		m_oADTSession.addDocFlyUploadCompletionListener(this);
		m_oADTSession.addDocFlyCheckCompletionListener(this);
		m_oADTSession.addGraphometricSignatureCompletionListener(this);
		m_oADTSession.addPAdESSignatureCompletionListener(this);
		m_oADTSession.addCAdESSignatureCompletionListener(this);
		m_oADTSession.addXAdESSignatureCompletionListener(this);
	}

	/**
	 * Needs no session instance and can be called before any session is opened.
	 */
	static public String getBiometricDataCryptCertificateSHA256() {

		return ADTSession.nativeComputeBiometricDataCryptCertificateSHA256();
	}

	public ADTDocument _internalADTDocument() {

		return m_oADTDocument;
	}
	
	/**
	* Aborts the CAdES signature process.
	* This operation cannot be performed if there is no open session.
	* 
	* @throws Exception Only if there was an error
	*/
	public void abortCAdESSignature() throws Exception {

		// The abort methods test the document rather than the session, so they throw once the
		// document is null.
		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTSession.abortCAdESSignature();
	}

	/**
	* Aborts the DocFly Check process in progress.
	* This operation cannot be performed if there is no open session.
	* 
	* @throws Exception Only if there was an error
	*/
	public void abortDocFlyCheck() throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTSession.abortDocFlyCheck();
	}

	/**
	* Aborts the DocFly Upload process in progress.
	* This operation cannot be performed if there is no open session.
	* 
	* @throws Exception Only if there was an error
	*/
	public void abortDocFlyUpload() throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTSession.abortDocFlyUpload();
	}

	/**
	* Aborts the graphometric signature process.
	* This operation cannot be performed if there is no open session.
	* 
	* @throws Exception Only if there was an error
	*/
	public void abortGraphometricSignature() throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTSession.abortGraphometricSignature();
	}

	/**
	* Aborts the PAdES signature process.
	* This operation cannot be performed if there is no open session.
	* 
	* @throws Exception Only if there was an error
	*/
	public void abortPAdESSignature() throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTSession.abortPAdESSignature();
	}

	/**
	* Aborts the XAdES signature process.
	* This operation cannot be performed if there is no open session.
	* 
	* @throws Exception Only if there was an error
	*/
	public void abortXAdESSignature() throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTSession.abortXAdESSignature();
	}

	/**
	* Adds a CAdESSignatureCompletionListener.<br>
	* Listeners are stored as a Set so duplicates will be ignored silently.
	* 
	* @param listener The listener
	*/
	public void addCAdESSignatureCompletionListener(AGICAdESSignatureCompletionListener listener) {

		m_oCAdESSignatureCompletionListenerSet.addListener(listener);
	}

	/**
	* Adds a DocFlyCheckCompletionListener.<br>
	* Listeners are stored as a Set so duplicates will be ignored silently.
	* 
	* @param listener The listener
	*/
	public void addDocFlyCheckCompletionListener(AGIDocFlyCheckCompletionListener listener) {

		m_oDocFlyCheckCompletionListenerSet.addListener(listener);
	}

	/**
	* Adds a DocFlyUploadCompletionListener.<br>
	* Listeners are stored as a Set so duplicates will be ignored silently.
	* 
	* @param listener The listener
	*/
	public void addDocFlyUploadCompletionListener(AGIDocFlyUploadCompletionListener listener) {

		m_oDocFlyUploadCompletionListenerSet.addListener(listener);
	}

	/**
	* Adds a GraphometricSignatureCompletionListener.<br>
	* Listeners are stored as a Set so duplicates will be ignored silently.
	* 
	* @param listener The listener
	*/
	public void addGraphometricSignatureCompletionListener(AGIGraphometricSignatureCompletionListener listener) {

		m_oGraphometricSignatureCompletionListenerSet.addListener(listener);
	}

	/**
	* Adds a PAdESSignatureCompletionListener.<br>
	* Listeners are stored as a Set so duplicates will be ignored silently.
	* 
	* @param listener The listener
	*/
	public void addPAdESSignatureCompletionListener(AGIPAdESSignatureCompletionListener listener) {

		m_oPAdESSignatureCompletionListenerSet.addListener(listener);
	}

	/**
	* Adds a signature placeholder into the document.
	* There must be a single signature placeholder for each signature operation on the document.
	* This operation cannot be performed if there is no open session, if the document is already archived, or if it has already been sent to the DocFly service.
	* 
	* @param pageIndex Zero-based page index
	* @param bottom Signature bottom coordinate in document space
	* @param left Signature left coordinate in document space
	* @param width Signature width in document space
	* @param height Signature height in document space
	* @return The signature location
	* @throws Exception Only if there was an error
	*/
	public AGISignatureLocation addSignaturePlaceholder(int pageIndex, double bottom, double left, double width, double height) throws Exception {
		
		if(m_oADTDocument == null) throw new Exception("Session not open");
		ADTSignatureLocation loc = m_oADTDocument.addSignaturePlaceholder(pageIndex, bottom, left, width, height);
		return new AGISignatureLocation(loc);
	}

	/**
	* Adds a XAdESSignatureCompletionListener.<br>
	* Listeners are stored as a Set so duplicates will be ignored silently.
	* 
	* @param listener The listener
	*/
	public void addXAdESSignatureCompletionListener(AGIXAdESSignatureCompletionListener listener) {

		m_oXAdESSignatureCompletionListenerSet.addListener(listener);
	}

	/**
	* Closes the current session without deleting the temporary files.
	*/
	public void close() {

		// Returns silently when already closed, so close may be called more than once.
		if(m_oADTSession == null) return;

		// Unregistering comes first, so native completion events are no longer relayed to this
		// object while it is torn down.
		m_oADTSession.removeDocFlyUploadCompletionListener(this);
		m_oADTSession.removeDocFlyCheckCompletionListener(this);
		m_oADTSession.removeGraphometricSignatureCompletionListener(this);
		m_oADTSession.removePAdESSignatureCompletionListener(this);
		m_oADTSession.removeCAdESSignatureCompletionListener(this);
		m_oADTSession.removeXAdESSignatureCompletionListener(this);

		// The back-reference is cleared before the native session is closed, so the session no
		// longer points at this wrapper.
		m_oADTSession._internalSetAGISession(null);
		m_oADTSession.close();

		// Once the document is null, every method guarded by m_oADTDocument throws "Session not
		// open" or returns its empty default. Once the session is null, a second close or delete
		// is a no-op.
		m_oADTDocument = null;
		m_oADTSession = null;
		m_oStorage = null;

		// Registered listeners are dropped without being notified. Callers must register again on
		// a new session.
		m_oGraphometricSignatureCompletionListenerSet.clear();
		m_oPAdESSignatureCompletionListenerSet.clear();
		m_oDocFlyUploadCompletionListenerSet.clear();
		m_oDocFlyCheckCompletionListenerSet.clear();
		m_oCAdESSignatureCompletionListenerSet.clear();
		m_oXAdESSignatureCompletionListenerSet.clear();
	}

	/**
	* Create a signature field at the given location, or turns a plain text annotation into a signature field.
	* This operation cannot be performed if there is no open session, if the document is already archived, or if it has already been sent to the DocFly service.
	* 
	* @param location The signature location
	* @throws Exception Only if there was an error
	*/
	public void createSignatureField(AGISignatureLocation location) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTDocument.createSignatureField(location._internalADTSignatureLocation());
	}

	/**
	* Deletes the temporary document file (if any) and the session.
	*/
	public void delete() {

		if(m_oADTSession == null) return;
		
		// delete must run before close, because close sets m_oADTSession to null and the native
		// session could no longer be reached.
		m_oADTSession.delete();
		close();
	}

	/**
	* Returns the document's author, taken from its metadata (if available).
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @return The document author, or an empty string
	*/
	public String documentAuthor() {

		// The document accessors return an empty default instead of throwing when no document is
		// present.
		if(m_oADTDocument == null) return "";
		return m_oADTDocument.author();
	}

	/**
	* Returns the extension of the document's name, excluding the dot.
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @return The document extension, or an empty string.
	*/
	public String documentExtension() {

		if(m_oADTDocument == null) return "";
		return m_oADTDocument.fileExtension();
	}

	/**
	* Returns how many pages the document has. Returns 0 if the document is not a PDF.
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @return The number of pages
	*/
	public int documentPageCount() {

		if(m_oADTDocument == null) return 0;
		return m_oADTDocument.pageCount();
	}

	/**
	* Returns a PDF page's height. Returns 0 if the document is not a PDF.
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @param pageIndex The page's zero-based index
	* @return The page's height
	*/
	public double documentPageHeight(int pageIndex) {

		if(m_oADTDocument == null) return 0.0;
		return m_oADTDocument.pageHeight(pageIndex);
	}

	/**
	* Returns a PDF page's width. Returns 0 if the document is not a PDF.
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @param pageIndex The page's zero-based index
	* @return The page's width
	*/
	public double documentPageWidth(int pageIndex) {

		if(m_oADTDocument == null) return 0.0;
		return m_oADTDocument.pageWidth(pageIndex);
	}

	/**
	* Computes and returns the document's hash as an hex string.
	* 
	* @return The document's SHA-256 hash
	*/
	public String documentSHA256() {

		if(m_oADTDocument == null) return "";
		return m_oADTDocument.computeSHA256();
	}

	/**
	* Returns the locking mode that will be applied on the next signature.
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @return The locking mode
	*/
	public AGISignatureLock documentSignatureLock() {

		if(m_oADTDocument == null) return AGISignatureLock.LockDefault;
		
		switch(m_oADTDocument.signatureLock()) {
			case Default:
				return AGISignatureLock.LockDefault;
			case AllowNoModifications:
				return AGISignatureLock.LockAllowNoModifications;
			case AllowFillingForms:
				return AGISignatureLock.LockAllowFillingForms;
			case AllowFormModifications:
				return AGISignatureLock.LockAllowFormModifications;
			// Unrecognised lock values fall back to LockDefault, the same value returned when no
			// document is loaded.
			default:
				return AGISignatureLock.LockDefault;
		}
	}
	
	/**
	* Returns the current document state.
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @return The document state
	*/
	public AGIDocumentState documentState() {

		if(m_oADTDocument == null) return AGIDocumentState.NoDocument;

		// Flags are tested from the most advanced state downward, and the first match wins. A
		// document that is both signed and archived therefore reports DocumentArchivedByDocFly.
		// Reordering these tests changes what callers see when several flags are set. With none of
		// them set, the state is DocumentReady.
		int stateFlags = m_oADTDocument.stateFlags();
		if((stateFlags & ADTDocument.STATE_FLAG_ARCHIVED_BY_DOCFLY) != 0) return AGIDocumentState.DocumentArchivedByDocFly;
		if((stateFlags & ADTDocument.STATE_FLAG_SENT_TO_DOCFLY) != 0) return AGIDocumentState.DocumentSentToDocFly;
		if((stateFlags & ADTDocument.STATE_FLAG_PADES_SIGNATURE_APPLIED) != 0) return AGIDocumentState.PAdESSignatureApplied;
		if((stateFlags & ADTDocument.STATE_FLAG_GRAPHOMETRIC_SIGNATURE_APPLIED) != 0) return AGIDocumentState.GraphometricSignatureApplied;
		if((stateFlags & ADTDocument.STATE_FLAG_XADES_SIGNATURE_APPLIED) != 0) return AGIDocumentState.XAdESSignatureApplied;

		return AGIDocumentState.DocumentReady;
	}

	/**
	* Returns the document's title, taken from its metadata or from its name.
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @return The document title
	*/
	public String documentTitle() {

		if(m_oADTDocument == null) return "";
		return m_oADTDocument.title();
	}

	/**
	* Returns the document type.
	* This operation cannot be performed if there was an error while loading the document, or if no document has been loaded yet.
	* 
	* @return The document type
	*/
	public AGIDocumentType documentType() {

		if(m_oADTDocument == null) return AGIDocumentType.Unknown;
		
		switch(m_oADTDocument.type()) {
			case Xml:
				return AGIDocumentType.Xml;
			case Pdf:
				return AGIDocumentType.Pdf;
			case Generic:
				return AGIDocumentType.Generic;
			// Unrecognised native types map to Unknown, as does a missing document.
			default:
				return AGIDocumentType.Unknown;
		}
	}

	/**
	* Exports a clean version of the document (i.e. without signatures) to the given file path (in the /files/ folder or under the sandbox's Documents directory), overwriting it if it already exists.
	* This operation cannot be performed if there is no open session.
	* 
	* @param filePath Path where to save the document (must be located in the /files/ directory under the application's Documents directory)
	* @throws Exception Only if there was an error
	*/
	public void exportCleanDocument(String filePath) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTDocument.exportClean(filePath);
	}

	/**
	* Exports the document to the given file path (in the /files/ folder or under the sandbox's Documents directory), overwriting it if it already exists.
	* This operation cannot be performed if there is no open session.
	* 
	* @param filePath Path where to save the document (must be located in the /files/ directory under the application's Documents directory)
	* @throws Exception Only if there was an error
	*/
	public void exportDocument(String filePath) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTDocument.export(filePath);
	}
	
	/**
	* Finds the specified signature location in the document.
	* This operation cannot be performed if there is no open session.
	* 
	* @param id The identifier of the signature location to find
	* @return The signature location, or null in case of error or if not found
	*/
	public AGISignatureLocation findSignatureLocation(String id) {

		// null covers both a missing document and an unknown id.
		if(m_oADTDocument == null) return null;

		ADTSignatureLocation loc = m_oADTDocument.findSignatureLocation(id);
		if(loc == null) return null;

		return new AGISignatureLocation(loc);
	}

	/**
	* Returns the document's data as a byte array.
	* This operation cannot be performed if there is no open session.
	* 
	* @return The document's data
	* @throws Exception Only if there was an error
	*/
	public byte[] getDocumentAsByteArray() throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		return m_oADTDocument.getAsByteArray();
	}

	/**
	* Returns the session's identifier.
	*
	* @return The session's identifier
	*/
	public String id() {

		// Returns null once closed, unlike proxyUrl, which returns an empty string.
		if(m_oADTSession == null) return null;
		return m_oADTSession.id();
	}
	
	/**
	* Loads the current document.
	* This operation cannot be performed if there is no open session.
	* 
	* @throws Exception Only if there was an error
	*/
	public void loadDocument() throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTDocument.load();
	}

	/**
	* Implementation of {@link ADTCAdESSignatureCompletionListener#onCAdESSignatureCompleted(ADTSession, ADTCAdESSignatureResult)}.
	*/
	@Override
	public void onCAdESSignatureCompleted(ADTSession session, ADTCAdESSignatureResult result) {
		
		// This early return also skips moving the signed file below. With no CAdES listener
		// registered, the output stays at the path the native layer wrote, and
		// m_szCAdESDestinationFileName is never applied.
		if(m_oCAdESSignatureCompletionListenerSet.isEmpty()) return;

		boolean bSucceeded = result.succeeded;
		String szError = result.error;

		if(bSucceeded) {

			// Exactly one document result is expected. A null list, an empty list or more than one
			// entry is reported as failure, even if the overall result claimed success.
			if(result.documents == null || result.documents.size() != 1) {

				bSucceeded = false;
				szError = "Internal error: bad documents";
			} else {

				ADTCAdESSignatureResult.DocumentResult docResult = result.documents.get(0);
				// The per-document outcome replaces the overall one, so listeners get the
				// document's own flag and error.
				bSucceeded = docResult.succeeded;
				szError = docResult.error;

				// The move happens only when the document result succeeded and the native layer
				// wrote to a path other than the requested name. If both paths are equal, nothing
				// is touched.
				if(bSucceeded && !docResult.outputFilePath.equals(m_szCAdESDestinationFileName)) {

					File file = new File(docResult.outputFilePath);
					// Any existing file at the destination is deleted first, because File.renameTo
					// does not reliably replace an existing target. That old file is gone even if
					// the rename then fails.
					FileUtils.deleteFile(m_szCAdESDestinationFileName);

					// renameTo reports failure by returning false rather than throwing, for
					// example across file systems. The failure is turned into a reported error
					// here.
					if(!file.renameTo(new File(m_szCAdESDestinationFileName))) {

						bSucceeded = false;
						szError = "Failed to copy the signature file to destination";
					}
				}
			}
		}

		// Listeners are invoked by method name, so this string must match the method in
		// AGICAdESSignatureCompletionListener. The arguments must follow that method's parameter
		// order.
		m_oCAdESSignatureCompletionListenerSet.invokeMethodOnAllListeners("onCAdESSignatureCompleted", this, bSucceeded, szError);
	}

	/**
	* Implementation of {@link ADTDocFlyCheckCompletionListener#onDocFlyCheckCompleted(ADTSession, ADTDocFlyCheckResult)}.
	*/
	@Override
	public void onDocFlyCheckCompleted(ADTSession session, ADTDocFlyCheckResult result) {
		
		if(m_oDocFlyCheckCompletionListenerSet.isEmpty()) return;

		// Any status not listed below keeps this initial CheckFailed value.
		AGIDocFlyCheckStatus status = AGIDocFlyCheckStatus.CheckFailed;
		switch(result.status) {
			case CheckFailed:
				status = AGIDocFlyCheckStatus.CheckFailed;
				break;
			case FileNotProcessedYet:
				status = AGIDocFlyCheckStatus.FileNotProcessedYet;
				break;
			case FileProcessingErrorOccurred:
				status = AGIDocFlyCheckStatus.FileProcessingErrorOccured;
				break;
			case FileProcessedButNotArchivedYet:
				status = AGIDocFlyCheckStatus.FileProcessedButNotArchivedYet;
				break;
			case FileArchived:
				status = AGIDocFlyCheckStatus.FileArchived;
				break;
			default:
				break;
		}

		// The name string and argument order must match AGIDocFlyCheckCompletionListener.
		m_oDocFlyCheckCompletionListenerSet.invokeMethodOnAllListeners("onDocFlyCheckCompleted", this, result.succeeded, status, result.error);
	}

	/**
	* Implementation of {@link ADTDocFlyUploadCompletionListener#onDocFlyUploadCompleted(ADTSession, ADTDocFlyUploadResult)}.
	*/
	@Override
	public void onDocFlyUploadCompleted(ADTSession session, ADTDocFlyUploadResult result) {
		
		if(m_oDocFlyUploadCompletionListenerSet.isEmpty()) return;

		// The name string and argument order must match AGIDocFlyUploadCompletionListener.
		m_oDocFlyUploadCompletionListenerSet.invokeMethodOnAllListeners("onDocFlyUploadCompleted", this, result.succeeded, result.error);
	}

	/**
	* Implementation of {@link ADTGraphometricSignatureCompletionListener#onGraphometricSignatureCompleted(ADTSession, ADTGraphometricSignatureResult)}.
	*/
	@Override
	public void onGraphometricSignatureCompleted(ADTSession session, ADTGraphometricSignatureResult result) {
		
		if(m_oGraphometricSignatureCompletionListenerSet.isEmpty()) return;

		// The location is wrapped as returned, including when it is null.
		m_oGraphometricSignatureCompletionListenerSet.invokeMethodOnAllListeners("onGraphometricSignatureCompleted", this, new AGISignatureLocation(result.location), result.succeeded, result.error);
	}

	/**
	* Implementation of {@link ADTPAdESSignatureCompletionListener#onPAdESSignatureCompleted(ADTSession, ADTPAdESSignatureResult)}.
	*/
	@Override
	public void onPAdESSignatureCompleted(ADTSession session, ADTPAdESSignatureResult result) {
		
		if(m_oPAdESSignatureCompletionListenerSet.isEmpty()) return;

		AGISignatureLocation retLoc = null;
		boolean bSucceeded = result.succeeded;
		String szError = result.error;

		if(bSucceeded) {

			// Same rule as for CAdES: exactly one document result, otherwise failure.
			if(result.documents == null || result.documents.size() != 1) {

				bSucceeded = false;
				szError = "Internal error: bad documents";
			} else {

				ADTPAdESSignatureResult.DocumentResult docResult = result.documents.get(0); 
				bSucceeded = docResult.succeeded;
				szError = docResult.error;

				if(docResult.location != null) {

					retLoc = new AGISignatureLocation(docResult.location);
				}
			}
		}

		// Listeners always receive a non-null location wrapper. On failure, or when no location
		// came back, it wraps null.
		if(retLoc == null) {

			retLoc = new AGISignatureLocation(null);
		}

		// The name string and argument order must match AGIPAdESSignatureCompletionListener.
		m_oPAdESSignatureCompletionListenerSet.invokeMethodOnAllListeners("onPAdESSignatureCompleted", this, retLoc, bSucceeded, szError);
	}

	/**
	* Implementation of {@link ADTXAdESSignatureCompletionListener#onXAdESSignatureCompleted(ADTSession, ADTXAdESSignatureResult)}.
	*/
	@Override
	public void onXAdESSignatureCompleted(ADTSession session, ADTXAdESSignatureResult result) {
		
		if(m_oXAdESSignatureCompletionListenerSet.isEmpty()) return;

		boolean bSucceeded = result.succeeded;
		String szError = result.error;

		if(bSucceeded) {

			if(result.documents == null || result.documents.size() != 1) {

				bSucceeded = false;
				szError = "Internal error: bad documents";
			} else {

				ADTXAdESSignatureResult.DocumentResult docResult = result.documents.get(0); 
				bSucceeded = docResult.succeeded;
				szError = docResult.error;
			}
		}

		// The name string and argument order must match AGIXAdESSignatureCompletionListener.
		m_oXAdESSignatureCompletionListenerSet.invokeMethodOnAllListeners("onXAdESSignatureCompleted", this, bSucceeded, szError);
	}

	/**
	* Returns the proxy URL that is being used with this session.<br>
	* The default value is the proxy URL (if any) specified in the application's configuration.
	*
	* @see AGIMobile#getAppConfig()
	* @see AGIAppConfig#setProxyUrl(String)
	*
	* @return The proxy URL being used, or an empty string if no proxy is being used
	*/
	public String proxyUrl() {

		if(m_oADTSession == null) return "";
		return m_oADTSession.proxyUrl();
	}
	
	/**
	* Removes a CAdESSignatureCompletionListener if previously added.
	* 
	* @param listener The listener
	*/
	public void removeCAdESSignatureCompletionListener(AGICAdESSignatureCompletionListener listener) {

		m_oCAdESSignatureCompletionListenerSet.removeListener(listener);
	}

	/**
	* Removes a DocFlyCheckCompletionListener if previously added.
	* 
	* @param listener The listener
	*/
	public void removeDocFlyCheckCompletionListener(AGIDocFlyCheckCompletionListener listener) {

		m_oDocFlyCheckCompletionListenerSet.removeListener(listener);
	}

	/**
	* Removes a DocFlyUploadCompletionListener if previously added.
	* 
	* @param listener The listener
	*/
	public void removeDocFlyUploadCompletionListener(AGIDocFlyUploadCompletionListener listener) {

		m_oDocFlyUploadCompletionListenerSet.removeListener(listener);
	}

	/**
	* Removes a GraphometricSignatureCompletionListener if previously added.
	* 
	* @param listener The listener
	*/
	public void removeGraphometricSignatureCompletionListener(AGIGraphometricSignatureCompletionListener listener) {

		m_oGraphometricSignatureCompletionListenerSet.removeListener(listener);
	}

	/**
	* Removes a PAdESSignatureCompletionListener if previously added.
	* 
	* @param listener The listener
	*/
	public void removePAdESSignatureCompletionListener(AGIPAdESSignatureCompletionListener listener) {

		m_oPAdESSignatureCompletionListenerSet.removeListener(listener);
	}

	/**
	* Removes a XAdESSignatureCompletionListener if previously added.
	* 
	* @param listener The listener
	*/
	public void removeXAdESSignatureCompletionListener(AGIXAdESSignatureCompletionListener listener) {

		m_oXAdESSignatureCompletionListenerSet.removeListener(listener);
	}

	/**
	* Sets the proxy URL to use with this session.<br>
	* The default value is the proxy URL (if any) specified in AGIAppConfig.
	* This configuration is not persisted and will be lost as soon as the session is closed.<br><br>
	* Change this value to connect directly to the ARUBA web services without passing through a proxy.
	*
	* @see AGIMobile#getAppConfig()
	* @see AGIAppConfig#setProxyUrl(String)
	*
	* @param szProxyUrl The proxy URL to be used, or an empty string to disable the use of a proxy
	*/
	public void setProxyUrl(String szProxyUrl) {

		// After close, the new proxy value is dropped without error.
		if(m_oADTSession == null) return;
		m_oADTSession.setProxyUrl(szProxyUrl);
	}
	
	/**
	 * Returns all the signature locations found in the document.
	 * This operation cannot be performed if there is no open session.
	 * 
	 * @return The list of signature locations, null in case of error or an empty list if none is found
	 */
	public List<AGISignatureLocation> signatureLocations() {

		// null means either no document or a null native list, while an empty list means no
		// locations were found. Callers must handle both. The returned list is newly built on each
		// call.
		if(m_oADTDocument == null) return null;

		List<ADTSignatureLocation> list = m_oADTDocument.signatureLocations();
		if(list == null) return null;

		ArrayList<AGISignatureLocation> newList = new ArrayList<AGISignatureLocation>();
		for(ADTSignatureLocation loc : list) {

			newList.add(new AGISignatureLocation(loc));
		}

		return newList;
	}

	/**
	* Starts the CAdES signature process.<br>
	* This operation cannot be performed if there is no open session, if a different signature process is already in progress, or if the document has not been loaded yet.
	* 
	* @param params The signature process's parameters
	* @throws Exception Only if there was an error
	*/
	public void startCAdESSignature(AGICAdESSignatureParameters params) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");

		// Checked before lastIndexOf, which would otherwise throw NullPointerException.
		if(params.destinationFileName == null) {

			throw new Exception("Bad destination file name");
		}

		ADTCAdESSignatureParameters signParams = new ADTCAdESSignatureParameters();

		signParams.includeOriginalDocumentsInOutputs = params.includeOriginalFileInOutput;

		// The directory is everything before the last slash: for "/data/out/doc.p7m" it is
		// "/data/out". A name without any slash is rejected. The full name is used only later,
		// when the completion handler moves the output.
		int lastSlash = params.destinationFileName.lastIndexOf("/");
		if(lastSlash < 0) {

			throw new Exception("Bad destination file name");
		}

		signParams.destinationDirectory = params.destinationFileName.substring(0, lastSlash);

		signParams.delegatedDomain = params.delegatedDomain;
		signParams.delegatedUsername = params.delegatedUsername;
		signParams.otp = params.otp;
		signParams.typeOTPAuth = params.typeOTPAuth;
		signParams.password = params.password;
		signParams.username = params.username;
		signParams.tsaUrl = params.tsaUrl;
		signParams.tsaPassword = params.tsaPassword;
		signParams.tsaUsername = params.tsaUsername;
		signParams.webServiceUrl = params.webServiceUrl;

		// The destination must be stored before the native start call, because
		// onCAdESSignatureCompleted reads this field to move the output. Only one destination is
		// held per session, so a later start replaces an earlier one. If the start throws, the
		// previous value is restored and stays in effect.
		String oldDestination = m_szCAdESDestinationFileName;
		m_szCAdESDestinationFileName = params.destinationFileName;

		try {

			m_oADTSession.startCAdESSignature(signParams);
		} catch(Exception e) {

			m_szCAdESDestinationFileName = oldDestination;
			throw e;
		}
	}

	/**
	* Starts the DocFly Check process.<br>
	* This operation cannot be performed if there is no open session, if a different DocFly process is already in progress, or if the document has not been loaded yet.
	* 
	* @param params The DocFly Check process's parameters
	* @throws Exception Only if there was an error
	*/
	public void startDocFlyCheck(AGIDocFlyCheckParameters params) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");

		ADTDocFlyCheckParameters check = new ADTDocFlyCheckParameters();

		// The check always targets this session's own document; params must not be null.
		check.document = m_oADTDocument;
		check.webServiceUrl = params.webServiceUrl;
		check.username = params.username;
		check.password = params.password;

		m_oADTSession.startDocFlyCheck(check);
	}
	
	/**
	* Starts the DocFly Upload process.<br>
	* This operation cannot be performed if there is no open session, if a different DocFly process is already in progress, if the document has not been loaded yet, or if it has already been sent to the DocFly service.
	* 
	* @param params The DocFly Upload process's parameters
	* @throws Exception Only if there was an error
	*/
	public void startDocFlyUpload(AGIDocFlyUploadParameters params) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");

		ADTDocFlyUploadParameters upload = new ADTDocFlyUploadParameters();
		
		// The upload always sends this session's own document; params must not be null.
		upload.document = m_oADTDocument;
		upload.archive = params.archive;
		upload.destination = params.destination;
		upload.documentClassName = params.documentClassName;
		upload.documentIdentifier = params.documentId;
		upload.fileName = params.fileName;
		upload.webServiceUrl = params.webServiceUrl;
		upload.ipdvData = params.ipdvData;
		upload.username = params.username;
		upload.password = params.password;

		m_oADTSession.startDocFlyUpload(upload);
	}

	/**
	* Starts a graphometric signature process.<br>
	* This operation cannot be performed if there is no open session, if a different signature process is already in progress, or if the document has not been loaded yet.
	* 
	* @param location Location where the signature must be inserted
	* @param graphometricData Graphometric data to be inserted along with the signature
	* @param signatureInfo Signature information
	* @throws Exception Only if there was an error
	*/
	public void startGraphometricSignature(AGISignatureLocation location, AGIGraphometricData graphometricData, AGISignatureInfo signatureInfo) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");

		ADTGraphometricSignatureParameters graphometric = new ADTGraphometricSignatureParameters();
		
		graphometric.document = m_oADTDocument;
		// location, graphometricData and signatureInfo are all dereferenced here, so none may be
		// null. The coordinate overload is the one that accepts a null signatureInfo.
		graphometric.location = location._internalADTSignatureLocation();
		graphometric.graphometricData = graphometricData._internalADTGraphometricData();

		graphometric.signatureInfo = new ADTSignatureInfo();
		graphometric.signatureInfo.setSignatureContactInfo(signatureInfo.signatureContactInfo());
		graphometric.signatureInfo.setSignaturePlace(signatureInfo.signaturePlace());
		graphometric.signatureInfo.setSignatureReason(signatureInfo.signatureReason());
		graphometric.signatureInfo.setSignerName(signatureInfo.signerName());

		m_oADTSession.startGraphometricSignature(graphometric);
	}

	/**
	* Starts the PAdES signature process.<br>
	* This operation cannot be performed if there is no open session, if a different signature process is already in progress, or if the document has not been loaded yet.
	*
	* @see AGISession#addSignaturePlaceholder(int, double, double, double, double)
	* 
	* @param params The signature process's parameters
	* @throws Exception Only if there was an error
	*/	
	public void startPAdESSignature(AGIPAdESSignatureParameters params) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		
		ADTPAdESSignatureParameters signParams = new ADTPAdESSignatureParameters();

		signParams.webServiceUrl = params.webServiceUrl;
		signParams.otp = params.otp;
		signParams.typeOTPAuth = params.typeOTPAuth;
		signParams.delegatedUsername = params.delegatedUsername;
		signParams.delegatedDomain = params.delegatedDomain;
		signParams.username = params.username;
		signParams.password = params.password;
		signParams.tsaUrl = params.tsaUrl;
		signParams.tsaUsername = params.tsaUsername;
		signParams.tsaPassword = params.tsaPassword;
		signParams.appearanceImage = params.appearanceImage;
		signParams.appearanceText = params.appearanceText;
		signParams.bottom = params.bottom;
		signParams.left = params.left;
		signParams.width = params.width;
		signParams.height = params.height;
		signParams.pageIndex = params.pageIndex;

		// signatureInfo is optional; when absent, no ADTSignatureInfo is set on the parameters.
		if(params.signatureInfo != null) {

			signParams.signatureInfo = new ADTSignatureInfo();
			signParams.signatureInfo.setSignatureContactInfo(params.signatureInfo.signatureContactInfo());
			signParams.signatureInfo.setSignaturePlace(params.signatureInfo.signaturePlace());
			signParams.signatureInfo.setSignatureReason(params.signatureInfo.signatureReason());
			signParams.signatureInfo.setSignerName(params.signatureInfo.signerName());
		}

		m_oADTSession.startPAdESSignature(signParams);
	}

	/**
	* Starts the XAdES signature process.<br>
	* This operation cannot be performed if there is no open session, if a different signature process is already in progress, or if the document has not been loaded yet.
	* 
	* @param params The signature process's parameters
	* @throws Exception Only if there was an error
	*/
	public void startXAdESSignature(AGIXAdESSignatureParameters params) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");

		ADTXAdESSignatureParameters xades = new ADTXAdESSignatureParameters();
		
		xades.delegatedDomain = params.delegatedDomain;
		xades.delegatedUsername = params.delegatedUsername;
		xades.otp = params.otp;
		xades.typeOTPAuth = params.typeOTPAuth;
		xades.password = params.password;
		xades.username = params.username;
		xades.tsaUrl = params.tsaUrl;
		xades.tsaPassword = params.tsaPassword;
		xades.tsaUsername = params.tsaUsername;
		xades.webServiceUrl = params.webServiceUrl;

		m_oADTSession.startXAdESSignature(xades);
	}

	public void createSignatureField(int pageIndex, double bottom, double left, double width, double height) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");
		m_oADTDocument.createSignatureField(pageIndex, bottom, left, width, height);
	}
	
	public void startGraphometricSignature(int pageIndex, double bottom, double left, double width, double height, AGIGraphometricData graphometricData, AGISignatureInfo signatureInfo) throws Exception {

		if(m_oADTDocument == null) throw new Exception("Session not open");

		// The placeholder is added before the signature is started and stays in the document if
		// the start call throws.
		ADTSignatureLocation location = m_oADTDocument.addSignaturePlaceholder(pageIndex, bottom, left, width, height);
		// A null placeholder from the document becomes an exception here, before any signature
		// starts.
		if(location == null) throw new Exception("Failed to add a signature location");

		ADTGraphometricSignatureParameters graphometric = new ADTGraphometricSignatureParameters();

		graphometric.document = m_oADTDocument;
		graphometric.location = location;
		graphometric.graphometricData = graphometricData._internalADTGraphometricData();

		if(signatureInfo != null) {

			graphometric.signatureInfo = new ADTSignatureInfo();
			graphometric.signatureInfo.setSignatureContactInfo(signatureInfo.signatureContactInfo());
			graphometric.signatureInfo.setSignaturePlace(signatureInfo.signaturePlace());
			graphometric.signatureInfo.setSignatureReason(signatureInfo.signatureReason());
			graphometric.signatureInfo.setSignerName(signatureInfo.signerName());
		}

		m_oADTSession.startGraphometricSignature(graphometric);
	}
}
