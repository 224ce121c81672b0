package it.aruba.adt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import it.aruba.adt.arss.authmethods.ADTAuthMethodsCompletionListener;
import it.aruba.adt.arss.authmethods.ADTAuthMethodsParameters;
import it.aruba.adt.arss.authmethods.ADTAuthMethodsResult;
import it.aruba.adt.arss.changepassword.ADTChangePasswordCompletionListener;
import it.aruba.adt.arss.changepassword.ADTChangePasswordParameters;
import it.aruba.adt.arss.changepassword.ADTChangePasswordResult;
import it.aruba.adt.arss.listcert.ADTListCertCompletionListener;
import it.aruba.adt.arss.listcert.ADTListCertParameters;
import it.aruba.adt.arss.listcert.ADTListCertResult;
import it.aruba.adt.arss.sendcredential.ADTSendCredentialCompletionListener;
import it.aruba.adt.arss.sendcredential.ADTSendCredentialParameters;
import it.aruba.adt.arss.sendcredential.ADTSendCredentialResult;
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
import it.aruba.adt.common.ADTOperationResult;
import it.aruba.adt.docfly.check.ADTDocFlyCheckCompletionListener;
import it.aruba.adt.docfly.check.ADTDocFlyCheckParameters;
import it.aruba.adt.docfly.check.ADTDocFlyCheckResult;
import it.aruba.adt.docfly.upload.ADTDocFlyUploadCompletionListener;
import it.aruba.adt.docfly.upload.ADTDocFlyUploadParameters;
import it.aruba.adt.docfly.upload.ADTDocFlyUploadResult;
import it.aruba.adt.graphometric.ADTGraphometricData;
import it.aruba.adt.graphometric.ADTGraphometricSignatureCompletionListener;
import it.aruba.adt.graphometric.ADTGraphometricSignatureParameters;
import it.aruba.adt.graphometric.ADTGraphometricSignatureResult;
import it.aruba.adt.internal.BitmapHelper;
import it.aruba.adt.internal.ListenerSet;
import it.aruba.adt.internal.json.FastJSONArray;
import it.aruba.adt.internal.json.FastJSONObject;
import it.aruba.adt.timestamp.ADTTimestampCompletionListener;
import it.aruba.adt.timestamp.ADTTimestampParameters;
import it.aruba.adt.timestamp.ADTTimestampResult;
import it.aruba.adt.verification.response.ADTVOLSignatureVerificationResponse;
import it.aruba.adt.verification.response.ADTVOLSigner;
import it.aruba.adt.verification.response.ADTVOLTimestampDataVerificationResponse;
import it.aruba.adt.verification.response.ADTVOLTimestampTokenVerificationResponse;
import it.aruba.adt.verification.signature.ADTSignatureVerificationCompletionListener;
import it.aruba.adt.verification.signature.ADTSignatureVerificationParameters;
import it.aruba.adt.verification.signature.ADTSignatureVerificationResult;
import it.aruba.adt.verification.timestamp.data.ADTTimestampDataVerificationCompletionListener;
import it.aruba.adt.verification.timestamp.data.ADTTimestampDataVerificationParameters;
import it.aruba.adt.verification.timestamp.data.ADTTimestampDataVerificationResult;
import it.aruba.adt.verification.timestamp.token.ADTTimestampTokenVerificationCompletionListener;
import it.aruba.adt.verification.timestamp.token.ADTTimestampTokenVerificationParameters;
import it.aruba.adt.verification.timestamp.token.ADTTimestampTokenVerificationResult;
import it.aruba.adt.verification.transientDocument.ADTTransientDocumentVerificationCompletionListener;
import it.aruba.adt.verification.transientDocument.ADTTransientDocumentVerificationParameters;
import it.aruba.adt.verification.transientDocument.ADTTransientDocumentVerificationResult;
import it.aruba.agimobile.core.AGISession;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the Handler fields are read and written inside synchronized(this); m_ptr, the document list
 * and the listener sets are used without that lock. Signature, timestamp-token and timestamp-data
 * verification share one Handler, so at most one of those three runs at a time.
 */
public class ADTSession {
    /**
     * Session-wide defaults for the ARSS operations: authentication methods, password change,
     * credential sending, certificate listing and CAdES, PAdES and XAdES signing. Each start
     * method ORs these flags with the matching flags in its parameters. Setting one here turns
     * REST or basic authentication on for every such call, and a per-call false cannot turn it
     * off.
     */
    public boolean enableRESTForARSSService = false;
    public boolean enableHttpBasicAuthForARSSService = false;
    /**
     * Fallback basic-auth credentials for ARSS calls, used only when basic authentication is on
     * for the call. Username and password are checked separately, and each replaces the per-call
     * value only when that value is null or empty.
     */
    public String httpBasicAuthARSSUsername = null;
    public String httpBasicAuthARSSPassword = null;

    /**
     * Same role as the ARSS defaults above, but for the verification operations:
     * transient-document, signature, timestamp-token and timestamp-data verification read these
     * flags and the credentials below.
     */
    public boolean enableRESTForVOLService = false;
    public boolean enableHttpBasicAuthForVOLService = false;
    /**
     * Fallback credentials for verification calls, substituted one by one when the per-call
     * username or password is null or empty and basic authentication is on for that call.
     */
    public String httpBasicAuthVOLUsername = null;
    public String httpBasicAuthVOLPassword = null;

    /**
     * Storage that owns this session. close() tells it through internalSessionClosing before
     * freeing the native session, then drops the reference.
     */
    public ADTStorage m_oStorage;
    /**
     * Used only by the graphometric signature start, to reach the window manager and read the
     * display density.
     */
    public Context m_oContext;
    /**
     * Identifier handed out by id(), which returns null instead once the session is closed,
     * although this field keeps its value.
     */
    public String m_szId;
    /**
     * Handle of the native session, passed first to every native instance call. A null value is
     * the closed state: close() sets it, and most public methods check it first and throw or
     * return early.
     */
    public ByteBuffer m_ptr;
    /**
     * Java wrappers of the session's documents, in the order they were added. _internalInit and
     * _importDocumentTrailer append to it, and _internalDocumentDeleted and close() remove from
     * it. Callback parsing resolves document ids against it through _documentById, so a document
     * missing here makes a result fail with a not-found error.
     */
    public ArrayList<ADTDocument> m_aDocuments;

    /**
     * One listener set per operation kind. The callbacks notify them by method name, for example
     * onCAdESSignatureCompleted. Most callbacks skip building a result when the set has no
     * listeners, and close() clears every set.
     */
    public ListenerSet<ADTCAdESSignatureCompletionListener> m_oCAdESSignatureCompletionListenerSet;
    public ListenerSet<ADTXAdESSignatureCompletionListener> m_oXAdESSignatureCompletionListenerSet;
    public ListenerSet<ADTPAdESSignatureCompletionListener> m_oPAdESSignatureCompletionListenerSet;
    public ListenerSet<ADTSendCredentialCompletionListener> m_oSendCredentialCompletionListenerSet;
    public ListenerSet<ADTAuthMethodsCompletionListener> m_oAuthMethodsCompletionListenerSet;
    public ListenerSet<ADTChangePasswordCompletionListener> m_oChangePasswordCompletionListenerSet;
    public ListenerSet<ADTListCertCompletionListener> m_oListCertCompletionListenerSet;
    public ListenerSet<ADTGraphometricSignatureCompletionListener> m_oGraphometricSignatureCompletionListenerSet;
    public ListenerSet<ADTTransientDocumentVerificationCompletionListener> m_oTransientDocumentVerificationCompletionListenerSet;
    public ListenerSet<ADTSignatureVerificationCompletionListener> m_oSignatureVerificationCompletionListenerSet;
    public ListenerSet<ADTTimestampDataVerificationCompletionListener> m_oTimestampDataVerificationCompletionListenerSet;
    public ListenerSet<ADTTimestampTokenVerificationCompletionListener> m_oTimestampTokenVerificationCompletionListenerSet;
    public ListenerSet<ADTDocFlyCheckCompletionListener> m_oDocFlyCheckCompletionListenerSet;
    public ListenerSet<ADTDocFlyUploadCompletionListener> m_oDocFlyUploadCompletionListenerSet;
    public ListenerSet<ADTTimestampCompletionListener> m_oTimestampCompletionListenerSet;

    /**
     * Set and read only through _internalSetAGISession and _internalAGISession; nothing else in
     * this class uses it.
     */
    public AGISession m_oAGISession = null;
    /**
     * Per-operation busy markers. A non-null Handler means that kind is in progress: start creates
     * it on the calling thread under synchronized(this), and a failed start, an abort, close() or
     * the completion runnable set it back to null. Completion runnables are posted to it, so
     * results reach listeners on the thread that called start.
     */
    public Handler m_oCAdESSignatureCompletionHandler = null;
    public Handler m_oXAdESSignatureCompletionHandler = null;
    public Handler m_oPAdESSignatureCompletionHandler = null;
    public Handler m_oSendCredentialCompletionHandler = null;
    public Handler m_oAuthMethodsCompletionHandler = null;
    public Handler m_oChangePasswordCompletionHandler = null;
    public Handler m_oListCertCompletionHandler = null;
    public Handler m_oGraphometricSignatureCompletionHandler = null;
    /**
     * Shared by signature, timestamp-token and timestamp-data verification. _startVerification
     * refuses a second start while any one of them runs, _abortVerification cancels whichever is
     * running, and the callback chooses the listener set from the verificationType in its JSON.
     */
    public Handler m_oVerificationCompletionHandler = null;
    /**
     * Separate marker for transient-document verification, so that kind can run alongside one of
     * the three verifications sharing the marker above.
     */
    public Handler m_oTransientDocumentVerificationCompletionHandler = null;
    public Handler m_oDocFlyUploadCompletionHandler = null;
    public Handler m_oDocFlyCheckCompletionHandler = null;
    public Handler m_oTimestampCompletionHandler = null;

    /**
     * Native entry points. Instance methods take the session handle first, and the start and abort
     * functions return an error message, where null or an empty string means success.
     */
    native private void nativeSetProxyUrl(ByteBuffer session, String proxyUrl);
    native private String nativeGetProxyUrl(ByteBuffer session);

    /**
     * Returns the native document handle for an id, or null when none is found; both _internalInit
     * and _importDocumentTrailer treat null as an error.
     */
    native private ByteBuffer nativeFindDocument(ByteBuffer session, String szDocumentId);
    /**
     * Returns the document ids as one comma-separated string, which
     * _internalInitEnumerateDocumentIds splits; null is treated as a failure.
     */
    native private String nativeEnumerateDocuments(ByteBuffer session);
    /**
     * Both creators return either "id:" followed by the new document id or an error message, and
     * _importDocumentTrailer tells them apart by that prefix.
     */
    native private String nativeCreateDocumentFromFilePath(ByteBuffer session,
                 String szFilePath, boolean bCopyFile);
    native private String nativeCreateDocumentFromByteArray(ByteBuffer session,
                                                        byte[] content, String szBaseName);
    native private boolean nativeClose(ByteBuffer session);
    native private boolean nativeDeleteStorage(ByteBuffer session);

    native private String nativeStartGraphometricSignature(ByteBuffer session,
            String szDocumentId,
            String szLocationId,
            int pageIndex,
            double left,
            double bottom,
            double width,
            double height,
            byte[] appearanceJpeg,
            byte[] appearanceAlpha,
            byte[] isoBlob,
            int minX,
            int minY,
            int maxX,
            int maxY,
            int maxPressure,
            int signBoxLeft,
            int signBoxBottom,
            int signBoxWidth,
            int signBoxHeight,
            int strokeCount,
            String szDeviceModel,
            int screenResolutionX,
            int screenResolutionY,
            double screenSizeXCm,
            double screenSizeYCm,
            String szSignerName,
            String szSignatureReason,
            String szSignaturePlace,
            String szSignatureContactInfo);
    private native String nativeAbortGraphometricSignature(ByteBuffer m_ptr);
    private native String nativeStartAuthMethods(ByteBuffer session,
            String szWebServicesURL,
            String szAuthType,
            String szDelegatedDomain,
            String szUser,
            String szPassword,
            String szDelegatedUser,
            boolean enableRESTWebService,
            boolean enableBasicAuthentication,
            String szBasicAuthUsername,
            String szBasicAuthPassword,
            byte[] pinnedPublicKeyHash);
    private native String nativeAbortAuthMethods(ByteBuffer session);
    private native String nativeStartChangePassword(ByteBuffer session,
            String szWebServicesURL,
            String szAuthType,
            String szDelegatedDomain,
            String szUser,
            String szPassword,
            String szNewPassword,
            String szOTP,
            String szDelegatedUser,
            boolean enableRESTWebService,
            boolean enableBasicAuthentication,
            String szBasicAuthUsername,
            String szBasicAuthPassword,
            byte[] pinnedPublicKeyHash);
    private native String nativeAbortChangePassword(ByteBuffer session);
    private native String nativeStartSendCredential(ByteBuffer session,
            String szWebServicesURL,
            String szAuthType,
            String szDelegatedDomain,
            String szUser,
            String szPassword,
            int credentialsType,
            String szDelegatedUser,
            boolean enableRESTWebService,
            boolean enableBasicAuthentication,
            String szBasicAuthUsername,
            String szBasicAuthPassword,
            byte[] pinnedPublicKeyHash);
    private native String nativeAbortSendCredential(ByteBuffer session);
    private native String nativeStartListCert(ByteBuffer session,
            String szWebServicesURL,
            String szAuthType,
            String szDelegatedDomain,
            String szUser,
            String szPassword,
            String szDelegatedUser,
            boolean enableRESTWebService,
            boolean enableBasicAuthentication,
            String szBasicAuthUsername,
            String szBasicAuthPassword,
            byte[] pinnedPublicKeyHash);
    private native String nativeAbortListCert(ByteBuffer session);
    private native String nativeStartCAdESSignature(ByteBuffer session,
            String szDestinationDirectory,
            boolean includeOriginalFilesInResult,
            String szWebServicesURL,
            String szAuthType,
            String szDelegatedDomain,
            String szUser,
            String szPassword,
            String szOTP,
            String szDelegatedUser,
            String szTSAURL,
            String szTSAUser,
            String szTSAPassword,
            boolean enableRESTWebService,
            boolean enableBasicAuthentication,
            String szBasicAuthUsername,
            String szBasicAuthPassword,
            int signatureType,
            String counterSignatureId,
            byte[] pinnedPublicKeyHash);
    private native String nativeAbortCAdESSignature(ByteBuffer session);

    private native String nativeStartPAdESSignature(ByteBuffer session,
            int pageIndex,
            double signatureFieldLeft,
            double signatureFieldBottom,
            double signatureFieldWidth,
            double signatureFieldHeight,
            byte[] signatureBytesPng,
            byte[] signatureBytesAlpha,
            String szSignatureText,
            String szSignatureName,
            String szSignatureReason,
            String szSignatureLocation,
            String szSignatureContactInfo,
            String szWebServicesURL,
            String szAuthType,
            String szDelegatedDomain,
            String szUser,
            String szPassword,
            String szOTP,
            String szDelegatedUser,
            String szTSAURL,
            String szTSAUser,
            String szTSAPassword,
            boolean enableRESTWebService,
            boolean enableBasicAuthentication,
            String szBasicAuthUsername,
            String szBasicAuthPassword,
            int signatureType,
            String alternateDestinationDirectory,
            byte[] pinnedPublicKeyHash);

    private native String nativeStartXAdESSignature(ByteBuffer session,
            String szWebServicesURL,
            String szAuthType,
            String szDelegatedDomain,
            String szUser,
            String szPassword,
            String szOTP,
            String szDelegatedUser,
            String szTSAURL,
            String szTSAUser,
            String szTSAPassword,
            boolean enableRESTWebService,
            boolean enableBasicAuthentication,
            String szBasicAuthUsername,
            String szBasicAuthPassword,
            int signatureType,
            String alternateDestinationDirectory,
            byte[] pinnedPublicKeyHash);
    private native String nativeAbortPAdESSignature(ByteBuffer session);
    private native String nativeAbortXAdESSignature(ByteBuffer session);
    private native String nativeStartVerification(ByteBuffer session,
                                                  String szWebServicesURL,
                                                  int verificationType,
                                                  String szDocumentId,
                                                  String szOriginalDocumentId,
                                                  String szVerificationDate,
                                                  boolean recursiveVerification,
                                                  boolean enableRESTWebService,
                                                  boolean enableBasicAuthentication,
                                                  String szBasicAuthUsername,
                                                  String szBasicAuthPassword,
                                                  byte[] pinnedPublicKeyHash);
    private native String nativeAbortVerification(ByteBuffer session);
    private native String nativeStartTransientDocumentVerification(ByteBuffer session,
                                                  String szWebServicesURL,
                                                  String szDocumentId,
                                                  boolean transientDocumentRequired,
                                                  boolean enableRESTWebService,
                                                  boolean enableBasicAuthentication,
                                                  String szBasicAuthUsername,
                                                  String szBasicAuthPassword,
                                                  byte[] pinnedPublicKeyHash);
    private native String nativeAbortTransientDocumentVerification(ByteBuffer session);
    private native String nativeStartTimestamp(ByteBuffer session,
                                                  String szTSAURL,
                                                  String szTSAUser,
                                                  String szTSAPassword,
                                                  String szPolicy,
                                                  int timestampType, // 0 = TSD, 1 = TST, 2 = TSR
                                                  String szDestinationDirectory,
                                                  byte[] pinnedPublicKeyHash);
    private native String nativeAbortTimestamp(ByteBuffer session);
    private native String nativeStartDocFlyCheck(ByteBuffer session,
                                                 String szDocumentId,
                                                 String szWebServicesURL,
                                                 String szUsername,
                                                 String szPassword,
                                                 byte[] pinnedPublicKeyHash);
    private native String nativeAbortDocFlyCheck(ByteBuffer session);
    private native String nativeStartDocFlyUpload(ByteBuffer session,
                                                  String szDocumentId,
                                                  String szWebServicesURL,
                                                  String szUsername,
                                                  String szPassword,
                                                  String szArchive,
                                                  String szDestination,
                                                  String szFileName,
                                                  String szIPDVData,
                                                  String szDocumentIdentifier,
                                                  String szDocumentClassName,
                                                  byte[] pinnedPublicKeyHash);
    private native String nativeAbortDocFlyUpload(ByteBuffer session);
    public static native String nativeComputeBiometricDataCryptCertificateSHA256();

    /**
     * Static helper that needs no open session. It returns whatever the native function returns,
     * with no check or conversion.
     */
    public static String computeBiometricDataCryptCertificateSHA256() {
        return nativeComputeBiometricDataCryptCertificateSHA256();
    }

    /**
     * Stores the handle and owners, then creates an empty document list and one empty listener set
     * per operation kind. Documents already held by the native session are not loaded here;
     * _internalInit fills m_aDocuments from the native side afterwards.
     */
    public ADTSession(ADTStorage storage, Context context, String id, ByteBuffer ptr)
    {
        m_oStorage = storage;
        m_oContext = context;
        m_szId = id;
        m_ptr = ptr;
        m_aDocuments = new ArrayList<ADTDocument>();

        m_oCAdESSignatureCompletionListenerSet = new ListenerSet<ADTCAdESSignatureCompletionListener>();
        m_oXAdESSignatureCompletionListenerSet = new ListenerSet<ADTXAdESSignatureCompletionListener>();
        m_oPAdESSignatureCompletionListenerSet = new ListenerSet<ADTPAdESSignatureCompletionListener>();
        m_oSendCredentialCompletionListenerSet = new ListenerSet<ADTSendCredentialCompletionListener>();
        m_oAuthMethodsCompletionListenerSet = new ListenerSet<ADTAuthMethodsCompletionListener>();
        m_oChangePasswordCompletionListenerSet = new ListenerSet<ADTChangePasswordCompletionListener>();
        m_oListCertCompletionListenerSet = new ListenerSet<ADTListCertCompletionListener>();
        m_oGraphometricSignatureCompletionListenerSet = new ListenerSet<ADTGraphometricSignatureCompletionListener>();
        m_oTransientDocumentVerificationCompletionListenerSet = new ListenerSet<ADTTransientDocumentVerificationCompletionListener>();
        m_oSignatureVerificationCompletionListenerSet = new ListenerSet<ADTSignatureVerificationCompletionListener>();
        m_oTimestampDataVerificationCompletionListenerSet = new ListenerSet<ADTTimestampDataVerificationCompletionListener>();
        m_oTimestampTokenVerificationCompletionListenerSet = new ListenerSet<ADTTimestampTokenVerificationCompletionListener>();
        m_oDocFlyCheckCompletionListenerSet = new ListenerSet<ADTDocFlyCheckCompletionListener>();
        m_oDocFlyUploadCompletionListenerSet = new ListenerSet<ADTDocFlyUploadCompletionListener>();
        m_oTimestampCompletionListenerSet = new ListenerSet<ADTTimestampCompletionListener>();
    }

    /**
     * Returns null once close() has cleared m_ptr, even though m_szId itself is kept.
     */
    public String id()
    {
        if (m_ptr == null) {
            // The session has been closed
            return null;
        }
        return m_szId;
    }

    /**
     * Does nothing on a closed session instead of throwing, so a caller gets no sign that the
     * value was ignored.
     */
    public void setProxyUrl(String szProxyUrl)
    {
        if (m_ptr == null)
            return;
        nativeSetProxyUrl(m_ptr, szProxyUrl);
    }

    /**
     * Returns the proxy only when the native value carries the "proxy:" prefix, stripping those
     * six characters; for example "proxy:X" gives "X". A closed session, a null or empty value, or
     * a value without the prefix all give an empty string, never null.
     */
    public String proxyUrl()
    {
        if (m_ptr == null)
            return "";
        String szProxyUrl = nativeGetProxyUrl(m_ptr);
        if (szProxyUrl == null || szProxyUrl.length() < 1)
            return "";
        if (!szProxyUrl.startsWith("proxy:"))
            return "";
        szProxyUrl = szProxyUrl.substring(6);
        return szProxyUrl;
    }

    /**
     * Returns the session's own list, not a copy. Callers see later additions and removals, and
     * any change they make alters the session's document set.
     */
    public List<ADTDocument> documents()
    {
        return m_aDocuments;
    }

    /**
     * Loads an asset into memory and then follows the same path as the byte-array overload, using
     * the asset name as the document's base name. The closed and null-name checks come before any
     * reading, so either failure throws without opening the asset.
     */
    public ADTDocument addDocument(Context oContext, String szAssetFileName) throws ADTException, IOException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        if (szAssetFileName == null)
            throw ADTException.fromError("Bad asset name");
        byte[] bytes;
        // An IOException from opening or reading the asset is rethrown to the caller unchanged,
        // not wrapped in an ADTException.
        try {
            InputStream oStream = oContext.getAssets().open(szAssetFileName);
            int available = oStream.available();
            bytes = new byte[available];
            oStream.read(bytes);
            oStream.close();
        }
        catch (IOException e) {
            throw e;
        }

        String szId = nativeCreateDocumentFromByteArray(m_ptr,
                                                    bytes, szAssetFileName);
        return _importDocumentTrailer(szId);
    }

    /**
     * Creates a native document from the bytes with the given base name. The bytes are not checked
     * here; the native "id:" reply or error text goes through _importDocumentTrailer.
     */
    public ADTDocument addDocument(byte[] bytes, String szBaseName) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        String szId = nativeCreateDocumentFromByteArray(m_ptr,
                                                    bytes, szBaseName);
        return _importDocumentTrailer(szId);
    }

    /**
     * Shortcut that passes true for bCopyFile.
     */
    public ADTDocument addDocument(String szFilePath) throws ADTException
    {
        return addDocument(szFilePath, true);
    }

    /**
     * Creates a native document from a file path, with bCopyFile passed straight to the native
     * creator. A null or empty path is rejected before any native call.
     */
    public ADTDocument addDocument(String szFilePath, boolean bCopyFile) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        if (szFilePath == null || szFilePath.length() < 1)
            throw ADTException.fromError("Bad document path");
        String szId = nativeCreateDocumentFromFilePath(m_ptr, szFilePath, bCopyFile);
        return _importDocumentTrailer(szId);
    }

    /**
     * The add and remove methods below only forward to the set for their kind. They do not check
     * whether the session is open, and added listeners stay until removed or until close() clears
     * every set.
     */
    public void addCAdESSignatureCompletionListener(ADTCAdESSignatureCompletionListener listener)
    {
        m_oCAdESSignatureCompletionListenerSet.addListener(listener);
    }

    public void addXAdESSignatureCompletionListener(ADTXAdESSignatureCompletionListener listener)
    {
        m_oXAdESSignatureCompletionListenerSet.addListener(listener);
    }

    public void addPAdESSignatureCompletionListener(ADTPAdESSignatureCompletionListener listener)
    {
        m_oPAdESSignatureCompletionListenerSet.addListener(listener);
    }

    public void addSendCredentialCompletionListener(ADTSendCredentialCompletionListener listener)
    {
        m_oSendCredentialCompletionListenerSet.addListener(listener);
    }

    public void addAuthMethodsCompletionListener(ADTAuthMethodsCompletionListener listener)
    {
        m_oAuthMethodsCompletionListenerSet.addListener(listener);
    }

    public void addChangePasswordCompletionListener(ADTChangePasswordCompletionListener listener)
    {
        m_oChangePasswordCompletionListenerSet.addListener(listener);
    }

    public void addListCertCompletionListener(ADTListCertCompletionListener listener)
    {
        m_oListCertCompletionListenerSet.addListener(listener);
    }

    public void addGraphometricSignatureCompletionListener(ADTGraphometricSignatureCompletionListener listener)
    {
        m_oGraphometricSignatureCompletionListenerSet.addListener(listener);
    }

    public void addTransientDocumentVerificationCompletionListener(ADTTransientDocumentVerificationCompletionListener listener)
    {
        m_oTransientDocumentVerificationCompletionListenerSet.addListener(listener);
    }

    public void addSignatureVerificationCompletionListener(ADTSignatureVerificationCompletionListener listener)
    {
        m_oSignatureVerificationCompletionListenerSet.addListener(listener);
    }

    public void addTimestampDataVerificationCompletionListener(ADTTimestampDataVerificationCompletionListener listener)
    {
        m_oTimestampDataVerificationCompletionListenerSet.addListener(listener);
    }

    public void addTimestampTokenVerificationCompletionListener(ADTTimestampTokenVerificationCompletionListener listener)
    {
        m_oTimestampTokenVerificationCompletionListenerSet.addListener(listener);
    }

    public void addDocFlyCheckCompletionListener(ADTDocFlyCheckCompletionListener listener)
    {
        m_oDocFlyCheckCompletionListenerSet.addListener(listener);
    }

    public void addDocFlyUploadCompletionListener(ADTDocFlyUploadCompletionListener listener)
    {
        m_oDocFlyUploadCompletionListenerSet.addListener(listener);
    }

    public void addTimestampCompletionListener(ADTTimestampCompletionListener listener)
    {
        m_oTimestampCompletionListenerSet.addListener(listener);
    }

    /**
     * Removal also only forwards to the set; the result for a listener that was never added is
     * decided by ListenerSet.
     */
    public void removeCAdESSignatureCompletionListener(ADTCAdESSignatureCompletionListener listener)
    {
        m_oCAdESSignatureCompletionListenerSet.removeListener(listener);
    }

    public void removeXAdESSignatureCompletionListener(ADTXAdESSignatureCompletionListener listener)
    {
        m_oXAdESSignatureCompletionListenerSet.removeListener(listener);
    }

    public void removePAdESSignatureCompletionListener(ADTPAdESSignatureCompletionListener listener)
    {
        m_oPAdESSignatureCompletionListenerSet.removeListener(listener);
    }

    public void removeSendCredentialCompletionListener(ADTSendCredentialCompletionListener listener)
    {
        m_oSendCredentialCompletionListenerSet.removeListener(listener);
    }

    public void removeAuthMethodsCompletionListener(ADTAuthMethodsCompletionListener listener)
    {
        m_oAuthMethodsCompletionListenerSet.removeListener(listener);
    }

    public void removeChangePasswordCompletionListener(ADTChangePasswordCompletionListener listener)
    {
        m_oChangePasswordCompletionListenerSet.removeListener(listener);
    }

    public void removeListCertCompletionListener(ADTListCertCompletionListener listener)
    {
        m_oListCertCompletionListenerSet.removeListener(listener);
    }

    public void removeGraphometricSignatureCompletionListener(ADTGraphometricSignatureCompletionListener listener)
    {
        m_oGraphometricSignatureCompletionListenerSet.removeListener(listener);
    }

    public void removeTransientDocumentVerificationCompletionListener(ADTTransientDocumentVerificationCompletionListener listener)
    {
        m_oTransientDocumentVerificationCompletionListenerSet.removeListener(listener);
    }

    public void removeSignatureVerificationCompletionListener(ADTSignatureVerificationCompletionListener listener)
    {
        m_oSignatureVerificationCompletionListenerSet.removeListener(listener);
    }

    public void removeTimestampDataVerificationCompletionListener(ADTTimestampDataVerificationCompletionListener listener)
    {
        m_oTimestampDataVerificationCompletionListenerSet.removeListener(listener);
    }

    public void removeTimestampTokenVerificationCompletionListener(ADTTimestampTokenVerificationCompletionListener listener)
    {
        m_oTimestampTokenVerificationCompletionListenerSet.removeListener(listener);
    }

    public void removeDocFlyCheckCompletionListener(ADTDocFlyCheckCompletionListener listener)
    {
        m_oDocFlyCheckCompletionListenerSet.removeListener(listener);
    }

    public void removeDocFlyUploadCompletionListener(ADTDocFlyUploadCompletionListener listener)
    {
        m_oDocFlyUploadCompletionListenerSet.removeListener(listener);
    }

    public void removeTimestampCompletionListener(ADTTimestampCompletionListener listener)
    {
        m_oTimestampCompletionListenerSet.removeListener(listener);
    }

    /**
     * Validates the request and picks the target field by location type. A Placeholder location
     * passes an empty field id with its coordinates, an EmptyField location passes its own id with
     * the same coordinates, and a Signature location is refused. A null params, document, location
     * or graphometric data throws before any state changes.
     */
    public void startGraphometricSignature(ADTGraphometricSignatureParameters params) throws ADTException
    {
        if (params == null)
            throw ADTException.fromError("Invalid parameter");
        if (params.document == null)
            throw ADTException.fromError("Invalid parameter: bad document");
        ADTSignatureLocation location = params.location;
        if (location == null)
            throw ADTException.fromError("Invalid parameter: bad location");
        if (params.graphometricData == null)
            throw ADTException.fromError("Invalid parameter: bad graphometric data");
        switch (location.type()) {
            case Placeholder: {
                startGraphometricSignatureInternal(params.document, "",
                                                   params.location.pageIndex(),
                                                   params.location.left(), params.location.bottom(), params.location.width(), params.location.height(),
                                                   params.graphometricData, params.signatureInfo);
                break;
            }
            case EmptyField: {
                startGraphometricSignatureInternal(params.document, params.location.id(),
                                                   params.location.pageIndex(),
                                                   params.location.left(), params.location.bottom(), params.location.width(), params.location.height(),
                                                   params.graphometricData, params.signatureInfo);
                break;
            }
            case Signature: {
                throw ADTException.fromError("Cannot add a signature over an existing signature");
            }
        }
    }

    /**
     * Runs the session, membership, lock and file-type checks, fills in default signature info,
     * marks the operation busy and starts native signing with measurements from the default
     * display. Every check runs before the Handler is created, so a rejected request leaves no
     * operation marked as running.
     */
    private void startGraphometricSignatureInternal(ADTDocument document, String szLocationId,
                                                    int pageIndex, double left, double bottom, double width, double height,
                                                    ADTGraphometricData data, ADTSignatureInfo signatureInfo) throws ADTException
    {
        // The graphometric signature can be applied only to PDF files and only if the document is
        // not locked
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        // ArrayList.indexOf compares with equals, so the document must be one of this session's
        // wrappers; a document from another session is rejected here.
        int idx = m_aDocuments.indexOf(document);
        if (idx < 0)
            throw ADTException.fromError("Invalid parameter: document does not belong to this session");
        // Only AllowNoModifications blocks signing; any other lock value lets the request through
        // to the native side.
        ADTDocument.Lock signatureLock = document.signatureLock();
        if (signatureLock == ADTDocument.Lock.AllowNoModifications)
            throw ADTException.fromError("The document is locked and cannot be signed");
        if (document.type() != ADTDocument.Type.Pdf) {
            throw ADTException.fromError("Graphometric signatures can be applied only to pdf files");
        }

        // Use default argument values where necessary
        if (signatureInfo == null)
            signatureInfo = new ADTSignatureInfo();

        // Check and set happen under one lock, so two threads cannot both start. new Handler()
        // binds to the calling thread's Looper, so the start must run on a thread that has one,
        // and the completion runnable later runs on that same thread.
        synchronized (this) {
            if (m_oGraphometricSignatureCompletionHandler != null)
                throw ADTException.fromError("A graphometric signature process is already in progress");
            m_oGraphometricSignatureCompletionHandler = new Handler();
        }

        // Density of the default display, used below to turn the stroke extent from pixels into
        // physical length.
        WindowManager oWindowManager = (WindowManager) m_oContext.getSystemService(Context.WINDOW_SERVICE);
        Display oDisplay = oWindowManager.getDefaultDisplay();
        DisplayMetrics oMetrics = new DisplayMetrics();
        oDisplay.getMetrics(oMetrics);

        // maxX and maxY go three ways: divided by the dpi and multiplied by 2.54 and 1000 as
        // thousandths of a centimetre, raw as the screen resolution, and times 2.54 only as
        // centimetres. For example maxX 1080 at xdpi 400 is 2.7 inches, giving 6858 as the int and
        // 6.858 as the centimetre size; the cast truncates rather than rounds. minX and minY pass
        // unchanged, and the device model is manufacturer and model joined by a space.
        String szErrorMessage = nativeStartGraphometricSignature(m_ptr,
                                                                 document.id(),
                                                                 szLocationId,
                                                                 pageIndex,
                                                                 left,
                                                                 bottom,
                                                                 width,
                                                                 height,
                                                                 data.getAppearanceBitmap(),
                                                                 data.getAppearanceBitmapAlpha(),
                                                                 data.getIsoBlob(),
                                                                 data.getMinX(),
                                                                 data.getMinY(),
                                                                 (int)((data.getMaxX() / oMetrics.xdpi) * 2.54 * 1000.0),
                                                                 (int)((data.getMaxY() / oMetrics.ydpi) * 2.54 * 1000.0),
                                                                 data.getMaxPressure(),
                                                                 data.getSignBoxLeft(),
                                                                 data.getSignBoxBottom(),
                                                                 data.getSignBoxWidth(),
                                                                 data.getSignBoxHeight(),
                                                                 data.getStrokeCount(),
                                                                 Build.MANUFACTURER + " " + Build.MODEL,
                                                                 data.getMaxX(),
                                                                 data.getMaxY(),
                                                                 (data.getMaxX() / oMetrics.xdpi) * 2.54,
                                                                 (data.getMaxY() / oMetrics.ydpi) * 2.54,
                                                                 signatureInfo.signerName(),
                                                                 signatureInfo.signatureReason(),
                                                                 signatureInfo.signaturePlace(),
                                                                 signatureInfo.signatureContactInfo());
        // A non-empty reply means the native start failed, so the busy marker is cleared before
        // throwing and a new attempt can start at once.
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oGraphometricSignatureCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * The Handler is cleared, with its queued posts removed, before the native abort runs. A
     * completion already posted or arriving later is then dropped rather than delivered. If the
     * native abort reports an error, the Java side still counts the operation as ended.
     */
    public void abortGraphometricSignature() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oGraphometricSignatureCompletionHandler == null)
                throw ADTException.fromError("No graphometric signature operation in progress");
            m_oGraphometricSignatureCompletionHandler.removeCallbacksAndMessages(null);
            m_oGraphometricSignatureCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortGraphometricSignature(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts the authentication-methods request. The pattern repeats in every ARSS start: check
     * the session, mark busy under the lock, resolve basic-auth credentials, call the native
     * start, and clear the marker if it returned an error.
     */
    public void startAuthMethods(ADTAuthMethodsParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oAuthMethodsCompletionHandler != null)
                throw ADTException.fromError("A auth methods process is already in progress");
            m_oAuthMethodsCompletionHandler = new Handler();
        }
        String basicAuthUsername = null;
        String basicAuthPassword = null;
        // Credentials are resolved only when basic auth is on for this call through either flag.
        // For example, params with basic auth off and an empty basicAuthUsername, on a session
        // with enableHttpBasicAuthForARSSService set, send httpBasicAuthARSSUsername. With both
        // flags off, null username and password are sent.
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthARSSUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthARSSPassword;
        }
        // The REST and basic-auth booleans here are the same ORs used above, so the native side
        // sees basic auth enabled exactly when credentials were resolved.
        String szErrorMessage = nativeStartAuthMethods(m_ptr,
                                        params.webServiceUrl,
                                        params.typeOTPAuth,
                                        params.delegatedDomain,
                                        params.username,
                                        params.password,
                                        params.delegatedUsername,
                                        params.enableRESTWebService || this.enableRESTForARSSService,
                                        params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService,
                                        basicAuthUsername,
                                        basicAuthPassword,
                                        params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oAuthMethodsCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Same order as every abort: clear the marker and drop queued posts under the lock, then ask
     * the native side to stop.
     */
    public void abortAuthMethods() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oAuthMethodsCompletionHandler == null)
                throw ADTException.fromError("No auth methods operation in progress");
            m_oAuthMethodsCompletionHandler.removeCallbacksAndMessages(null);
            m_oAuthMethodsCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortAuthMethods(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts a password change; besides the common ARSS fields it passes the new password and the
     * OTP value. Only one change can be in flight, and a failed native start frees the marker
     * again.
     */
    public void startChangePassword(ADTChangePasswordParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oChangePasswordCompletionHandler != null)
                throw ADTException.fromError("A change password process is already in progress");
            m_oChangePasswordCompletionHandler = new Handler();
        }
        String basicAuthUsername = null;
        String basicAuthPassword = null;
        // Same per-field fallback to the session's ARSS credentials as in startAuthMethods.
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthARSSUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthARSSPassword;
        }
        String szErrorMessage = nativeStartChangePassword(m_ptr,
                                                params.webServiceUrl,
                                                params.typeOTPAuth,
                                                params.delegatedDomain,
                                                params.username,
                                                params.password,
                                                params.newPassword,
                                                params.otp,
                                                params.delegatedUsername,
                                                params.enableRESTWebService || this.enableRESTForARSSService,
                                                params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService,
                                                basicAuthUsername,
                                                basicAuthPassword,
                                                params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oChangePasswordCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Throws when no change is marked as running, so calling it twice gives an error on the second
     * call.
     */
    public void abortChangePassword() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oChangePasswordCompletionHandler == null)
                throw ADTException.fromError("No change password operation in progress");
            m_oChangePasswordCompletionHandler.removeCallbacksAndMessages(null);
            m_oChangePasswordCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortChangePassword(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts a credential send. The credential type enum is passed as its int value, and
     * _sendCredentialCallbackOnProperThread maps the int in the reply back with findByIntValue.
     */
    public void startSendCredential(ADTSendCredentialParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oSendCredentialCompletionHandler != null)
                throw ADTException.fromError("A send credential process is already in progress");
            m_oSendCredentialCompletionHandler = new Handler();
        }
        String basicAuthUsername = null;
        String basicAuthPassword = null;
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthARSSUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthARSSPassword;
        }
        String szErrorMessage = nativeStartSendCredential(m_ptr,
                params.webServiceUrl,
                params.typeOTPAuth,
                params.delegatedDomain,
                params.username,
                params.password,
                params.credentialType.getValue(),
                params.delegatedUsername,
                params.enableRESTWebService || this.enableRESTForARSSService,
                params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService,
                basicAuthUsername,
                basicAuthPassword,
                params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oSendCredentialCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Clears the send marker first, so a reply that arrives during or after the native abort is
     * ignored.
     */
    public void abortSendCredential() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oSendCredentialCompletionHandler == null)
                throw ADTException.fromError("No send credential operation in progress");
            m_oSendCredentialCompletionHandler.removeCallbacksAndMessages(null);
            m_oSendCredentialCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortSendCredential(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts the certificate listing with the common ARSS fields; _listCertCallbackOnProperThread
     * parses the reply.
     */
    public void startListCert(ADTListCertParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oListCertCompletionHandler != null)
                throw ADTException.fromError("A listCert process is already in progress");
            m_oListCertCompletionHandler = new Handler();
        }
        String basicAuthUsername = null;
        String basicAuthPassword = null;
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthARSSUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthARSSPassword;
        }
        String szErrorMessage = nativeStartListCert(m_ptr,
                                                params.webServiceUrl,
                                                params.typeOTPAuth,
                                                params.delegatedDomain,
                                                params.username,
                                                params.password,
                                                params.delegatedUsername,
                                                params.enableRESTWebService || this.enableRESTForARSSService,
                                                params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService,
                                                basicAuthUsername,
                                                basicAuthPassword,
                                                params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oListCertCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Ends the listing on the Java side before the native abort, in the same order as the other
     * aborts.
     */
    public void abortListCert() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oListCertCompletionHandler == null)
                throw ADTException.fromError("No listCert operation in progress");
            m_oListCertCompletionHandler.removeCallbacksAndMessages(null);
            m_oListCertCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortListCert(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts CAdES signing with output directory, the original-files flag, TSA settings, the
     * signature type as its int value and an optional counter-signature id. No document list is
     * passed; the callback resolves each document id in the reply against m_aDocuments.
     */
    public void startCAdESSignature(ADTCAdESSignatureParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oCAdESSignatureCompletionHandler != null)
                throw ADTException.fromError("A CAdES signature process is already in progress");
            m_oCAdESSignatureCompletionHandler = new Handler();
        }
        String basicAuthUsername = null;
        String basicAuthPassword = null;
        // ARSS credential fallback, as in the other signing starts.
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthARSSUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthARSSPassword;
        }
        String szErrorMessage = nativeStartCAdESSignature(m_ptr,
                                        params.destinationDirectory,
                                        params.includeOriginalDocumentsInOutputs,
                                        params.webServiceUrl,
                                        params.typeOTPAuth,
                                        params.delegatedDomain,
                                        params.username,
                                        params.password,
                                        params.otp,
                                        params.delegatedUsername,
                                        params.tsaUrl,
                                        params.tsaUsername,
                                        params.tsaPassword,
                                        params.enableRESTWebService || this.enableRESTForARSSService,
                                        params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService,
                                        basicAuthUsername,
                                        basicAuthPassword,
                                        params.signatureType.getValue(),
                                        params.counterSignatureId,
                                        params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oCAdESSignatureCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Cancels CAdES signing; any queued completion for it is removed, so its listeners are not
     * called for this run.
     */
    public void abortCAdESSignature() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oCAdESSignatureCompletionHandler == null)
                throw ADTException.fromError("No CAdES signature operation in progress");
            m_oCAdESSignatureCompletionHandler.removeCallbacksAndMessages(null);
            m_oCAdESSignatureCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortCAdESSignature(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts PAdES signing. Unlike most starts, it checks params for null before marking the
     * operation busy, so a null request leaves no marker behind.
     */
    public void startPAdESSignature(ADTPAdESSignatureParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");

        if (params == null)
            throw ADTException.fromError("Invalid parameters");

        // A missing signatureInfo is replaced with a default object written into the caller's
        // params, so the caller sees the change after the call.
        if (params.signatureInfo == null)
            params.signatureInfo = new ADTSignatureInfo();

        synchronized (this) {
            if (m_oPAdESSignatureCompletionHandler != null)
                throw ADTException.fromError("A PAdES signature process is already in progress");
            m_oPAdESSignatureCompletionHandler = new Handler();
        }

        // An appearance image is sent as PNG bytes plus a separate alpha byte array, both built by
        // BitmapHelper; without an image both arrays go as null.
        byte[] appearancePng = null;
        byte[] appearanceAlpha = null;
        Bitmap appearanceImage = params.appearanceImage;
        if (appearanceImage != null) {
            appearancePng = BitmapHelper.compressToPNG(appearanceImage);
            appearanceAlpha = BitmapHelper.extractAlpha(params.appearanceImage);
        }

        String basicAuthUsername = null;
        String basicAuthPassword = null;
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthARSSUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthARSSPassword;
        }
        // Field geometry, appearance text and the four signature-info strings come first, then the
        // common ARSS fields; alternateDestinationDirectory is passed as given, including null.
        String szErrorMessage = nativeStartPAdESSignature(m_ptr,
                params.pageIndex,
                params.left,
                params.bottom,
                params.width,
                params.height,
                appearancePng,
                appearanceAlpha,
                params.appearanceText,
                params.signatureInfo.signerName(),
                params.signatureInfo.signatureReason(),
                params.signatureInfo.signaturePlace(),
                params.signatureInfo.signatureContactInfo(),
                params.webServiceUrl,
                params.typeOTPAuth,
                params.delegatedDomain,
                params.username,
                params.password,
                params.otp,
                params.delegatedUsername,
                params.tsaUrl,
                params.tsaUsername,
                params.tsaPassword,
                params.enableRESTWebService || this.enableRESTForARSSService,
                params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService,
                basicAuthUsername,
                basicAuthPassword,
                params.signatureType.getValue(),
                params.alternateDestinationDirectory,
                params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oPAdESSignatureCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Cancels PAdES signing on the Java side first, so a completion that races the native abort is
     * not delivered.
     */
    public void abortPAdESSignature() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oPAdESSignatureCompletionHandler == null)
                throw ADTException.fromError("No PAdES signature operation in progress");
            m_oPAdESSignatureCompletionHandler.removeCallbacksAndMessages(null);
            m_oPAdESSignatureCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortPAdESSignature(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts XAdES signing. Unlike CAdES it passes no destination directory or original-files
     * flag, only the optional alternate destination.
     */
    public void startXAdESSignature(ADTXAdESSignatureParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oXAdESSignatureCompletionHandler != null)
                throw ADTException.fromError("A XAdES signature process is already in progress");
            m_oXAdESSignatureCompletionHandler = new Handler();
        }
        String basicAuthUsername = null;
        String basicAuthPassword = null;
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthARSSUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthARSSPassword;
        }
        String szErrorMessage = nativeStartXAdESSignature(m_ptr,
                params.webServiceUrl,
                params.typeOTPAuth,
                params.delegatedDomain,
                params.username,
                params.password,
                params.otp,
                params.delegatedUsername,
                params.tsaUrl,
                params.tsaUsername,
                params.tsaPassword,
                params.enableRESTWebService || this.enableRESTForARSSService,
                params.enableBasicAuthentication || this.enableHttpBasicAuthForARSSService,
                basicAuthUsername,
                basicAuthPassword,
                params.signatureType.getValue(),
                params.alternateDestinationDirectory,
                params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oXAdESSignatureCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Same abort order as the other signing kinds, on the XAdES marker.
     */
    public void abortXAdESSignature() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oXAdESSignatureCompletionHandler == null)
                throw ADTException.fromError("No XAdES signature operation in progress");
            m_oXAdESSignatureCompletionHandler.removeCallbacksAndMessages(null);
            m_oXAdESSignatureCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortXAdESSignature(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Validates the request and resolves VOL credentials, then leaves the session check, busy
     * marker and native call to _startTransientDocumentVerification. The document is sent by id,
     * and replyWithTransientDocument becomes the transientDocumentRequired argument.
     */
    public void startTransientDocumentVerification(ADTTransientDocumentVerificationParameters params) throws ADTException
    {
        if (params == null)
            throw ADTException.fromError("Invalid parameter");
        if (params.document == null)
            throw ADTException.fromError("Invalid parameter: bad document");

        String basicAuthUsername = null;
        String basicAuthPassword = null;
        // Fallbacks here come from the VOL credentials, not the ARSS ones, and the same holds for
        // every verification start.
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForVOLService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthVOLUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthVOLPassword;
        }
        _startTransientDocumentVerification(params.webServiceUrl,
                                            params.document.id(),
                                            params.replyWithTransientDocument,
                                            params.enableRESTWebService || this.enableRESTForVOLService,
                                            params.enableBasicAuthentication || this.enableHttpBasicAuthForVOLService,
                                            basicAuthUsername,
                                            basicAuthPassword,
                                            params.publicKeyPin);
    }

    /**
     * Uses the transient-verification marker, which is separate from the shared one, so this abort
     * never stops a signature or timestamp verification.
     */
    public void abortTransientDocumentVerification() throws ADTException
    {
        _abortTransientDocumentVerification();
    }

    /**
     * Starts a timestamp-data verification, type 2 in _startVerification, with no second document,
     * no verification date and recursion off.
     */
    public void startTimestampDataVerification(ADTTimestampDataVerificationParameters params) throws ADTException
    {
        if (params == null)
            throw ADTException.fromError("Invalid parameter");
        if (params.document == null)
            throw ADTException.fromError("Invalid parameter: bad document");

        String basicAuthUsername = null;
        String basicAuthPassword = null;
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForVOLService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthVOLUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthVOLPassword;
        }
        _startVerification(params.webServiceUrl,
                           2,
                           params.document.id(),
                            "",
                            "",
                            false,
                            params.enableRESTWebService || this.enableRESTForVOLService,
                           params.enableBasicAuthentication || this.enableHttpBasicAuthForVOLService,
                           basicAuthUsername,
                           basicAuthPassword,
                           params.publicKeyPin);
    }

    /**
     * The three verification kinds share one marker, so this aborts whichever of them is running,
     * even a signature or timestamp-token verification.
     */
    public void abortTimestampDataVerification() throws ADTException
    {
        _abortVerification();
    }

    /**
     * Starts a timestamp-token verification, type 1: the token document goes as the primary id and
     * originalDocument as the secondary id, and both must be non-null.
     */
    public void startTimestampTokenVerification(ADTTimestampTokenVerificationParameters params) throws ADTException
    {
        if (params == null)
            throw ADTException.fromError("Invalid parameter");
        if (params.document == null)
            throw ADTException.fromError("Invalid parameter: bad document");
        if (params.originalDocument == null)
            throw ADTException.fromError("Invalid parameter: null original document");

        String basicAuthUsername = null;
        String basicAuthPassword = null;
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForVOLService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthVOLUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthVOLPassword;
        }
        _startVerification(params.webServiceUrl,
                1,
                params.document.id(),
                params.originalDocument.id(),
                "",
                false,
                params.enableRESTWebService || this.enableRESTForVOLService,
                params.enableBasicAuthentication || this.enableHttpBasicAuthForVOLService,
                basicAuthUsername,
                basicAuthPassword,
                params.publicKeyPin);
    }

    /**
     * Like the other verification aborts, this cancels any running signature, timestamp-token or
     * timestamp-data verification.
     */
    public void abortTimestampTokenVerification() throws ADTException
    {
        _abortVerification();
    }

    /**
     * Starts a signature verification, type 0, passing the verification date and the recursive
     * flag, the two request fields the timestamp verifications do not send.
     */
    public void startSignatureVerification(ADTSignatureVerificationParameters params) throws ADTException
    {
        if (params == null)
            throw ADTException.fromError("Invalid parameter");
        if (params.document == null)
            throw ADTException.fromError("Invalid parameter: bad document");

        String basicAuthUsername = null;
        String basicAuthPassword = null;
        if (params.enableBasicAuthentication || this.enableHttpBasicAuthForVOLService) {
            basicAuthUsername = params.basicAuthUsername;
            if (basicAuthUsername == null || basicAuthUsername.length() < 1)
                basicAuthUsername = this.httpBasicAuthVOLUsername;
            basicAuthPassword = params.basicAuthPassword;
            if (basicAuthPassword == null || basicAuthPassword.length() < 1)
                basicAuthPassword = this.httpBasicAuthVOLPassword;
        }
        _startVerification(params.webServiceUrl,
                0,
                params.document.id(),
                "",
                params.verificationDate,
                params.recursive,
                params.enableRESTWebService || this.enableRESTForVOLService,
                params.enableBasicAuthentication || this.enableHttpBasicAuthForVOLService,
                basicAuthUsername,
                basicAuthPassword,
                params.publicKeyPin);
    }

    /**
     * Shares _abortVerification with the timestamp aborts and throws "No verification operation in
     * progress" when none of the three runs.
     */
    public void abortSignatureVerification() throws ADTException
    {
        _abortVerification();
    }

    /**
     * Starts a status check for one document by id with the request's own username and password;
     * none of the session-wide REST or basic-auth defaults apply here.
     */
    public void startDocFlyCheck(ADTDocFlyCheckParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        if (params == null)
            throw ADTException.fromError("Invalid parameters");
        if (params.document == null)
            throw ADTException.fromError("Invalid parameter: invalid document");

        // Busy marker for the check, set under the lock and cleared again if the native start
        // returns an error.
        synchronized (this) {
            if (m_oDocFlyCheckCompletionHandler != null)
                throw ADTException.fromError("A doc fly check process is already in progress");
            m_oDocFlyCheckCompletionHandler = new Handler();
        }
        String szDocumentId = params.document.id();
        String szErrorMessage = nativeStartDocFlyCheck(m_ptr,
                szDocumentId,
                params.webServiceUrl,
                params.username,
                params.password,
                params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oDocFlyCheckCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Clears the check marker before the native abort, so a reply already queued for it is
     * discarded.
     */
    public void abortDocFlyCheck() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oDocFlyCheckCompletionHandler == null)
                throw ADTException.fromError("No DocFly check operation in progress");
            m_oDocFlyCheckCompletionHandler.removeCallbacksAndMessages(null);
            m_oDocFlyCheckCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortDocFlyCheck(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts an upload of one document; archive, destination, file name, ipdvData, identifier and
     * class name go to the native side unchanged.
     */
    public void startDocFlyUpload(ADTDocFlyUploadParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        if (params == null)
            throw ADTException.fromError("Invalid parameters");
        if (params.document == null)
            throw ADTException.fromError("Invalid parameter: invalid document");
        synchronized (this) {
            if (m_oDocFlyUploadCompletionHandler != null)
                throw ADTException.fromError("A doc fly upload process is already in progress");
            m_oDocFlyUploadCompletionHandler = new Handler();
        }
        String szDocumentId = params.document.id();
        String szErrorMessage = nativeStartDocFlyUpload(m_ptr,
                szDocumentId,
                params.webServiceUrl,
                params.username,
                params.password,
                params.archive,
                params.destination,
                params.fileName,
                params.ipdvData,
                params.documentIdentifier,
                params.documentClassName,
                params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oDocFlyUploadCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Same abort order on the upload marker: Java state first, native abort second.
     */
    public void abortDocFlyUpload() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oDocFlyUploadCompletionHandler == null)
                throw ADTException.fromError("No DocFly upload operation in progress");
            m_oDocFlyUploadCompletionHandler.removeCallbacksAndMessages(null);
            m_oDocFlyUploadCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortDocFlyUpload(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Starts a timestamp request. The request type becomes 0, 1 or 2 as listed on
     * nativeStartTimestamp, and the marker is cleared again only when the native start returns an
     * error.
     */
    public void startTimestamp(ADTTimestampParameters params) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oTimestampCompletionHandler != null)
                throw ADTException.fromError("A timestamp process is already in progress");
            m_oTimestampCompletionHandler = new Handler();
        }
        int timestampType = -1;
        switch (params.type) {
            case TSD: timestampType = 0; break;
            case TST: timestampType = 1; break;
            case TSR: timestampType = 2; break;
        }
        String szErrorMessage = nativeStartTimestamp(m_ptr,
                params.tsaServiceUrl,
                params.tsaUsername,
                params.tsaPassword,
                params.policyOID,
                timestampType,
                params.destinationDirectory,
                params.publicKeyPin);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oTimestampCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Cancels the timestamp request; the cleared marker makes _timestampCallback ignore any reply
     * that still arrives.
     */
    public void abortTimestamp() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oTimestampCompletionHandler == null)
                throw ADTException.fromError("No timestamp operation in progress");
            m_oTimestampCompletionHandler.removeCallbacksAndMessages(null);
            m_oTimestampCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortTimestamp(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Exports each document to the directory joined with "/" and its file name, in list order; for
     * example "/out" and "a.pdf" give "/out/a.pdf". A directory ending in a slash gets a double
     * slash. If one export throws, the loop stops and earlier exports stay written.
     */
    public void exportAllDocuments(String szDestinationDirectory) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        for (ADTDocument oDocument : m_aDocuments) {
            StringBuilder oBuilder = new StringBuilder();
            oBuilder.append(szDestinationDirectory);
            oBuilder.append("/");
            oBuilder.append(oDocument.fileName());
            String szPath = oBuilder.toString();
            oDocument.export(szPath);
        }
    }

    /**
     * Tears down in a fixed order: documents are closed while the native handle is still valid,
     * the storage is told before the native session is freed, and only then are m_ptr, the list
     * and the storage reference cleared. A second call returns at once because m_ptr is already
     * null.
     */
    public void close()
    {
        if (m_ptr == null) {
            // Already closed
            return;
        }

        // Close all open documents in this session
        for (ADTDocument oDocument : m_aDocuments) {
            oDocument._internalClose();
        }

        // Unregister this session from the storage
        m_oStorage.internalSessionClosing(this);

        // Delete the session
        nativeClose(m_ptr);

        // Invalidate this object
        m_ptr = null;
        m_aDocuments.clear();
        m_oStorage = null;

        // Discard any collected listener
        m_oCAdESSignatureCompletionListenerSet.clear();
        m_oXAdESSignatureCompletionListenerSet.clear();
        m_oPAdESSignatureCompletionListenerSet.clear();
        m_oSendCredentialCompletionListenerSet.clear();
        m_oAuthMethodsCompletionListenerSet.clear();
        m_oChangePasswordCompletionListenerSet.clear();
        m_oListCertCompletionListenerSet.clear();
        m_oGraphometricSignatureCompletionListenerSet.clear();
        m_oTransientDocumentVerificationCompletionListenerSet.clear();
        m_oSignatureVerificationCompletionListenerSet.clear();
        m_oTimestampTokenVerificationCompletionListenerSet.clear();
        m_oTimestampDataVerificationCompletionListenerSet.clear();
        m_oDocFlyUploadCompletionListenerSet.clear();
        m_oDocFlyCheckCompletionListenerSet.clear();
        m_oTimestampCompletionListenerSet.clear();

        // Drop pending callbacks of outstanding operations
        synchronized (this) {
            // Removing queued posts stops completion runnables posted before close from running
            // later against the closed session, and each null marker makes any later callback
            // return without posting.
            if (m_oCAdESSignatureCompletionHandler != null) {
                m_oCAdESSignatureCompletionHandler.removeCallbacksAndMessages(null);
                m_oCAdESSignatureCompletionHandler = null;
            }
            if (m_oXAdESSignatureCompletionHandler != null) {
                m_oXAdESSignatureCompletionHandler.removeCallbacksAndMessages(null);
                m_oXAdESSignatureCompletionHandler = null;
            }
            if (m_oPAdESSignatureCompletionHandler != null) {
                m_oPAdESSignatureCompletionHandler.removeCallbacksAndMessages(null);
                m_oPAdESSignatureCompletionHandler = null;
            }
            if (m_oSendCredentialCompletionHandler != null) {
                m_oSendCredentialCompletionHandler.removeCallbacksAndMessages(null);
                m_oSendCredentialCompletionHandler = null;
            }
            if (m_oAuthMethodsCompletionHandler != null) {
                m_oAuthMethodsCompletionHandler.removeCallbacksAndMessages(null);
                m_oAuthMethodsCompletionHandler = null;
            }
            if (m_oChangePasswordCompletionHandler != null) {
                m_oChangePasswordCompletionHandler.removeCallbacksAndMessages(null);
                m_oChangePasswordCompletionHandler = null;
            }
            if (m_oListCertCompletionHandler != null) {
                m_oListCertCompletionHandler.removeCallbacksAndMessages(null);
                m_oListCertCompletionHandler = null;
            }
            if (m_oGraphometricSignatureCompletionHandler != null) {
                m_oGraphometricSignatureCompletionHandler.removeCallbacksAndMessages(null);
                m_oGraphometricSignatureCompletionHandler = null;
            }
            if (m_oTransientDocumentVerificationCompletionHandler != null) {
                m_oTransientDocumentVerificationCompletionHandler.removeCallbacksAndMessages(null);
                m_oTransientDocumentVerificationCompletionHandler = null;
            }
            if (m_oVerificationCompletionHandler != null) {
                m_oVerificationCompletionHandler.removeCallbacksAndMessages(null);
                m_oVerificationCompletionHandler = null;
            }
            if (m_oDocFlyCheckCompletionHandler != null) {
                m_oDocFlyCheckCompletionHandler.removeCallbacksAndMessages(null);
                m_oDocFlyCheckCompletionHandler = null;
            }
            if (m_oDocFlyUploadCompletionHandler != null) {
                m_oDocFlyUploadCompletionHandler.removeCallbacksAndMessages(null);
                m_oDocFlyUploadCompletionHandler = null;
            }
            if (m_oTimestampCompletionHandler != null) {
                m_oTimestampCompletionHandler.removeCallbacksAndMessages(null);
                m_oTimestampCompletionHandler = null;
            }
        }
    }

    /**
     * Deletes the session's stored data as well as closing it. Documents are closed, the native
     * storage is deleted while m_ptr is still valid, and close() then does the usual teardown.
     */
    public void delete()
    {
        if (m_ptr == null) {
            // Already closed
            return;
        }

        for (ADTDocument oDocument : m_aDocuments) {
            oDocument._internalClose();
        }
        nativeDeleteStorage(m_ptr);
        close();
    }

    /**
     * Accessor pair for m_oAGISession, with no check of the session state.
     */
    public AGISession _internalAGISession()
    {
        return m_oAGISession;
    }

    public void _internalSetAGISession(AGISession oSession)
    {
        m_oAGISession = oSession;
    }

    /**
     * Drops the wrapper from the list by equals without any native call; after that, callbacks
     * that name its id find no document.
     */
    public void _internalDocumentDeleted(ADTDocument oDocument)
    {
        m_aDocuments.remove(oDocument);
    }

    /**
     * Builds a wrapper for each id the native session reports and returns an empty string on
     * success or an error message. A missing document stops the loop at once, and wrappers created
     * before it stay in m_aDocuments.
     */
    public String _internalInit()
    {
        if (m_ptr == null) {
            // The session has already been closed (should never happen)
            return "Internal error: _internalInit shouldn't be called on a closed session";
        }
        ArrayList<String> aIdentifiers = _internalInitEnumerateDocumentIds();
        if (aIdentifiers == null)
            return "Failed to enumerate document identifiers";
        for (String szId : aIdentifiers) {
            ByteBuffer pDocumentPtr = nativeFindDocument(m_ptr, szId);
            if (pDocumentPtr == null)
                return "Document with id " + szId + " does not exist";
            ADTDocument document = new ADTDocument(this, szId, pDocumentPtr);
            m_aDocuments.add(document);
        }
        // Success
        return "";
    }

    /**
     * Returns the non-empty ids from the native comma-separated list, or null when the session is
     * closed or the native call returns null.
     */
    private ArrayList<String> _internalInitEnumerateDocumentIds()
    {
        if (m_ptr == null) {
            // The session has already been closed
            return null;
        }
        String szIdentifiers = nativeEnumerateDocuments(m_ptr);
        if (szIdentifiers == null)
            return null;
        ArrayList<String> result = new ArrayList<String>();
        // split drops trailing empty pieces but keeps leading and inner ones, which the loop
        // skips; for example ",a,,b," gives a and b.
        String[] idParts = szIdentifiers.split(",");
        if (idParts == null)
            // Paranoid check. This should never be the case.
            return null;
        for (String s : idParts) {
            if (s == null || s.length() < 1) {
                continue;
            }
            result.add(s);
        }
        return result;
    }

    /**
     * Turns a native creator reply into a wrapper. For example "id:42" gives the id "42", which is
     * looked up and appended to m_aDocuments. A reply without the prefix is thrown as the error
     * text itself, and a null or empty reply becomes "Bad native return value".
     */
    private ADTDocument _importDocumentTrailer(String szId) throws ADTException
    {
        if (szId == null ||
            szId.length() < 1)
            throw ADTException.fromError("Bad native return value");
        if (!szId.startsWith("id:"))
            throw ADTException.fromError(szId);
        szId = szId.substring(3);

        // No closed check here: every caller has already checked m_ptr before the native create.
        ByteBuffer document = nativeFindDocument(m_ptr, szId);
        if (document == null)
            throw ADTException.fromError("Document not found");
        ADTDocument result = new ADTDocument(this, szId, document);
        m_aDocuments.add(result);
        return result;
    }

    /**
     * Linear search by id over m_aDocuments, returning the first match. A null id, an empty id or
     * no match give null, which callback parsing turns into a document-not-found error.
     */
    public ADTDocument _documentById(String szDocumentId)
    {
        if (szDocumentId == null) {
            return null;
        }
        if (szDocumentId.length() < 1) {
            return null;
        }
        for (ADTDocument d : m_aDocuments) {
            if (d.id().equals(szDocumentId)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Whatever thread calls it, the reply is handed to the thread that started the signing by
     * posting to its marker. When the marker is null because the operation was aborted, the
     * session closed or no start succeeded, the reply is dropped.
     */
    public void _XAdESSignatureCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oXAdESSignatureCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _XAdESSignatureCallbackOnProperThread(szResult);
                }
            };
            m_oXAdESSignatureCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Runs on the thread that called start. Clearing the marker first lets a listener start a new
     * XAdES signing from inside its callback; with no listeners, the JSON is not parsed at all.
     */
    public void _XAdESSignatureCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oXAdESSignatureCompletionHandler = null;
        }
        if (!m_oXAdESSignatureCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTXAdESSignatureResult oResult = new ADTXAdESSignatureResult();
        oResult.documents = new ArrayList<ADTXAdESSignatureResult.DocumentResult>();

        // Unparsable JSON still produces a failed result for the listeners, with documents left as
        // an empty list.
        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            // The top-level succeeded and error come first. A bad entry or an unknown document id
            // later in the array overrides them with a failure and stops the loop, keeping the
            // document results already added.
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            FastJSONArray documents = jsonObject.arrayField("documents");
            if (documents != null) {
                int count = documents.count();
                for (int i = 0; i < count; ++i) {
                    FastJSONObject documentObject = documents.objectEntry(i);
                    if (documentObject == null) {
                        oResult.succeeded = false;
                        oResult.error = "Internal error: invalid callback JSON (bad documents array)";
                        break;
                    }
                    ADTXAdESSignatureResult.DocumentResult documentOperationResult = new ADTXAdESSignatureResult.DocumentResult();
                    documentOperationResult.document = _documentById(documentObject.stringField("documentId"));
                    if (documentOperationResult.document == null) {
                        oResult.succeeded = false;
                        oResult.error = "Document is missing";
                        break;
                    }
                    documentOperationResult.succeeded = documentObject.booleanField("succeeded");
                    // Per-document error and outputFilePath use the one-argument stringField,
                    // while the top-level error defaults to an empty string.
                    documentOperationResult.error = documentObject.stringField("error");
                    documentOperationResult.outputFilePath = documentObject.stringField("outputFilePath");
                    ADTException.setupOperationResult(documentOperationResult);
                    oResult.documents.add(documentOperationResult);
                }
            } else {
                oResult.succeeded = false;
                oResult.error = "Internal error: invalid callback JSON (missing documents array)";
            }
        }
        // The overall result goes through setupOperationResult after the loop, so it sees any
        // failure the loop wrote.
        ADTException.setupOperationResult(oResult);
        m_oXAdESSignatureCompletionListenerSet.invokeMethodOnAllListeners("onXAdESSignatureCompleted", this, oResult);
    }

    /**
     * Same posting step as the XAdES callback, on the PAdES marker.
     */
    public void _PAdESSignatureCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oPAdESSignatureCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _PAdESSignatureCallbackOnProperThread(szResult);
                }
            };
            m_oPAdESSignatureCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Parses like the XAdES result and also gives each document result a signature location built
     * from the geometry in the reply.
     */
    public void _PAdESSignatureCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oPAdESSignatureCompletionHandler = null;
        }
        if (!m_oPAdESSignatureCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTPAdESSignatureResult oResult = new ADTPAdESSignatureResult();
        oResult.documents = new ArrayList<ADTPAdESSignatureResult.DocumentResult>();

        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            FastJSONArray documents = jsonObject.arrayField("documents");
            if (documents != null) {
                int count = documents.count();
                for (int i = 0; i < count; ++i) {
                    FastJSONObject documentObject = documents.objectEntry(i);
                    if (documentObject == null) {
                        oResult.succeeded = false;
                        oResult.error = "Internal error: invalid callback JSON (bad documents array)";
                        break;
                    }
                    ADTPAdESSignatureResult.DocumentResult documentOperationResult = new ADTPAdESSignatureResult.DocumentResult();
                    documentOperationResult.document = _documentById(documentObject.stringField("documentId"));
                    if (documentOperationResult.document == null) {
                        oResult.succeeded = false;
                        oResult.error = "Document is missing";
                        break;
                    }
                    documentOperationResult.succeeded = documentObject.booleanField("succeeded");
                    documentOperationResult.error = documentObject.stringField("error");
                    documentOperationResult.outputFilePath = documentObject.stringField("outputFilePath");

                    // The location values are read from the top-level reply object, with zero
                    // defaults and an empty field id when absent. pageWidth and pageHeight go only
                    // into the location, not into the document update.
                    int pageIndex = jsonObject.intField("pageIndex", 0);
                    double left = jsonObject.doubleField("left", 0.0);
                    double bottom = jsonObject.doubleField("bottom", 0.0);
                    double width = jsonObject.doubleField("width", 0.0);
                    double height = jsonObject.doubleField("height", 0.0);
                    double pageWidth = jsonObject.doubleField("pageWidth", 0.0);
                    double pageHeight = jsonObject.doubleField("pageHeight", 0.0);
                    String szSignatureFieldId = jsonObject.stringField("fieldId", "");
                    // Update document and location
                    documentOperationResult.document._internalPAdESSignatureCompleted(pageIndex, left, bottom);
                    // The location is built with ADTDocument's friend object and the geometry
                    // above, after the document was updated through
                    // _internalPAdESSignatureCompleted.
                    documentOperationResult.location = new ADTSignatureLocation(
                        ADTDocument.m_oInternalDocumentFriend,
                        documentOperationResult.document,
                        szSignatureFieldId,
                        pageIndex,
                        left, bottom, width, height,
                        pageWidth, pageHeight
                    );
                    ADTException.setupOperationResult(documentOperationResult);
                    oResult.documents.add(documentOperationResult);
                }
            } else {
                oResult.succeeded = false;
                oResult.error = "Internal error: invalid callback JSON (missing documents array)";
            }
        }
        ADTException.setupOperationResult(oResult);
        m_oPAdESSignatureCompletionListenerSet.invokeMethodOnAllListeners("onPAdESSignatureCompleted", this, oResult);
    }

    /**
     * Posts the CAdES reply to the thread that started the signing, or drops it when no CAdES
     * signing is marked as running.
     */
    public void _CAdESSignatureCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oCAdESSignatureCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _CAdESSignatureCallbackOnProperThread(szResult);
                }
            };
            m_oCAdESSignatureCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Builds the CAdES result like the XAdES one: top-level status, then one result per listed
     * document, stopping at the first entry that is not an object or names an unknown document.
     */
    public void _CAdESSignatureCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oCAdESSignatureCompletionHandler = null;
        }
        if (!m_oCAdESSignatureCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTCAdESSignatureResult oResult = new ADTCAdESSignatureResult();
        oResult.documents = new ArrayList<ADTCAdESSignatureResult.DocumentResult>();

        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            FastJSONArray documents = jsonObject.arrayField("documents");
            if (documents != null) {
                int count = documents.count();
                for (int i = 0; i < count; ++i) {
                    FastJSONObject documentObject = documents.objectEntry(i);
                    if (documentObject == null) {
                        oResult.succeeded = false;
                        oResult.error = "Internal error: invalid callback JSON (bad documents array)";
                        break;
                    }
                    ADTCAdESSignatureResult.DocumentResult documentOperationResult = new ADTCAdESSignatureResult.DocumentResult();
                    documentOperationResult.document = _documentById(documentObject.stringField("documentId"));
                    if (documentOperationResult.document == null) {
                        oResult.succeeded = false;
                        oResult.error = "Document is missing";
                        break;
                    }
                    documentOperationResult.succeeded = documentObject.booleanField("succeeded");
                    documentOperationResult.error = documentObject.stringField("error");
                    documentOperationResult.outputFilePath = documentObject.stringField("outputFilePath");
                    ADTException.setupOperationResult(documentOperationResult);
                    oResult.documents.add(documentOperationResult);
                }
            } else {
                oResult.succeeded = false;
                oResult.error = "Internal error: invalid callback JSON (missing documents array)";
            }
        }
        ADTException.setupOperationResult(oResult);
        m_oCAdESSignatureCompletionListenerSet.invokeMethodOnAllListeners("onCAdESSignatureCompleted", this, oResult);
    }

    /**
     * Posting step for the credential-send reply; a null marker means the reply is no longer
     * wanted.
     */
    public void _sendCredentialCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oSendCredentialCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _sendCredentialCallbackOnProperThread(szResult);
                }
            };
            m_oSendCredentialCompletionHandler.post(oRunnable);
        }
    }

    /**
     * The result holds only status, error and the credential type read back from the reply.
     */
    public void _sendCredentialCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oSendCredentialCompletionHandler = null;
        }
        if (!m_oSendCredentialCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTSendCredentialResult oResult = new ADTSendCredentialResult();
        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            // findByIntValue turns the int back into the enum, the reverse of the getValue() call
            // in startSendCredential.
            oResult.credentialType = ADTSendCredentialParameters.CredentialType.findByIntValue(jsonObject.intField("credentialType"));
        }
        ADTException.setupOperationResult(oResult);
        m_oSendCredentialCompletionListenerSet.invokeMethodOnAllListeners("onSendCredentialCompleted", this, oResult);
    }

    /**
     * Posting step for the authentication-methods reply.
     */
    public void _authMethodsCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oAuthMethodsCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _authMethodsCallbackOnProperThread(szResult);
                }
            };
            m_oAuthMethodsCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Collects the method names from the reply into a list of enum values. An unparsable reply
     * gives a failed result whose methods list stays unset.
     */
    public void _authMethodsCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oAuthMethodsCompletionHandler = null;
        }
        if (!m_oAuthMethodsCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTAuthMethodsResult oResult = new ADTAuthMethodsResult();
        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            oResult.methods = new ArrayList<ADTAuthMethodsResult.AuthMethodsType>();
            // Entries that are not strings are skipped. Each string must be an exact constant
            // name, since Enum.valueOf is case-sensitive and throws IllegalArgumentException for
            // any other name.
            ArrayList methods = jsonObject.arrayField("methods");
            if (methods != null) {
                for (Object object : methods) {
                    if (object instanceof String) {
                        String szName = (String)object;
                        oResult.methods.add(ADTAuthMethodsResult.AuthMethodsType.valueOf(szName));
                    }
                }
            }
        }
        ADTException.setupOperationResult(oResult);
        m_oAuthMethodsCompletionListenerSet.invokeMethodOnAllListeners("onAuthMethodsCompleted", this, oResult);
    }

    /**
     * Posting step for the password-change reply.
     */
    public void _changePasswordCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oChangePasswordCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _changePasswordCallbackOnProperThread(szResult);
                }
            };
            m_oChangePasswordCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Only status and error are reported, so the result is held as the base ADTOperationResult
     * type.
     */
    public void _changePasswordCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oChangePasswordCompletionHandler = null;
        }
        if (!m_oChangePasswordCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTOperationResult oResult = new ADTChangePasswordResult();
        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
        }
        ADTException.setupOperationResult(oResult);
        m_oChangePasswordCompletionListenerSet.invokeMethodOnAllListeners("onChangePasswordCompleted", this, oResult);
    }

    /**
     * Posting step for the certificate-list reply.
     */
    public void _listCertCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oListCertCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _listCertCallbackOnProperThread(szResult);
                }
            };
            m_oListCertCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Reads the optional "data" object. For each of the app1 and app2 arrays only the first entry
     * is used, filling the id, the serial number and the issuer and subject objects from its
     * adt_cert_info.
     */
    public void _listCertCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oListCertCompletionHandler = null;
        }
        if (!m_oListCertCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTListCertResult oResult = new ADTListCertResult();
        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            FastJSONObject data = jsonObject.objectField("data");

            if (data != null) {
                FastJSONArray app1 = data.arrayField("app1");
                // A missing or empty array leaves the matching result field null, so listeners
                // have to handle app1 or app2 being absent.
                if (app1 != null && app1.size() > 0) {
                    FastJSONObject app1_0 =  app1.objectEntry(0);
                    oResult.app1 = new ADTListCertResult.HsmResult();
                    oResult.app1.hsmCertificateId = app1_0.stringField("id");
                    FastJSONObject cert =  app1_0.objectField("adt_cert_info");
                    oResult.app1.certificateSerialNumber = cert.stringField("serialNumber");
                    oResult.app1.certificateIssuer = cert.objectField("issuer");
                    oResult.app1.certificateSubject = cert.objectField("subject");
                }

                FastJSONArray app2 = data.arrayField("app2");
                if (app2 != null && app2.size() > 0) {
                    FastJSONObject app2_0 =  app2.objectEntry(0);
                    oResult.app2 = new ADTListCertResult.HsmResult();
                    oResult.app2.hsmCertificateId = app2_0.stringField("id");
                    FastJSONObject cert =  app2_0.objectField("adt_cert_info");
                    oResult.app2.certificateSerialNumber = cert.stringField("serialNumber");
                    oResult.app2.certificateIssuer = cert.objectField("issuer");
                    oResult.app2.certificateSubject = cert.objectField("subject");
                }
            }
        }
        ADTException.setupOperationResult(oResult);
        m_oListCertCompletionListenerSet.invokeMethodOnAllListeners("onListCertCompleted", this, oResult);
    }

    /**
     * Posting step for the graphometric reply.
     */
    public void _graphometricSignatureCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oGraphometricSignatureCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _graphometricSignatureCallbackOnProperThread(szResult);
                }
            };
            m_oGraphometricSignatureCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Unlike most kinds, the result is built and its document updated even when no listener is
     * registered; the listener check comes last. A reply naming an unknown document gives a failed
     * result without a location.
     */
    public void _graphometricSignatureCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oGraphometricSignatureCompletionHandler = null;
        }
        ADTGraphometricSignatureResult oResult = new ADTGraphometricSignatureResult();
        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            // The document id defaults to an empty string, which _documentById maps to null, so a
            // reply without documentId fails with document not found.
            oResult.document = _documentById(jsonObject.stringField("documentId", ""));
            if (oResult.document == null) {
                oResult.succeeded = false;
                oResult.error = "Internal error: document not found";
            } else {
                int pageIndex = jsonObject.intField("pageIndex", 0);
                double left = jsonObject.doubleField("left", 0.0);
                double bottom = jsonObject.doubleField("bottom", 0.0);
                double width = jsonObject.doubleField("width", 0.0);
                double height = jsonObject.doubleField("height", 0.0);
                double pageWidth = jsonObject.doubleField("pageWidth", 0.0);
                double pageHeight = jsonObject.doubleField("pageHeight", 0.0);
                String szSignatureFieldId = jsonObject.stringField("fieldId", "");
                // Update document and location
                oResult.document._internalGraphometricSignatureCompleted(pageIndex, left, bottom);
                // The location uses the same geometry given to
                // _internalGraphometricSignatureCompleted, with zero for any missing number and an
                // empty field id if fieldId is absent.
                oResult.location = new ADTSignatureLocation(
                        ADTDocument.m_oInternalDocumentFriend,
                        oResult.document,
                        szSignatureFieldId,
                        pageIndex,
                        left, bottom, width, height,
                        pageWidth, pageHeight
                );
            }
        }
        ADTException.setupOperationResult(oResult);
        if (!m_oGraphometricSignatureCompletionListenerSet.hasListeners()) {
            return;
        }
        m_oGraphometricSignatureCompletionListenerSet.invokeMethodOnAllListeners("onGraphometricSignatureCompleted", this, oResult);
    }

    /**
     * Posting step for the transient-document verification reply, on its own marker.
     */
    public void _transientDocumentVerificationCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oTransientDocumentVerificationCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _transientDocumentVerificationCallbackOnProperThread(szResult);
                }
            };
            m_oTransientDocumentVerificationCompletionHandler.post(oRunnable);
        }
    }

    /**
     * An unparsable reply is dropped: the marker is cleared but no listener is called. Otherwise
     * the document named by the "document" key is checked, and on success the raw response object
     * is kept and also decoded into a nested typed result.
     */
    private void _transientDocumentVerificationCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oTransientDocumentVerificationCompletionHandler = null;
        }

        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            return;
        }

        ADTTransientDocumentVerificationResult oResult = new ADTTransientDocumentVerificationResult();
        oResult.succeeded = jsonObject.booleanField("succeeded");
        oResult.error = jsonObject.stringField("error");
        if (_documentById(jsonObject.stringField("document")) == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: document not found";
        } else if (oResult.succeeded) {
            FastJSONObject responseJsonObject = jsonObject.objectField("response");
            if (responseJsonObject == null) {
                oResult.succeeded = false;
                oResult.error = "Internal error: missing response field";
            } else {
                oResult.response = responseJsonObject;
                _transientDocumentVerificationParseNestedVerificationType(jsonObject, oResult);
            }
        }
        ADTException.setupOperationResult(oResult);
        if (!m_oTransientDocumentVerificationCompletionListenerSet.hasListeners()) {
            return;
        }
        m_oTransientDocumentVerificationCompletionListenerSet.invokeMethodOnAllListeners("onTransientDocumentVerificationCompleted", this, oResult);
    }

    /**
     * Builds the nested result chosen by verificationType: 0 signature, 1 timestamp token, 2
     * timestamp data, the same codes as _startVerification. Each nested result starts from the
     * outer status and error, and its own failures do not change the outer result. Any other type,
     * including the default -1, sets nothing.
     */
    private void _transientDocumentVerificationParseNestedVerificationType(FastJSONObject jsonObject, ADTTransientDocumentVerificationResult oResult)
    {
        int verificationType = jsonObject.intField("verificationType", -1);
        switch (verificationType) {
            case 0: {
                ADTSignatureVerificationResult oNestedResult = new ADTSignatureVerificationResult();
                oNestedResult.succeeded = oResult.succeeded;
                oNestedResult.error = oResult.error;
                oNestedResult.document = _documentById(jsonObject.stringField("document"));
                if (oNestedResult.document == null) {
                    oNestedResult.succeeded = false;
                    oNestedResult.error = "Internal error: document not found";
                } else if (oNestedResult.succeeded) {
                    FastJSONObject responseJsonObject = oResult.response;
                    if (responseJsonObject == null) {
                        oNestedResult.succeeded = false;
                        oNestedResult.error = "Internal error: missing response field";
                    } else {
                        oNestedResult.response = new ADTVOLSignatureVerificationResponse();
                        String errorMessage = oNestedResult.response.decodeFromJSON(responseJsonObject);
                        if (errorMessage != null && errorMessage.length() > 0) {
                            oNestedResult.succeeded = false;
                            oNestedResult.error = "Failed to decode the verification service response";
                        } else {
                            // Signers get ids "0", "1" and so on in list order, and
                            // counter-signers get dotted ids below them through
                            // _setNestedSignerIdentifier.
                            int signerIdx = 0;
                            for (ADTVOLSigner signer : oNestedResult.response.signers) {
                                signer.signerIdentifier = String.valueOf(signerIdx);
                                _setNestedSignerIdentifier(signer);
                                ++signerIdx;
                            }
                        }
                    }
                }
                ADTException.setupOperationResult(oNestedResult);
                oResult.verificationType = ADTTransientDocumentVerificationResult.VerificationType.Signature;
                oResult.signatureVerificationResult = oNestedResult;
                break;
            }

            case 1: {
                ADTTimestampTokenVerificationResult oNestedResult = new ADTTimestampTokenVerificationResult();
                oNestedResult.succeeded = oResult.succeeded;
                oNestedResult.error = oResult.error;
                oNestedResult.document = _documentById(jsonObject.stringField("document"));
                // A transient reply names one document, so the original-document slot is set to
                // null.
                oNestedResult.originalDocument = null;
                if (oNestedResult.document == null) {
                    oNestedResult.succeeded = false;
                    oNestedResult.error = "Internal error: document not found";
                } else if (oNestedResult.succeeded) {
                    FastJSONObject responseJsonObject = oResult.response;
                    if (responseJsonObject == null) {
                        oNestedResult.succeeded = false;
                        oNestedResult.error = "Internal error: missing response field";
                    } else {
                        oNestedResult.response = new ADTVOLTimestampTokenVerificationResponse();
                        String errorMessage = oNestedResult.response.decodeFromJSON(responseJsonObject);
                        if (errorMessage != null && errorMessage.length() > 0) {
                            // Failed to decode response
                            oNestedResult.succeeded = false;
                            oNestedResult.error = "Failed to decode the verification service response";
                        }
                    }
                }
                ADTException.setupOperationResult(oNestedResult);
                oResult.verificationType = ADTTransientDocumentVerificationResult.VerificationType.TST;
                oResult.timestampTokenVerificationResult = oNestedResult;
                break;
            }

            case 2: {
                ADTTimestampDataVerificationResult oNestedResult = new ADTTimestampDataVerificationResult();
                oNestedResult.succeeded = oResult.succeeded;
                oNestedResult.error = oResult.error;
                oNestedResult.document = _documentById(jsonObject.stringField("document"));
                if (oNestedResult.document == null) {
                    oNestedResult.succeeded = false;
                    oNestedResult.error = "Internal error: document not found";
                } else if (oNestedResult.succeeded) {
                    FastJSONObject responseJsonObject = oResult.response;
                    if (responseJsonObject == null) {
                        oNestedResult.succeeded = false;
                        oNestedResult.error = "Internal error: missing response field";
                    } else {
                        oNestedResult.response = new ADTVOLTimestampDataVerificationResponse();
                        String errorMessage = oNestedResult.response.decodeFromJSON(responseJsonObject);
                        if (errorMessage != null && errorMessage.length() > 0) {
                            // Failed to decode response
                            oNestedResult.succeeded = false;
                            oNestedResult.error = "Failed to decode the verification service response";
                        }
                    }
                }
                ADTException.setupOperationResult(oNestedResult);
                oResult.verificationType = ADTTransientDocumentVerificationResult.VerificationType.TSD;
                oResult.timestampDataVerificationResult = oNestedResult;
                break;
            }
        }
    }

    /**
     * Posting step shared by signature, timestamp-token and timestamp-data verification, since
     * they use the same marker.
     */
    public void _verificationCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oVerificationCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _verificationCallbackOnProperThread(szResult);
                }
            };
            m_oVerificationCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Dispatches on verificationType in the reply and notifies the listener set for that kind. An
     * unparsable reply or an unknown type, including the default -1, clears the marker and
     * notifies nobody.
     */
    private void _verificationCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oVerificationCompletionHandler = null;
        }

        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            return;
        }

        int verificationType = jsonObject.intField("verificationType", -1);
        switch (verificationType) {
            case 0: {
                ADTSignatureVerificationResult oResult = new ADTSignatureVerificationResult();
                oResult.succeeded = jsonObject.booleanField("succeeded");
                oResult.error = jsonObject.stringField("error");
                // The verified document comes from primaryDocument, the id sent as the primary id
                // in _startVerification.
                oResult.document = _documentById(jsonObject.stringField("primaryDocument"));
                if (oResult.document == null) {
                    oResult.succeeded = false;
                    oResult.error = "Internal error: document not found";
                } else if (oResult.succeeded) {
                    FastJSONObject responseJsonObject = jsonObject.objectField("response");
                    if (responseJsonObject == null) {
                        oResult.succeeded = false;
                        oResult.error = "Internal error: missing response field";
                    } else {
                        oResult.response = new ADTVOLSignatureVerificationResponse();
                        String errorMessage = oResult.response.decodeFromJSON(responseJsonObject);
                        if (errorMessage != null && errorMessage.length() > 0) {
                            // Failed to decode response
                            oResult.succeeded = false;
                            oResult.error = "Failed to decode the verification service response";
                        } else {
                            // Same signer numbering as in the transient case: top-level signers by
                            // index, counter-signers as dotted children.
                            int signerIdx = 0;
                            for (ADTVOLSigner signer : oResult.response.signers) {
                                signer.signerIdentifier = String.valueOf(signerIdx);
                                _setNestedSignerIdentifier(signer);
                                ++signerIdx;
                            }
                        }
                    }
                }
                ADTException.setupOperationResult(oResult);
                if (!m_oSignatureVerificationCompletionListenerSet.hasListeners()) {
                    return;
                }
                m_oSignatureVerificationCompletionListenerSet.invokeMethodOnAllListeners("onSignatureVerificationCompleted", this, oResult);
                break;
            }

            case 1: {
                ADTTimestampTokenVerificationResult oResult = new ADTTimestampTokenVerificationResult();
                oResult.succeeded = jsonObject.booleanField("succeeded");
                oResult.error = jsonObject.stringField("error");
                oResult.document = _documentById(jsonObject.stringField("primaryDocument"));
                if (oResult.document == null) {
                    oResult.succeeded = false;
                    oResult.error = "Internal error: document not found";
                } else if (oResult.succeeded) {
                    // The original document, sent as the secondary id, is looked up only after a
                    // successful reply; a failed reply leaves it null.
                    oResult.originalDocument = _documentById(jsonObject.stringField("secondaryDocument"));
                    if (oResult.originalDocument == null) {
                        oResult.succeeded = false;
                        oResult.error = "Internal error: secondary document not found";
                    } else {
                        FastJSONObject responseJsonObject = jsonObject.objectField("response");
                        if (responseJsonObject == null) {
                            oResult.succeeded = false;
                            oResult.error = "Internal error: missing response field";
                        } else {
                            oResult.response = new ADTVOLTimestampTokenVerificationResponse();
                            String errorMessage = oResult.response.decodeFromJSON(responseJsonObject);
                            if (errorMessage != null && errorMessage.length() > 0) {
                                // Failed to decode response
                                oResult.succeeded = false;
                                oResult.error = "Failed to decode the verification service response";
                            }
                        }
                    }
                }
                ADTException.setupOperationResult(oResult);
                if (!m_oTimestampTokenVerificationCompletionListenerSet.hasListeners()) {
                    return;
                }
                m_oTimestampTokenVerificationCompletionListenerSet.invokeMethodOnAllListeners("onTimestampTokenVerificationCompleted", this, oResult);
                break;
            }

            case 2: {
                ADTTimestampDataVerificationResult oResult = new ADTTimestampDataVerificationResult();
                oResult.succeeded = jsonObject.booleanField("succeeded");
                oResult.error = jsonObject.stringField("error");
                oResult.document = _documentById(jsonObject.stringField("primaryDocument"));
                if (oResult.document == null) {
                    oResult.succeeded = false;
                    oResult.error = "Internal error: document not found";
                } else if (oResult.succeeded) {
                    FastJSONObject responseJsonObject = jsonObject.objectField("response");
                    if (responseJsonObject == null) {
                        oResult.succeeded = false;
                        oResult.error = "Internal error: missing response field";
                    } else {
                        oResult.response = new ADTVOLTimestampDataVerificationResponse();
                        String errorMessage = oResult.response.decodeFromJSON(responseJsonObject);
                        if (errorMessage != null && errorMessage.length() > 0) {
                            // Failed to decode response
                            oResult.succeeded = false;
                            oResult.error = "Failed to decode the verification service response";
                        }
                    }
                }
                ADTException.setupOperationResult(oResult);
                if (!m_oTimestampDataVerificationCompletionListenerSet.hasListeners()) {
                    return;
                }
                m_oTimestampDataVerificationCompletionListenerSet.invokeMethodOnAllListeners("onTimestampDataVerificationCompleted", this, oResult);
                break;
            }
        }
    }

    /**
     * Posting step for the document status check.
     */
    public void _docFlyCheckCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oDocFlyCheckCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _docFlyCheckCallbackOnProperThread(szResult);
                }
            };
            m_oDocFlyCheckCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Maps the reply's checkStatus int to a status. Whenever a result is built, status is set,
     * because an unparsable reply, an unknown document and an unknown code all give CheckFailed.
     */
    public void _docFlyCheckCallbackOnProperThread(String szResult) {
        synchronized (this) {
            m_oDocFlyCheckCompletionHandler = null;
        }
        if (!m_oDocFlyCheckCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTDocFlyCheckResult oResult = new ADTDocFlyCheckResult();
        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            // Internal error: failed to parse the callback JSON
            oResult.status = ADTDocFlyCheckResult.Status.CheckFailed;
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            oResult.document = _documentById(jsonObject.stringField("documentId", ""));
            if (oResult.document == null) {
                oResult.status = ADTDocFlyCheckResult.Status.CheckFailed;
                oResult.succeeded = false;
                oResult.error = "Internal error: document not found";
            } else {
                // Codes 0 to 4 map to the enum in the order below; code 2 also replaces error with
                // the reply's processingError, and any other code becomes a failed check. For
                // example checkStatus 3 gives FileProcessedButNotArchivedYet with the reply's own
                // succeeded flag.
                int docFlyCheckStatusInt = jsonObject.intField("checkStatus");
                switch (docFlyCheckStatusInt) {
                    case 0:
                        oResult.status = ADTDocFlyCheckResult.Status.CheckFailed;
                        break;

                    case 1:
                        oResult.status = ADTDocFlyCheckResult.Status.FileNotProcessedYet;
                        break;

                    case 2:
                        oResult.status = ADTDocFlyCheckResult.Status.FileProcessingErrorOccurred;
                        oResult.error = jsonObject.stringField("processingError");
                        break;

                    case 3:
                        oResult.status = ADTDocFlyCheckResult.Status.FileProcessedButNotArchivedYet;
                        break;

                    case 4:
                        oResult.status = ADTDocFlyCheckResult.Status.FileArchived;
                        break;

                    default:
                        // Internal error: invalid DocFlyCheckStatus
                        oResult.status = ADTDocFlyCheckResult.Status.CheckFailed;
                        oResult.succeeded = false;
                        oResult.error = "Internal error: invalid DocFlyCheckStatus";
                        break;
                }
            }
        }
        ADTException.setupOperationResult(oResult);
        m_oDocFlyCheckCompletionListenerSet.invokeMethodOnAllListeners("onDocFlyCheckCompleted", this, oResult);
    }

    /**
     * Posting step for the upload reply.
     */
    public void _docFlyUploadCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oDocFlyUploadCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _docFlyUploadCallbackOnProperThread(szResult);
                }
            };
            m_oDocFlyUploadCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Only status, error and the document are reported, and an unknown document id turns the
     * result into a failure.
     */
    public void _docFlyUploadCallbackOnProperThread(String szResult) {
        synchronized (this) {
            m_oDocFlyUploadCompletionHandler = null;
        }
        if (!m_oDocFlyUploadCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTDocFlyUploadResult oResult = new ADTDocFlyUploadResult();
        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            // Internal error: failed to parse the callback JSON
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            oResult.document = _documentById(jsonObject.stringField("documentId", ""));
            if (oResult.document == null) {
                oResult.succeeded = false;
                oResult.error = "Internal error: document not found";
            }
        }
        ADTException.setupOperationResult(oResult);
        m_oDocFlyUploadCompletionListenerSet.invokeMethodOnAllListeners("onDocFlyUploadCompleted", this, oResult);
    }

    /**
     * Posting step for the timestamp reply.
     */
    public void _timestampCallback(final String szResult)
    {
        synchronized (this) {
            if (m_oTimestampCompletionHandler == null) {
                return;
            }
            Runnable oRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    _timestampCallbackOnProperThread(szResult);
                }
            };
            m_oTimestampCompletionHandler.post(oRunnable);
        }
    }

    /**
     * Same document-list parsing as the signing results, plus the timestamp type read back from
     * the reply.
     */
    public void _timestampCallbackOnProperThread(String szResult)
    {
        synchronized (this) {
            m_oTimestampCompletionHandler = null;
        }
        if (!m_oTimestampCompletionListenerSet.hasListeners()) {
            return;
        }

        ADTTimestampResult oResult = new ADTTimestampResult();
        oResult.documents = new ArrayList<ADTTimestampResult.DocumentResult>();

        FastJSONObject jsonObject = FastJSONObject.parse(szResult);
        if (jsonObject == null) {
            oResult.succeeded = false;
            oResult.error = "Internal error: invalid callback JSON";
        } else {
            oResult.succeeded = jsonObject.booleanField("succeeded");
            oResult.error = jsonObject.stringField("error", "");
            // The int maps back to TSD, TST or TSR as on nativeStartTimestamp; a missing or other
            // value leaves type unset.
            int timestampType = jsonObject.intField("timestampType", -1);
            switch (timestampType) {
                case 0: oResult.type = ADTTimestampParameters.TimestampType.TSD; break;
                case 1: oResult.type = ADTTimestampParameters.TimestampType.TST; break;
                case 2: oResult.type = ADTTimestampParameters.TimestampType.TSR; break;
            }
            FastJSONArray documents = jsonObject.arrayField("documents");
            if (documents != null) {
                int count = documents.count();
                for (int i = 0; i < count; ++i) {
                    FastJSONObject documentObject = documents.objectEntry(i);
                    if (documentObject == null) {
                        oResult.succeeded = false;
                        oResult.error = "Internal error: invalid callback JSON (bad documents array)";
                        break;
                    }
                    ADTTimestampResult.DocumentResult documentOperationResult = new ADTTimestampResult.DocumentResult();
                    documentOperationResult.document = _documentById(documentObject.stringField("documentId"));
                    if (documentOperationResult.document == null) {
                        oResult.succeeded = false;
                        oResult.error = "Document is missing";
                        break;
                    }
                    documentOperationResult.succeeded = documentObject.booleanField("succeeded");
                    documentOperationResult.error = documentObject.stringField("error");
                    documentOperationResult.outputFilePath = documentObject.stringField("outputFilePath");
                    ADTException.setupOperationResult(documentOperationResult);
                    oResult.documents.add(documentOperationResult);
                }
            } else {
                oResult.succeeded = false;
                oResult.error = "Internal error: invalid callback JSON (missing documents array)";
            }
        }
        ADTException.setupOperationResult(oResult);
        m_oTimestampCompletionListenerSet.invokeMethodOnAllListeners("onTimestampCompleted", this, oResult);
    }

    /**
     * Shared start for transient verification: session check, busy marker on its own Handler,
     * native start, and the marker cleared again on an error reply.
     */
    private void _startTransientDocumentVerification(String szVerificationServiceURL,
                                                     String szDocumentId,
                                                     boolean transientDocumentRequired,
                                                     boolean enableRESTWebService,
                                                     boolean enableBasicAuthentication,
                                                     String szBasicAuthUsername,
                                                     String szBasicAuthPassword,
                                                     byte[] pinnedPublicKeyHash) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oTransientDocumentVerificationCompletionHandler != null)
                throw ADTException.fromError("A transient document verification process is already in progress");
            m_oTransientDocumentVerificationCompletionHandler = new Handler();
        }
        String szErrorMessage = nativeStartTransientDocumentVerification(m_ptr,
                                                                         szVerificationServiceURL,
                                                                         szDocumentId,
                                                                         transientDocumentRequired,
                                                                         enableRESTWebService,
                                                                         enableBasicAuthentication,
                                                                         szBasicAuthUsername,
                                                                         szBasicAuthPassword,
                                                                         pinnedPublicKeyHash);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oTransientDocumentVerificationCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Abort for the transient marker only, in the usual order: marker and queued posts cleared
     * first, then the native abort.
     */
    private void _abortTransientDocumentVerification() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oTransientDocumentVerificationCompletionHandler == null)
                throw ADTException.fromError("No transient document verification operation in progress");
            m_oTransientDocumentVerificationCompletionHandler.removeCallbacksAndMessages(null);
            m_oTransientDocumentVerificationCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortTransientDocumentVerification(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Rejects any type other than 0, 1 or 2 before the shared marker is set, so a bad type never
     * leaves a verification marked as running.
     */
    private void _startVerification(String szVerificationServiceURL,
                                    int verificationType, // 0 = signature, 1 = timestamp token, 2 = timestamp data
                                    String szPrimaryDocumentId,
                                    String szSecondaryDocumentId,
                                    String szVerificationDate,
                                    boolean recursiveVerification,
                                    boolean enableRESTWebService,
                                    boolean enableBasicAuthentication,
                                    String szBasicAuthUsername,
                                    String szBasicAuthPassword,
                                    byte[] pinnedPublicKeyHash) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        if (verificationType != 0 &&
            verificationType != 1 &&
            verificationType != 2)
            throw ADTException.fromError("Bad verification type");
        // One marker for all three types: while a timestamp-data verification runs, a signature
        // verification start is refused with "already in progress".
        synchronized (this) {
            if (m_oVerificationCompletionHandler != null)
                throw ADTException.fromError("A verification process is already in progress");
            m_oVerificationCompletionHandler = new Handler();
        }
        String szErrorMessage = nativeStartVerification(m_ptr,
                                                        szVerificationServiceURL,
                                                        verificationType,
                                                        szPrimaryDocumentId,
                                                        szSecondaryDocumentId,
                                                        szVerificationDate,
                                                        recursiveVerification,
                                                        enableRESTWebService,
                                                        enableBasicAuthentication,
                                                        szBasicAuthUsername,
                                                        szBasicAuthPassword,
                                                        pinnedPublicKeyHash);
        if (szErrorMessage != null && szErrorMessage.length() > 0) {
            synchronized (this) {
                m_oVerificationCompletionHandler = null;
            }
            throw ADTException.fromError(szErrorMessage);
        }
    }

    /**
     * Cancels the shared verification marker regardless of which of the three types started it.
     */
    private void _abortVerification() throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Session not open");
        synchronized (this) {
            if (m_oVerificationCompletionHandler == null)
                throw ADTException.fromError("No verification operation in progress");
            m_oVerificationCompletionHandler.removeCallbacksAndMessages(null);
            m_oVerificationCompletionHandler = null;
        }
        String szErrorMessage = nativeAbortVerification(m_ptr);
        if (szErrorMessage != null && szErrorMessage.length() > 0)
            throw ADTException.fromError(szErrorMessage);
    }

    /**
     * Gives each counter-signer an id made of its parent's id, a dot and its index, recursing to
     * any depth. For example signer "1" with two counter-signers gives "1.0" and "1.1", and a
     * counter-signer of "1.1" becomes "1.1.0". A null counterSignature list ends the recursion.
     */
    private void _setNestedSignerIdentifier(ADTVOLSigner parentSigner)
    {
        if (parentSigner.counterSignature == null) {
            return;
        }
        int signerIdx = 0;
        for (ADTVOLSigner counterSigner : parentSigner.counterSignature) {
            counterSigner.signerIdentifier = parentSigner.signerIdentifier + "." + String.valueOf(signerIdx);
            _setNestedSignerIdentifier(counterSigner);
            ++signerIdx;
        }
    }
}
