/*
 * Stand-in for the natives of the signature SDK's session (it.aruba.adt.ADTSession, libagicore):
 * a Robolectric shadow. Documents and the graphometric signature are handed on to AgiCore (PDFBox,
 * on the stored file), whose result goes back through _graphometricSignatureCallback. The vendor's
 * remote services (ARSS account and signature services, verification, timestamp, DocFly) are
 * servers that can't be had: their starts answer through the session's own callback that the
 * service is not reachable.
 */
package stubs.host.agicore;

import it.aruba.adt.ADTSession;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Documents and the graphometric signature go to AgiCore; the signature packs the capture figures
 * into name and value pairs and hands AgiCore's result to _graphometricSignatureCallback before
 * the start returns null. Every remote-service start ignores its credentials, options and pinned
 * key hash and never contacts a server. Instead it calls the session's callback at once with
 * succeeded false, an AgiCore error naming the service and URL, and fixed placeholder fields. The
 * proxy URL is only stored on this shadow and read back with a "proxy:" prefix, or as empty if
 * none was set.
 */
@Implements(value = ADTSession.class, isInAndroidSdk = false)
public class ShadowADTSession {

    @RealObject ADTSession real;

    private String proxyUrl;

    /** Kept for the remote services, which are not reachable from here. */
    @Implementation
    protected void nativeSetProxyUrl(ByteBuffer session, String proxyUrl) { this.proxyUrl = proxyUrl; }

    @Implementation
    protected String nativeGetProxyUrl(ByteBuffer session) { return proxyUrl == null ? "" : "proxy:" + proxyUrl; }

    @Implementation
    protected ByteBuffer nativeFindDocument(ByteBuffer session, String szDocumentId) { return AgiCore.findDocument(session, szDocumentId); }

    @Implementation
    protected String nativeEnumerateDocuments(ByteBuffer session) { return AgiCore.enumerateDocuments(session); }

    @Implementation
    protected String nativeCreateDocumentFromFilePath(ByteBuffer session, String szFilePath, boolean bCopyFile) {
        return AgiCore.createDocument(session, null, null, new File(szFilePath), bCopyFile);
    }

    @Implementation
    protected String nativeCreateDocumentFromByteArray(ByteBuffer session, byte[] content, String szBaseName) {
        return AgiCore.createDocument(session, content, szBaseName, null, true);
    }

    @Implementation
    protected boolean nativeClose(ByteBuffer session) {
        AgiCore.closeSession(session);
        return true;
    }

    @Implementation
    protected boolean nativeDeleteStorage(ByteBuffer session) {
        AgiCore.deleteSession(session);
        return true;
    }

    @Implementation
    protected String nativeStartGraphometricSignature(ByteBuffer session, String szDocumentId, String szLocationId,
            int pageIndex, double left, double bottom, double width, double height,
            byte[] appearanceJpeg, byte[] appearanceAlpha, byte[] isoBlob,
            int minX, int minY, int maxX, int maxY, int maxPressure,
            int signBoxLeft, int signBoxBottom, int signBoxWidth, int signBoxHeight, int strokeCount,
            String szDeviceModel, int screenResolutionX, int screenResolutionY, double screenSizeXCm, double screenSizeYCm,
            String szSignerName, String szSignatureReason, String szSignaturePlace, String szSignatureContactInfo) {
        if (AgiCore.findDocument(session, szDocumentId) == null) return AgiCore.error("Document not found");
        AgiCore.Capture c = new AgiCore.Capture();
        c.png = appearanceJpeg;
        c.alpha = appearanceAlpha;
        c.iso = isoBlob;
        Object[] figures = {"MinX", minX, "MinY", minY, "MaxX", maxX, "MaxY", maxY, "MaxPressure", maxPressure,
                "SignBoxLeft", signBoxLeft, "SignBoxBottom", signBoxBottom, "SignBoxWidth", signBoxWidth,
                "SignBoxHeight", signBoxHeight, "StrokeCount", strokeCount, "DeviceModel", szDeviceModel,
                "ScreenResolutionX", screenResolutionX, "ScreenResolutionY", screenResolutionY,
                "ScreenSizeXCm", screenSizeXCm, "ScreenSizeYCm", screenSizeYCm};
        for (int i = 0; i < figures.length; i += 2) c.figures.put((String) figures[i], figures[i + 1]);
        c.name = szSignerName;
        c.reason = szSignatureReason;
        c.place = szSignaturePlace;
        c.contact = szSignatureContactInfo;
        real._graphometricSignatureCallback(AgiCore.graphometricSign(session, szDocumentId, szLocationId,
                pageIndex, left, bottom, width, height, c));
        return null;
    }

    // ---- the vendor's remote services: not reachable from here ----

    private static String unreachable(String service, String url, Object... fields) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("succeeded", false);
        json.put("error", AgiCore.error(service + " not reachable" + (url == null || url.isEmpty() ? "" : ": " + url)));
        for (int i = 0; i < fields.length; i += 2) json.put((String) fields[i], fields[i + 1]);
        return new JSONObject(json).toString();
    }

    @Implementation
    protected String nativeStartAuthMethods(ByteBuffer session, String szWebServicesURL, String szAuthType,
            String szDelegatedDomain, String szUser, String szPassword, String szDelegatedUser,
            boolean enableRESTWebService, boolean enableBasicAuthentication, String szBasicAuthUsername,
            String szBasicAuthPassword, byte[] pinnedPublicKeyHash) {
        real._authMethodsCallback(unreachable("ARSS service", szWebServicesURL, "methods", new JSONArray()));
        return null;
    }

    @Implementation
    protected String nativeStartChangePassword(ByteBuffer session, String szWebServicesURL, String szAuthType,
            String szDelegatedDomain, String szUser, String szPassword, String szNewPassword, String szOTP,
            String szDelegatedUser, boolean enableRESTWebService, boolean enableBasicAuthentication,
            String szBasicAuthUsername, String szBasicAuthPassword, byte[] pinnedPublicKeyHash) {
        real._changePasswordCallback(unreachable("ARSS service", szWebServicesURL));
        return null;
    }

    @Implementation
    protected String nativeStartSendCredential(ByteBuffer session, String szWebServicesURL, String szAuthType,
            String szDelegatedDomain, String szUser, String szPassword, int credentialsType, String szDelegatedUser,
            boolean enableRESTWebService, boolean enableBasicAuthentication, String szBasicAuthUsername,
            String szBasicAuthPassword, byte[] pinnedPublicKeyHash) {
        real._sendCredentialCallback(unreachable("ARSS service", szWebServicesURL, "credentialType", credentialsType));
        return null;
    }

    @Implementation
    protected String nativeStartListCert(ByteBuffer session, String szWebServicesURL, String szAuthType,
            String szDelegatedDomain, String szUser, String szPassword, String szDelegatedUser,
            boolean enableRESTWebService, boolean enableBasicAuthentication, String szBasicAuthUsername,
            String szBasicAuthPassword, byte[] pinnedPublicKeyHash) {
        real._listCertCallback(unreachable("ARSS service", szWebServicesURL));
        return null;
    }

    @Implementation
    protected String nativeStartCAdESSignature(ByteBuffer session, String szDestinationDirectory,
            boolean includeOriginalFilesInResult, String szWebServicesURL, String szAuthType, String szDelegatedDomain,
            String szUser, String szPassword, String szOTP, String szDelegatedUser, String szTSAURL, String szTSAUser,
            String szTSAPassword, boolean enableRESTWebService, boolean enableBasicAuthentication,
            String szBasicAuthUsername, String szBasicAuthPassword, int signatureType, String counterSignatureId,
            byte[] pinnedPublicKeyHash) {
        real._CAdESSignatureCallback(unreachable("ARSS signature service", szWebServicesURL, "documents", new JSONArray()));
        return null;
    }

    @Implementation
    protected String nativeStartPAdESSignature(ByteBuffer session, int pageIndex, double signatureFieldLeft,
            double signatureFieldBottom, double signatureFieldWidth, double signatureFieldHeight,
            byte[] signatureBytesPng, byte[] signatureBytesAlpha, String szSignatureText, String szSignatureName,
            String szSignatureReason, String szSignatureLocation, String szSignatureContactInfo,
            String szWebServicesURL, String szAuthType, String szDelegatedDomain, String szUser, String szPassword,
            String szOTP, String szDelegatedUser, String szTSAURL, String szTSAUser, String szTSAPassword,
            boolean enableRESTWebService, boolean enableBasicAuthentication, String szBasicAuthUsername,
            String szBasicAuthPassword, int signatureType, String alternateDestinationDirectory,
            byte[] pinnedPublicKeyHash) {
        real._PAdESSignatureCallback(unreachable("ARSS signature service", szWebServicesURL, "documents", new JSONArray()));
        return null;
    }

    @Implementation
    protected String nativeStartXAdESSignature(ByteBuffer session, String szWebServicesURL, String szAuthType,
            String szDelegatedDomain, String szUser, String szPassword, String szOTP, String szDelegatedUser,
            String szTSAURL, String szTSAUser, String szTSAPassword, boolean enableRESTWebService,
            boolean enableBasicAuthentication, String szBasicAuthUsername, String szBasicAuthPassword,
            int signatureType, String alternateDestinationDirectory, byte[] pinnedPublicKeyHash) {
        real._XAdESSignatureCallback(unreachable("ARSS signature service", szWebServicesURL, "documents", new JSONArray()));
        return null;
    }

    @Implementation
    protected String nativeStartVerification(ByteBuffer session, String szWebServicesURL, int verificationType,
            String szDocumentId, String szOriginalDocumentId, String szVerificationDate,
            boolean recursiveVerification, boolean enableRESTWebService, boolean enableBasicAuthentication,
            String szBasicAuthUsername, String szBasicAuthPassword, byte[] pinnedPublicKeyHash) {
        real._verificationCallback(unreachable("Verification service", szWebServicesURL, "verificationType", verificationType,
                "primaryDocument", szDocumentId, "secondaryDocument", szOriginalDocumentId));
        return null;
    }

    @Implementation
    protected String nativeStartTransientDocumentVerification(ByteBuffer session, String szWebServicesURL,
            String szDocumentId, boolean transientDocumentRequired, boolean enableRESTWebService,
            boolean enableBasicAuthentication, String szBasicAuthUsername, String szBasicAuthPassword,
            byte[] pinnedPublicKeyHash) {
        real._transientDocumentVerificationCallback(unreachable("Verification service", szWebServicesURL, "document", szDocumentId));
        return null;
    }

    @Implementation
    protected String nativeStartTimestamp(ByteBuffer session, String szTSAURL, String szTSAUser, String szTSAPassword,
            String szPolicy, int timestampType, String szDestinationDirectory, byte[] pinnedPublicKeyHash) {
        real._timestampCallback(unreachable("Timestamp service", szTSAURL, "timestampType", timestampType, "documents", new JSONArray()));
        return null;
    }

    @Implementation
    protected String nativeStartDocFlyCheck(ByteBuffer session, String szDocumentId, String szWebServicesURL,
            String szUsername, String szPassword, byte[] pinnedPublicKeyHash) {
        real._docFlyCheckCallback(unreachable("DocFly service", szWebServicesURL, "documentId", szDocumentId, "checkStatus", 0));
        return null;
    }

    @Implementation
    protected String nativeStartDocFlyUpload(ByteBuffer session, String szDocumentId, String szWebServicesURL,
            String szUsername, String szPassword, String szArchive, String szDestination, String szFileName,
            String szIPDVData, String szDocumentIdentifier, String szDocumentClassName, byte[] pinnedPublicKeyHash) {
        real._docFlyUploadCallback(unreachable("DocFly service", szWebServicesURL, "documentId", szDocumentId));
        return null;
    }
}
