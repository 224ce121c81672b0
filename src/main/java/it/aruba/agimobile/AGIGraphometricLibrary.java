package it.aruba.agimobile;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import it.aruba.adt.ADTSession;
import it.aruba.adt.internal.FileUtils;
import it.aruba.agimobile.core.AGICAdESSignatureParameters;
import it.aruba.agimobile.core.AGIDocFlyCheckParameters;
import it.aruba.agimobile.core.AGIDocFlyCheckStatus;
import it.aruba.agimobile.core.AGIDocFlyUploadParameters;
import it.aruba.agimobile.core.AGIDocumentState;
import it.aruba.agimobile.core.AGIDocumentType;
import it.aruba.agimobile.core.AGIGraphometricData;
import it.aruba.agimobile.core.AGIGraphometricView;
import it.aruba.agimobile.core.AGIPAdESSignatureParameters;
import it.aruba.agimobile.core.AGIPDFView;
import it.aruba.agimobile.core.AGISession;
import it.aruba.agimobile.core.AGISignatureDeviceType;
import it.aruba.agimobile.core.AGISignatureInfo;
import it.aruba.agimobile.core.AGISignatureLocation;
import it.aruba.agimobile.core.AGIStorage;
import it.aruba.agimobile.core.AGIXAdESSignatureParameters;
import it.aruba.agimobile.listener.AGICAdESSignatureCompletionListener;
import it.aruba.agimobile.listener.AGIDocFlyCheckCompletionListener;
import it.aruba.agimobile.listener.AGIDocFlyUploadCompletionListener;
import it.aruba.agimobile.listener.AGIGraphometricSignatureCompletionListener;
import it.aruba.agimobile.listener.AGIGraphometricViewListener;
import it.aruba.agimobile.listener.AGIPAdESSignatureCompletionListener;
import it.aruba.agimobile.listener.AGISignatureTapListener;
import it.aruba.agimobile.listener.AGIXAdESSignatureCompletionListener;
import it.aruba.utils.ParametersForCanvas;

import java.io.File;
import java.util.ArrayList;

/**
 * The main class exported by Aruba Graphometric Library which provides step-by-step
 * graphometric signature process and signature placeholders management functionalities.
 *
 * <p>
 * The graphometric signature process is composed of the following steps:
 * </p>
 * <ol type="1">
 * <li>
 * Getting a document to sign using {@link #putDocumentToSign(String)} or {@link #putDocumentToSign(byte[], String)};
 * </li>
 * <li>
 * showing PDF document preview using {@link #showDocumentPreview(String)};
 * </li>
 * <li>
 * showing a sign box using {@link #showSignBox(double, String, String, String, AGISignatureDeviceType)}
 * or {@link #showCustomerSignBox(double, String, String, String, AGISignatureDeviceType, ParametersForCanvas)};
 * </li>
 * <li>
 * starting graphometric signature using {@link #graphometricSignDocument(String, AGISignatureLocation, AGIGraphometricData, AGISignatureInfo)};
 * </li>
 * <li>
 * viewing PDF with graphometric signature applied using {@link #showDocumentPreview(String)} again;
 * </li>
 * <li>
 * exporting PDF file using {@link #getFile(String)} or {@link #getLiteFile(String)},
 * or archiving/regularizing PDF file using one of the following methods:
 * </li>
 * <ul>
 * <li>{@link #getDocFlyDocStatus(String, AGIDocFlyCheckParameters)};</li>
 * <li>{@link #sendToDocFly(String, AGIDocFlyUploadParameters)};</li>
 * <li>{@link #startXAdESSignature(String, AGIXAdESSignatureParameters)};</li>
 * <li>{@link #startCAdESSignature(String, AGICAdESSignatureParameters)};</li>
 * <li>{@link #digitalSignDocumentRemoteSign(String, AGIPAdESSignatureParameters)}.</li>
 * </ul>
 * </ol>
 *
 * @see AGISession
 * @see AGIGraphometricView
 * @see AGIPDFView
 */
public class AGIGraphometricLibrary implements
        AGIDocFlyCheckCompletionListener, AGIDocFlyUploadCompletionListener,
        AGIGraphometricSignatureCompletionListener, AGIGraphometricViewListener,
        AGISignatureTapListener, AGIPAdESSignatureCompletionListener,
        AGICAdESSignatureCompletionListener, AGIXAdESSignatureCompletionListener
{
    /**
     * The status of the file handled by AGIGraphometricLibrary.
     */
    public enum FileStatus {
        /**
         * File was not found.
         */
        NoSuchFile,
        /**
         * File was found but it was not previously processed.
         */
        NeverSigned,
        /**
         * File was found and a graphometric signature was previously applied to it.
         */
        Signed,
        /**
         * File was found and it was previously signed or sent to DocFly, see {@link AGIDocumentState}
         */
        DigitallyClosed
    }

    /**
     * Configurations used by AGIGraphometricLibrary.
     */
    public static class Configuration {
        /**
         * Proxy URL to use for each session request.
         */
        public String proxyUrl;
    }

    /**
     * AGIGraphometricLibrary callbacks.
     */
    public interface Listener {
        /**
         * Called when a graphometric signature completion result is available.
         *
         * @param sessionId         session unique identifier related to this signature.
         * @param signatureLocation location where graphometric signature was actually applied.
         * @param success           true if graphometric signature has been applied successfully,
         *                          false otherwise.
         * @param message           more info about the error occurred.
         */
        void onGraphometricSignatureCompleted(String sessionId, AGISignatureLocation signatureLocation, boolean success, String message);

        /**
         * Called when a PAdES signature completion result is available.
         *
         * @param sessionId         session unique identifier related to this signature.
         * @param signatureLocation location where the signature was actually applied.
         * @param success           true if PAdES signature has been applied successfully,
         *                          false otherwise.
         * @param message           more info about the error occurred.
         */
        void onPAdESSignatureCompleted(String sessionId, AGISignatureLocation signatureLocation, boolean success, String message);

        /**
         * Called when an archive process by using DocFly has completed.
         *
         * @param sessionId session unique identifier related to this run.
         * @param success   true if archive process has been completed successfully,
         *                  false otherwise.
         * @param message   more info about the error occurred.
         */
        void onDocFlyUploadCompleted(String sessionId, boolean success, String message);

        /**
         * Called when a DocFly check result is available.
         *
         * @param sessionId session unique identifier related to this run.
         * @param success   the check process result.
         * @param status    DocFly status of the document.
         * @param message   more info about the error occurred.
         */
        void onDocFlyCheckCompleted(String sessionId, boolean success, AGIDocFlyCheckStatus status, String message);

        /**
         * Called when the confirm button of an {@link AGIGraphometricView} has been pressed.
         *
         * @param graphometricView view which contains signature strokes.
         * @param graphometricData graphometric data containing signature strokes.
         */
        void onGraphometricViewConfirmPressed(View graphometricView, AGIGraphometricData graphometricData);

        /**
         * Called when the cancel button of an {@link AGIGraphometricView} has been pressed.
         *
         * @param graphometricView view which contains signature strokes.
         */
        void onGraphometricViewCancelPressed(View graphometricView);

        /**
         * Called when a cAdES signature completion result is available.
         *
         * @param sessionId         session unique identifier related to this signature.
         * @param success           true if cAdES signature has been applied successfully,
         *                          false otherwise
         * @param message           more info about the error occurred.
         */
        void onCAdESSignatureCompleted(String sessionId, boolean success, String message);

        /**
         * Called when a signature tap has been done on a signature placeholder.
         *
         * @param sessionId         session unique identifier related to this event.
         * @param pdfView           the current instance of the {@link AGIPDFView} that is already created for the session.
         * @param signatureLocation location where user tapped to perform the signature.
         */
        void onSignatureTap(String sessionId, View pdfView, AGISignatureLocation signatureLocation);

        /**
         * Called when xAdES signature completion result is available.
         *
         * @param sessionId         session unique identifier related to this signature.
         * @param success           true if xAdES signature has been applied successfully,
         *                          false otherwise
         * @param message           more info about the error occurred.
         */
        void onXAdESSignatureCompleted(String sessionId, boolean success, String message);

        /**
         * Called when an error occurs in a graphometric view.
         *
         * @param graphometricView  the {@link AGIGraphometricView} in which error occurs.
         * @param error             what error occurred.
         */
        void onGraphometricViewErrorOccurred(View graphometricView, Throwable error);
    }

    /**
     * Used to build views and to find the cache directory for lite exports. Only the constructor
     * sets it.
     */
    public Context m_oContext;

    /**
     * Read on every session attach. setConfiguration replaces it with the caller's own object, not
     * a copy.
     */
    public Configuration m_oConfiguration;

    /**
     * Null after close(), or when the constructor got a null listener. Every callback checks it
     * and drops the event when it is null.
     */
    public Listener m_oListener;

    /**
     * The constructor also passes the voucher to AGIStorage.open. No other code here reads this
     * field.
     */
    public String m_szLicensingServiceVoucher;

    /**
     * close() sets this to null. After that, any method that opens or creates a session throws
     * NullPointerException.
     */
    public AGIStorage m_oStorage;

    /**
     * Registers this instance as a completion listener on the session and applies the proxy. Every
     * method that opens or creates a session calls this, so it runs again each time the same
     * document is opened. A null session is ignored.
     */
    private void attachToSession(AGISession session) {
        if (session == null)
            return;
        session.addGraphometricSignatureCompletionListener(this);
        session.addPAdESSignatureCompletionListener(this);
        session.addDocFlyCheckCompletionListener(this);
        session.addDocFlyUploadCompletionListener(this);
        session.addCAdESSignatureCompletionListener(this);
        session.addXAdESSignatureCompletionListener(this);

        // A Configuration made by the constructor leaves proxyUrl null, so no proxy is set. After
        // setConfiguration it is at least the empty string, and that value is passed on as it is.
        String proxyUrl = m_oConfiguration.proxyUrl;

        if (proxyUrl != null)
            session.setProxyUrl(proxyUrl);
    }

    /**
     * Removes the same six listeners that attachToSession adds, so completions from this session
     * no longer reach the Listener.
     */
    private void detachFromSession(AGISession session) {
        if (session == null)
            return;
        session.removeDocFlyCheckCompletionListener(this);
        session.removeDocFlyUploadCompletionListener(this);
        session.removeGraphometricSignatureCompletionListener(this);
        session.removePAdESSignatureCompletionListener(this);
        session.removeCAdESSignatureCompletionListener(this);
        session.removeXAdESSignatureCompletionListener(this);
    }

    /**
     * Gets the SHA256 hash of the certificate used by AGILibrary to encrypt customer biometric data.
     *
     * @return the SHA256 hash of the certificate used by AGILibrary to encrypt customer biometric data.
     */
    public static String getBiometricDataCryptCertificateSHA256() {
        // Static, so it needs no storage and works without an instance or after close().
        return ADTSession.nativeComputeBiometricDataCryptCertificateSHA256();
    }

    private AGISession switchSession(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);
        attachToSession(session);
        return session;
    }

    /**
     * Adds a named signature placeholder to the specified PDF document at the specified position
     * using the specified size.
     *
     * @param documentId session unique identifier to which add a signature placeholder.
     * @param page       page of the PDF.
     * @param x          horizontal coordinate of the signature placeholder;
     * @param y          vertical coordinate of the signature placeholder;
     * @param width      size of the signature placeholder, width;
     * @param height     size of the signature placeholder, height.
     * @return unique identifier of the added signature placeholder.
     * @throws Exception something went wrong during placeholder adding.
     */
    public String addSignaturePlaceholder(String documentId, int page, double x, double y, double width, double height) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        AGISignatureLocation signatureLocation = session.addSignaturePlaceholder(page, x, y, width, height);

        // Only the id of the new location is returned to the caller.
        return signatureLocation.id();
    }

    /**
     * Closes current AGIGraphometricLibrary instance.
     *
     * <p>
     * When close function has been called, the storage is closed and the listener is released,
     * so the instance will not be usable anymore.
     * </p>
     */
    public void close() {
        // On a second close() this check skips the storage and only clears the listener again.
        if (m_oStorage != null) {
            m_oStorage.close();
            m_oStorage = null;
        }
        // With the listener cleared, completions from operations still running are dropped by the
        // callbacks.
        m_oListener = null;
    }

    /**
     * Closes a session.
     *
     * <p>
     * After closing, the session can be opened again using {@link AGIGraphometricLibrary#openExistingDocument(String)}.
     * </p>
     * @param documentId session unique identifier.
     * @throws Exception something went wrong during closing session.
     * @see #close()
     * @see #openExistingDocument(String)
     */

    public void closeSession(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        // Attaching before the null check still works because attachToSession ignores null.
        attachToSession(session);
        // An unknown id ends the call here without an error.
        if (session == null) {
            return;
        }

        // Detach before closing so no later completion from this session reaches the Listener.
        // openExistingDocument attaches it again.
        detachFromSession(session);
        session.close();
    }

    /**
     * Synchronously delete all sessions of the storage.
     *
     * @return true if all sessions have been deleted successfully,
     * false otherwise.
     * @see #AGIGraphometricLibrary(android.content.Context, java.lang.String, AGIGraphometricLibrary.Listener)
     */

    public boolean deleteAllDocuments() {
        return m_oStorage.deleteAllSessions();
    }

    /**
     * Deletes the session with the given identifier.
     *
     * @param documentId session unique identifier.
     * @throws Exception something went wrong during deleting document.
     * @see #putDocumentToSign(String)
     */

    public void deleteDocument(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // Detach before deleting so late completions for the removed session are not forwarded.
        detachFromSession(session);

        session.delete();
    }

    /**
     * Start a PAdES Signature process using RemoteSign account credentials.
     *
     * <p>
     * When  function has been called, the final result of the signature will be provided
     * by calling {@link Listener#onPAdESSignatureCompleted(String, AGISignatureLocation, boolean, String)}.
     * </p>
     * @param documentId session unique identifier.
     * @param signatureParameters parameters to use for signature.
     * @throws Exception something went wrong during starting remote sign digital signature procedure.
     */

    public void digitalSignDocumentRemoteSign(String documentId, AGIPAdESSignatureParameters signatureParameters) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // The outcome is reported later through onPAdESSignatureCompleted, not by this call.
        session.startPAdESSignature(signatureParameters);
    }

    /**
     * Enumerates the session unique identifiers of the storage.
     *
     * @return the session unique identifiers of the storage.
     */
    public ArrayList<String> enumerateDocuments() {
        return m_oStorage.enumerateSessions();
    }

    /**
     * Gets the current configuration of AGIGraphometricLibrary.
     *
     * @return the current configuration.
     */
    public Configuration getConfiguration() throws Exception {
        // Returns the stored object itself, so changes made to it affect sessions attached
        // afterwards.
        return m_oConfiguration;
    }

    /**
     * Start a check process using the DocFly services
     *
     * <p>
     * When this function has been called, the final result of the process will be provided
     * by calling {@link Listener#onDocFlyCheckCompleted(String, boolean, AGIDocFlyCheckStatus, String)}.
     * If check process has been completed successfully, you will get the DocFly status of the document
     * associated with the session.
     * </p>
     * @param documentId session unique identifier.
     * @param checkParameters parameters to use for the DocFly check.
     * @throws Exception something went wrong during DocFly check process.
     * @see #sendToDocFly(String, AGIDocFlyUploadParameters)
     */
    public void getDocFlyDocStatus(String documentId, AGIDocFlyCheckParameters checkParameters) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // The DocFly status arrives later through onDocFlyCheckCompleted, together with the
        // session id.
        session.startDocFlyCheck(checkParameters);
    }

    /**
     * Gets the extension of the document associated with the current session.
     *
     * @param documentId session unique identifier.
     * @return the extension of the document associated with the current session.
     * @throws Exception something went wrong during retrieving document's extension.
     */
    public String getDocumentExtension(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        return session.documentExtension();
    }

    /**
     * Gets the SHA256 of the document associated with the session.
     *
     * @param documentId session unique identifier.
     * @return the SHA256 of the document associated with the session.
     * @throws Exception something went wrong during retrieving document's SHA256.
     */
    public String getDocumentSHA256(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        return session.documentSHA256();
    }

    /**
     * Gets the type of the document associated with the session.
     *
     * @param documentId session unique identifier.
     * @return the type of the document.
     * @throws Exception something went wrong during retrieving document's type.
     */
    public AGIDocumentType getDocumentType(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        return session.documentType();
    }

    /**
     * Exports the document associated with the session to a file.
     *
     * @param documentId   session unique identifier.
     * @param destFilePath path of the exported file.
     * @throws Exception something went wrong during exporting PDF file.
     * @see #getLiteFile(String, String)
     * @see #getFile(String)
     */
    public void getFile(String documentId, String destFilePath) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // Writes the full document. getLiteFile exports the clean version instead.
        session.exportDocument(destFilePath);
    }

    /**
     * Gets a file as byte array of the current session.
     *
     * @param documentId session unique identifier.
     * @return Return a file as byte array of the current session.
     * @throws Exception something went wrong during creating a byte array.
     * @see #getFile(String, String)
     * @see #getLiteFile(String)
     */
    public byte[] getFile(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        return session.getDocumentAsByteArray();
    }

    /**
     * Exports a clean ("lite") version of the document to a file.
     *
     * @param documentId   session unique identifier.
     * @param destFilePath path of the exported file.
     * @throws Exception something went wrong during exporting the file.
     * @see #getFile(String, String)
     */
    public void getLiteFile(String documentId, String destFilePath) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        session.exportCleanDocument(destFilePath);
    }

    /**
     * Gets a clean ("lite") version of the document as byte array.
     *
     * @param documentId session unique identifier.
     * @return Return the clean document as byte array.
     * @throws Exception something went wrong during creating a byte array.
     * @see #getFile(String)
     * @see #getLiteFile(String, String)
     */
    public byte[] getLiteFile(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // Export "lite" to a temporary file in the cache directory.
        Context context = m_oContext;
        File cacheDir = context.getCacheDir();
        // The prefix meets File.createTempFile's three-character minimum. A null extension makes
        // the suffix ".tmp".
        File tempFile = File.createTempFile("agilite", session.documentExtension(), cacheDir);

        byte[] bytes;
        try {
            // exportCleanDocument takes a destination path, so the bytes go through a temporary file
            // in the cache directory.
            session.exportCleanDocument(tempFile.getAbsolutePath());

            // The file is read in full before deletion, so the returned bytes no longer depend on it.
            bytes = FileUtils.readFile(tempFile);
        } finally {
            // The boolean result of delete is ignored. If deletion fails, the file stays in the cache
            // directory.
            tempFile.delete();
        }

        return bytes;
    }

    /**
     * Gets the status of the document associated with the session.
     *
     * @param documentId session unique identifier.
     * @return status of the sign process.
     * @throws Exception something went wrong during checking file.
     */

    public FileStatus getSignDocumentStatus(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);
        AGIDocumentState state;

        attachToSession(session);

        state = session.documentState();
        // Switching on a null state throws NullPointerException rather than reaching default.
        switch (state) {
            case DocumentReady:
                return FileStatus.NeverSigned;
            // Only a graphometric signature with no later digital step reports Signed.
            case GraphometricSignatureApplied:
                return FileStatus.Signed;
            // Any PAdES, XAdES or DocFly state counts as closed, whatever graphometric signatures
            // the document already has.
            case PAdESSignatureApplied:
            case XAdESSignatureApplied:
            case DocumentArchivedByDocFly:
            case DocumentSentToDocFly:
                return FileStatus.DigitallyClosed;
            // Every state not listed above reports NoSuchFile, even though the session opened.
            default:
                return FileStatus.NoSuchFile;
        }
    }

    /**
     * Start a graphometric signature procedure.
     *
     * <p>
     * When  function has been called, the final result of the signature
     * will be provided by calling {@link Listener#onGraphometricSignatureCompleted(String, AGISignatureLocation, boolean, String)}.
     * </p>
     * @param documentId          session unique identifier.
     * @param page                page where graphometric signature will be drawn.
     * @param left                placeholder area left position;
     * @param top                 placeholder area top position;
     * @param width               placeholder area width;
     * @param height              placeholder area height;
     * @param graphometricData    graphometric signature intrinsic data.
     * @param graphometricSigInfo graphometric signature extrinsic data.
     * @throws Exception something went wrong during starting graphometric signature procedure.
     * @see #getSignDocumentStatus(String)
     * @see #graphometricSignDocument(String, AGISignatureLocation, AGIGraphometricData, AGISignatureInfo)
     */

    public void graphometricSignDocument(String documentId, int page, double left, double top, double width, double height,
                                         AGIGraphometricData graphometricData, AGISignatureInfo graphometricSigInfo) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // The area is given by coordinates here. The other overload takes an existing location,
        // such as one reported by onSignatureTap.
        session.startGraphometricSignature(page, left, top, width, height, graphometricData, graphometricSigInfo);
    }

    /**
     * Start a graphometric signature procedure on an existing signature location.
     *
     * <p>
     * The final result of the signature will be provided by calling
     * {@link Listener#onGraphometricSignatureCompleted(String, AGISignatureLocation, boolean, String)}.
     * </p>
     * @param documentId          session unique identifier.
     * @param signatureLocation   location where graphometric signature will be drawn.
     * @param graphometricData    graphometric signature intrinsic data.
     * @param graphometricSigInfo graphometric signature extrinsic data.
     * @throws Exception something went wrong during starting graphometric signature procedure.
     */
    public void graphometricSignDocument(String documentId, AGISignatureLocation signatureLocation,
                                         AGIGraphometricData graphometricData, AGISignatureInfo graphometricSigInfo) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // The result arrives through onGraphometricSignatureCompleted with the location where the
        // signature was actually applied.
        session.startGraphometricSignature(signatureLocation, graphometricData, graphometricSigInfo);
    }

    /**
     * Callback for cAdES signature.
     *
     * <p>
     * The result is forwarded to {@link Listener#onCAdESSignatureCompleted(String, boolean, String)}
     * </p>
     * @param session   the session related to the signature.
     * @param status    status of the signature process.
     * @param errorInfo error info.
     */

    @Override
    public void onCAdESSignatureCompleted(AGISession session, boolean status, String errorInfo) {
        // Callbacks can arrive after close(). A null listener drops them.
        if (m_oListener == null) {
            return;
        }
        // The Listener receives only the session id, not the session object.
        m_oListener.onCAdESSignatureCompleted(session.id(), status, errorInfo);
    }

    /**
     * Forwards the DocFly check result by session id. It is dropped when no listener is set.
     */
    @Override
    public void onDocFlyCheckCompleted(AGISession session, boolean status, AGIDocFlyCheckStatus docFlyStatus, String errorInfo) {
        if (m_oListener == null) {
            return;
        }

        m_oListener.onDocFlyCheckCompleted(session.id(), status, docFlyStatus, errorInfo);
    }

    /**
     * Forwards the DocFly upload result by session id. It is dropped when no listener is set.
     */
    @Override
    public void onDocFlyUploadCompleted(AGISession session, boolean status, String errorInfo) {
        if (m_oListener == null) {
            return;
        }

        m_oListener.onDocFlyUploadCompleted(session.id(), status, errorInfo);
    }

    /**
     * Callback for graphometric signature.
     *
     * @param session         the current session related to completed graphometric signature.
     * @param signatureLocation location where graphometric signature has been actually applied.
     * @param status          true if graphometric signature has been applied successfully,
     *                        false otherwise.
     * @param errorInfo       if status is false, additional info about the error occurred.
     * @see Listener#onGraphometricSignatureCompleted(String, AGISignatureLocation, boolean, String)
     */
    @Override
    public void onGraphometricSignatureCompleted(AGISession session, AGISignatureLocation signatureLocation, boolean status, String errorInfo) {
        if (m_oListener == null) {
            return;
        }

        // signatureLocation is the location the session reports, which may differ from the one
        // requested.
        m_oListener.onGraphometricSignatureCompleted(session.id(), signatureLocation, status, errorInfo);
    }

    /**
     * Callback for Cancel button press event.
     *
     * @param view     view which contains signature strokes.
     */
    @Override
    public void onGraphometricViewCancelPressed(AGIGraphometricView view) {
        if (m_oListener == null) {
            return;
        }

        // The AGIGraphometricView is passed on as a plain View. No session id is involved.
        m_oListener.onGraphometricViewCancelPressed(view);
    }

    /**
     * Callback for Confirm button press event.
     *
     * @param view     view which contains signature strokes.
     * @param graphometricData graphometric data containing signature strokes.
     */
    @Override
    public void onGraphometricViewConfirmPressed(AGIGraphometricView view, AGIGraphometricData graphometricData) {
        if (m_oListener == null) {
            return;
        }

        m_oListener.onGraphometricViewConfirmPressed(view, graphometricData);
    }

    /**
     * Forwards view errors unchanged. It is dropped when no listener is set.
     */
    @Override
    public void onGraphometricViewErrorOccurred(AGIGraphometricView graphometricView, Throwable error) {
        if (m_oListener == null) {
            return;
        }
        m_oListener.onGraphometricViewErrorOccurred(graphometricView, error);
    }

    /**
     * Callback for pAdES signature.
     *
     * <p>
     * The result is forwarded to {@link Listener#onPAdESSignatureCompleted(String, AGISignatureLocation, boolean, String)}
     * </p>
     * @param session           the session related to the signature.
     * @param signatureLocation location where the signature has been actually applied.
     * @param status            the result of the signature process.
     * @param errorInfo         if status is false, additional info about the error occurred.
     */

    @Override
    public void onPAdESSignatureCompleted(AGISession session, AGISignatureLocation signatureLocation, boolean status, String errorInfo) {
        if (m_oListener == null) {
            return;
        }

        m_oListener.onPAdESSignatureCompleted(session.id(), signatureLocation, status, errorInfo);
    }

    /**
     * Callback for signature tap event.
     *
     * @param pdfView           the {@link AGIPDFView} on which the tap happened.
     * @param signatureLocation location where user tapped to perform the signature.
     */
    @Override
    public void onSignatureTap(AGIPDFView pdfView, AGISignatureLocation signatureLocation) {
        if (m_oListener == null) {
            return;
        }

        // The id comes from the tapped view's own session, not from the last session opened here.
        AGISession session = pdfView.session();

        // A view with no session set has no id to report, so the tap is dropped.
        if (session == null) {
            return;
        }

        m_oListener.onSignatureTap(session.id(), pdfView, signatureLocation);
    }

    /**
     * Callback for xAdES signature.
     *
     * <p>
     * The result is forwarded to {@link Listener#onXAdESSignatureCompleted(String, boolean, String)}
     * </p>
     * @param session           the session related to the signature.
     * @param status            the result of the signature process.
     * @param errorInfo         if status is false, additional info about the error occurred.
     */

    @Override
    public void onXAdESSignatureCompleted(AGISession session, boolean status, String errorInfo) {
        if (m_oListener == null) {
            return;
        }
        m_oListener.onXAdESSignatureCompleted(session.id(), status, errorInfo);
    }

    /**
     * Opens an existing session and attaches this library to it.
     *
     * @param documentId session unique identifier.
     * @see #putDocumentToSign(String)
     * @see #closeSession(String)
     * @throws Exception something went wrong during opening the session.
     */

    public void openExistingDocument(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        // Opening alone registers this instance again, so after closeSession completions for this
        // session reach the Listener again.
        attachToSession(session);
    }

    /**
     * Sets the file which will be signed by Aruba Graphometric Library.
     *
     * @param documentFilePath document file path to sign.
     * @return session unique identifier.
     * @throws Exception something went wrong during getting document to sign.
     * @see #putDocumentToSign(byte[], String)
     * @see #deleteDocument(String)
     */
    public String putDocumentToSign(String documentFilePath) throws Exception {
        // Creates a new session on each call, so the same file put twice gives two ids.
        AGISession session = m_oStorage.createSession(documentFilePath);

        attachToSession(session);

        return session.id();
    }

    /**
     * Sets the document, given as byte array, which will be signed by Aruba Graphometric Library.
     *
     * @param documentBytes content of the document to sign.
     * @param extension     extension of the document.
     * @return session unique identifier.
     * @throws Exception something went wrong during getting document to sign.
     * @see #putDocumentToSign(String)
     */
    public String putDocumentToSign(byte[] documentBytes, String extension) throws Exception {
        AGISession session = m_oStorage.createSession(documentBytes, extension);

        attachToSession(session);

        return session.id();
    }

    /**
     * Sets the PDF document, given as byte array, which will be signed by Aruba Graphometric Library.
     *
     * @param documentBytes content of the PDF document to sign.
     * @return session unique identifier.
     * @throws Exception something went wrong during getting document to sign.
     * @deprecated use {@link #putDocumentToSign(byte[], String)} instead.
     */
    @Deprecated
    public String putDocumentToSign(byte[] documentBytes) throws Exception {
        // This form always assumes a PDF extension.
        return putDocumentToSign(documentBytes, "pdf");
    }

    /**
     * Start an archive process by using DocFly services.
     *
     * <p>
     * When this function has been called, the final result of the archive process will be provided
     * by calling {@link Listener#onDocFlyUploadCompleted(String, boolean, String)}.
     * </p>
     * @param documentId session ID to which the document belongs.
     * @param parameters the DocFly parameters to be used to upload the file.
     * @throws Exception something went wrong during starting DocFly upload.
     * @see Listener#onDocFlyUploadCompleted(String, boolean, String)
     * @see Listener#onDocFlyCheckCompleted(String, boolean, AGIDocFlyCheckStatus, String)
     */
    public void sendToDocFly(String documentId, AGIDocFlyUploadParameters parameters) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        session.startDocFlyUpload(parameters);
    }

    /**
     * Sets current configuration.
     *
     * @param configuration configuration to set.
     * @see #getConfiguration()
     */
    public void setConfiguration(Configuration configuration) {
        // Stores the caller's object, not a copy. A null argument throws NullPointerException on
        // the next line.
        m_oConfiguration = configuration;

        // Normalised to the empty string, so after any setConfiguration call attachToSession
        // always calls setProxyUrl.
        if (m_oConfiguration.proxyUrl == null)
            m_oConfiguration.proxyUrl = "";
    }

    /**
     * Gets a graphometric signature view using the given canvas parameters.
     *
     * @param height         as a proportion to screen available height.
     * @param title          title of the area to write signature on.
     * @param subtitle       subtitle of the area to write signature on.
     * @param actionText     call to action text.
     * @param deviceType     signature device type.
     * @param canvasParam    parameters of the drawing canvas.
     * @return an {@link AGIGraphometricView} instance.
     * @throws Exception something went wrong during signature view creation.
     * @see #graphometricSignDocument(String, AGISignatureLocation, AGIGraphometricData, AGISignatureInfo)
     * @see #showSignBox(double, String, String, String, AGISignatureDeviceType)
     * @see #showDocumentPreview(String)
     */
    public View showCustomerSignBox(double height, String title, String subtitle, String actionText, AGISignatureDeviceType deviceType, ParametersForCanvas canvasParam) throws Exception {
        // Sign-box views are not bound to a session. Confirm, cancel and error events reach the
        // Listener with the view only.
        AGIGraphometricView graphometricView = new AGIGraphometricView(
                canvasParam,this.m_oContext, height, title, subtitle, actionText, deviceType);

        graphometricView.addGraphometricViewListener(this);

        return graphometricView;
    }

    /**
     * Shows a PDF document preview view useful to see graphometric signature state of the document
     * and tap on placeholders in order to start graphometric signature procedure.
     *
     * <p>
     * Taps on signatures are reported through
     * {@link Listener#onSignatureTap(String, View, AGISignatureLocation) onSignatureTap}.
     * </p>
     * @param documentId session unique identifier.
     * @return a {@link View} subclass instance of type {@link AGIPDFView}
     * corresponding to current session id.
     * @throws Exception something went wrong during getting or creating a view.
     */

    public View showDocumentPreview(String documentId) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // Every call builds a new preview view. Each one forwards its signature taps to this
        // instance.
        AGIPDFView preview = new AGIPDFView(m_oContext);

        preview.addSignatureTapListener(this);
        preview.setSession(session);

        return preview;
    }

    /**
     * Gets a graphometric signature view with default canvas parameters.
     *
     * <p>
     * To customize the canvas use
     * {@link #showCustomerSignBox(double, String, String, String, AGISignatureDeviceType, ParametersForCanvas)} instead.
     * </p>
     *
     * @param height         as a proportion to screen available height.
     * @param title          title of the area to write signature on.
     * @param subtitle       subtitle of the area to write signature on.
     * @param actionText     call to action text.
     * @param deviceType     signature device type.
     * @return an {@link AGIGraphometricView} instance.
     * @throws Exception something went wrong during signature view creation.
     * @see #graphometricSignDocument(String, AGISignatureLocation, AGIGraphometricData, AGISignatureInfo)
     * @see #showCustomerSignBox(double, String, String, String, AGISignatureDeviceType, ParametersForCanvas)
     * @see #showDocumentPreview(String)
     */
    public View showSignBox(double height, String title, String subtitle, String actionText, AGISignatureDeviceType deviceType) throws Exception {
        // Passes null canvas parameters, where showCustomerSignBox passes the caller's.
        AGIGraphometricView graphometricView = new AGIGraphometricView(
                null,this.m_oContext, height, title, subtitle, actionText, deviceType);

        graphometricView.addGraphometricViewListener(this);

        return graphometricView;
    }

    /**
     * Start a CAdES Signature process using RemoteSign.
     *
     * <p>
     * When  function has been called, the final result of the signature will be provided
     * by calling {@link Listener#onCAdESSignatureCompleted(String, boolean, String)}.
     * </p>
     * @param documentId session unique identifier.
     * @param signatureParameters parameters to use for signature.
     * @throws Exception something went wrong during process starting.
     */
    public void startCAdESSignature(String documentId, AGICAdESSignatureParameters signatureParameters) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // The outcome arrives later through onCAdESSignatureCompleted.
        session.startCAdESSignature(signatureParameters);
    }

    /**
     * Start a xAdES Signature process using RemoteSign.
     *
     * <p>
     * When  function has been called, the final result of the signature will be provided
     * by calling {@link Listener#onXAdESSignatureCompleted(String, boolean, String)}.
     * </p>
     * @param documentId session unique identifier.
     * @param signatureParameters parameters to use for signature.
     * @throws Exception something went wrong during process starting.
     */

    public void startXAdESSignature(String documentId, AGIXAdESSignatureParameters signatureParameters) throws Exception {
        AGISession session = m_oStorage.openSession(documentId);

        attachToSession(session);

        // The outcome arrives later through onXAdESSignatureCompleted.
        session.startXAdESSignature(signatureParameters);
    }

    /**
     * Constructor of AGIGraphometricLibrary object.
     * The WRITE_EXTERNAL_STORAGE permission must be granted, otherwise an exception is thrown.
     *
     * @param context     context used to open the storage.
     * @param voucher     Aruba Graphometric Service licensing voucher.
     * @param callbackObj AGIGraphometricLibrary callback listener.
     */
    public AGIGraphometricLibrary(Context context, String voucher, Listener callbackObj) throws Exception {
        m_szLicensingServiceVoucher = voucher;

        // Android runtime permission checks exist only from API 23. On older versions the manifest
        // grant applies, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Thrown before the storage is opened, so nothing is left open to release.
                throw new Exception("The WRITE_EXTERNAL_STORAGE permission must be granted for this library to work");
            }
        }

        // Storage is opened with the voucher under the app's private files directory. If this
        // throws, construction fails and no instance is returned.
        m_oStorage = AGIStorage.open(context, voucher, context.getFilesDir().getAbsolutePath());

        m_oContext = context;

        // A new Configuration has a null proxyUrl, so sessions get no proxy until setConfiguration
        // is called.
        m_oConfiguration = new Configuration();

        m_oListener = callbackObj;
    }
}
