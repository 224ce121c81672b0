/*
 * Wraps a native document handle held in m_ptr and exposes the document's metadata, page geometry
 * and signature locations, forwarding each query to a native method. A null m_ptr marks a closed
 * document: getters then return empty or zero values, and most mutating methods throw. Signature
 * locations merge placeholders kept in Java with PDF signature fields enumerated natively, and
 * both are cached in fields that each change to fields or placeholders clears. Attached PDF views
 * are notified after each change, and `_internalClose` or `delete` release the handle and drop all
 * cached state.
 */
package it.aruba.adt;

import it.aruba.adt.arss.signature.ADTSignatureLocation;
import it.aruba.adt.internal.FileUtils;
import it.aruba.adt.ui.pdf.ADTPDFView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ADTDocument {

    // #region friend class

    public static _InternalDocumentHandle _internalDocumentHandle(){
        return m_oInternalDocumentFriend;
    }

    /**
     * Single shared token handed to `ADTSignatureLocation` constructors;
     * `_internalDocumentHandle()` returns this same instance.
     */
    public static _InternalDocumentHandle m_oInternalDocumentFriend = new _InternalDocumentHandle();
    public static class _InternalDocumentHandle {
        public _InternalDocumentHandle(){}
    }

    /**
     * Plain record that `nativeEnumerateSignatureFields` fills for each PDF signature field;
     * `signatureLocations` wraps each one in an `ADTSignatureLocation` together with this document
     * and the friend token.
     */
    public static class _InternalSignatureField {
        public int iPageIndex;
        public double dPageWidth;
        public double dPageHeight;
        public double dLeft;
        public double dBottom;
        public double dWidth;
        public double dHeight;

        public String szId;

        public boolean bHasAppearance;
        public boolean bHasValue;
    }

    // #endregion

    // #region enums

    public enum Type
    {
        Pdf,
        Xml,
        Generic,
        Unknown,
    }

    /**
     * `signatureLock` maps native codes 0 to 3 onto these in declaration order, and any other code
     * falls back to `Default`.
     */
    public enum Lock
    {
        Default,
        AllowNoModifications,
        AllowFillingForms,
        AllowFormModifications
    }

    // #endregion

    // #region Constants - State Flags

    public static int STATE_FLAG_GRAPHOMETRIC_SIGNATURE_APPLIED = 0x01;
    /**
     * Each flag is a distinct bit, so several can be set at once in the value from `stateFlags()`;
     * test one with a mask, e.g. a value of 0x05 masked with `STATE_FLAG_PADES_SIGNATURE_APPLIED`
     * is nonzero, because the PAdES and graphometric bits are both set.
     */
    public static int STATE_FLAG_XADES_SIGNATURE_APPLIED = 0x02;
    public static int STATE_FLAG_PADES_SIGNATURE_APPLIED = 0x04;
    public static int STATE_FLAG_SENT_TO_DOCFLY = 0x08;
    public static int STATE_FLAG_ARCHIVED_BY_DOCFLY = 0x10;
    public static int STATE_FLAG_PRESENT_IN_STORAGE = 0x20;

    // #endregion

    // #region lifecycle

    public ADTDocument (ADTSession oSession, String szId, ByteBuffer pPtr)
    {
        // The document counts as open as long as this buffer is non-null, and every native call
        // below passes it back.
        m_oSession = oSession;
        m_szId = szId;
        m_ptr = pPtr;

        // The placeholder list is created once here and only cleared later, never set to null;
        // `addSignaturePlaceholder` iterates it without a null check.
        m_aPlaceholders = new ArrayList<ADTSignatureLocation>();

        // filled lazily by signatureLocations()
        m_aSignatureFields = null;
        m_aSignatureLocations = null;

        // The views list stays null until the first attach and returns to null when the last view
        // detaches.
        m_aPDFViews = null;
    }

    public void _internalClose ()
    {
        // Makes closing idempotent: a second call finds `m_ptr` null and does nothing.
        if (m_ptr == null)
            return;

        // The native handle is closed first, but `m_ptr` is only nulled at the end, so
        // `_internalIsOpen()` still returns true while views run their closed callbacks.
        nativeClose(m_ptr);

        if (m_aPDFViews != null)
        {
            for (ADTPDFView oView: m_aPDFViews)
                oView._internalOnDocumentClosed();

            m_aPDFViews.clear();
        }

        m_aPDFViews = null;

        // Placeholders are cleared rather than nulled, and both caches are dropped, so nothing
        // from this document survives the close.
        m_aPlaceholders.clear();
        m_aSignatureFields = null;
        m_aSignatureLocations = null;

        m_oSession = null;
        m_szId = null;

        m_ptr = null;
    }

    // #endregion

    // #region properties

    public ADTSession session ()
    {
        return m_oSession;
    }

    public String id ()
    {
        return  m_szId;
    }

    public String fileName ()
    {
        if (m_ptr == null)
            return "";

        return nativeGetFileName(m_ptr);
    }

    public String fileExtension ()
    {
        if (m_ptr == null)
            return "";

        // The native value must carry an "ext:" prefix; without it the result is "", otherwise the
        // four prefix characters are cut, so "ext:pdf" becomes "pdf".
        String szExtension = nativeGetExtension(m_ptr);
        if (szExtension == null || szExtension.length() < 1)
            return "";

        if (!szExtension.startsWith("ext:"))
            return "";

        return szExtension.substring(4);
    }

    public String author ()
    {
        if (m_ptr == null)
            return "";

        return nativeGetAuthor(m_ptr);
    }

    public String title ()
    {
        if (m_ptr == null)
            return "";

        return nativeGetTitle(m_ptr);
    }

    public String computeSHA256 ()
    {
        if (m_ptr == null)
            return "";

        // The native digest must start with "sha256:"; the length check rejects a bare prefix, so
        // "sha256:" alone gives "" and "sha256:ab12" gives "ab12".
        String szSHA256 = nativeGetSHA256(m_ptr);
        if (szSHA256 == null || szSHA256.length() < 1)
            return "";

        if (!szSHA256.startsWith("sha256:"))
            return "";

        if (szSHA256.length() < 8)
            return "";

        return szSHA256.substring(7);
    }

    public Type type ()
    {
        if (m_ptr == null)
            return Type.Unknown;

        // Native codes 0, 1 and 2 map to `Pdf`, `Xml` and `Generic`; any other value gives
        // `Unknown`.
        switch (nativeGetType(m_ptr))
        {
            case 0:
                return Type.Pdf;
            case 1:
                return Type.Xml;
            case 2:
                return Type.Generic;
            default:
                return Type.Unknown;
        }
    }

    public int stateFlags ()
    {
        if (m_ptr == null)
            return 0;

        return nativeGetStateFlags(m_ptr);
    }

    public Lock signatureLock ()
    {
        if (m_ptr == null)
            return Lock.Default;

        switch (nativeGetSignatureLock(m_ptr))
        {
            case 0:
                return Lock.Default;
            case 1:
                return Lock.AllowNoModifications;
            case 2:
                return Lock.AllowFillingForms;
            case 3:
                return  Lock.AllowFormModifications;
            default:
                return Lock.Default;
        }
    }

    public int pageCount ()
    {
        if (m_ptr == null)
            return 0;

        return nativeGetPageCount(m_ptr);
    }

    public double pageWidth (int iPageIndex)
    {
        if (m_ptr == null)
            return 0.0;

        // The page index goes to native code unchecked here; only `addSignaturePlaceholder`
        // validates it against `pageCount()`.
        return nativeGetPageWidth(m_ptr, iPageIndex);
    }

    public double pageHeight (int iPageIndex)
    {
        if (m_ptr == null)
            return 0.0;

        return nativeGetPageHeight(m_ptr, iPageIndex);
    }

    public List<ADTSignatureLocation> signatureLocations ()
    {
        // Returns null, not an empty list, for a closed document; `findSignatureLocation` checks
        // for that.
        if (m_ptr == null)
            return null;

        // cache hit
        if (m_aSignatureLocations != null)
            return m_aSignatureLocations;

        // Placeholders come first in the rebuilt list, followed by native signature fields, and
        // non-PDF documents get placeholders only. Later calls return this same list instance
        // until a change nulls it.
        m_aSignatureLocations = new ArrayList<ADTSignatureLocation>();

        for (ADTSignatureLocation oLocation: m_aPlaceholders)
            m_aSignatureLocations.add(oLocation);

        if (type() != Type.Pdf)
            return m_aSignatureLocations;

        // possible cache hit
        if (m_aSignatureFields == null)
            m_aSignatureFields = nativeEnumerateSignatureFields(m_ptr, false);

        // possible cache hit
        if (m_aSignatureFields != null)
        {
            // Fields are enumerated with `bOnlyWithValue` false and cached apart from the merged
            // list, so adding a placeholder can rebuild the locations without a native call. If
            // enumeration returns null, no fields are added and enumeration is tried again on the
            // next rebuild.
            for (_InternalSignatureField oField: m_aSignatureFields)
            {
                ADTSignatureLocation oLocation = new ADTSignatureLocation(m_oInternalDocumentFriend, this, oField);
                m_aSignatureLocations.add(oLocation);
            }
        }

        return m_aSignatureLocations;
    }

    public ADTSignatureLocation findSignatureLocation (String szId)
    {
        // Linear search over the merged list, which is rebuilt first if its cache is empty;
        // returns the first location whose id equals `szId`, or null.
        List<ADTSignatureLocation> aLocations = signatureLocations();
        if (aLocations == null)
            return null;

        for (ADTSignatureLocation oLocation: aLocations)
        {
            if (oLocation.id().equals(szId))
                return oLocation;
        }

        return null;
    }

    // #endregion

    // #region methods

    public void createSignatureField (int iPageIndex, double dLeft, double dBottom, double dWidth, double dHeight) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Document not open");

        if (type() != Type.Pdf)
            throw ADTException.fromError("Signature fields can be added only to pdf files");

        // A null or empty string from native code means success; any other text becomes an
        // `ADTException`, and nothing below runs.
        String szError = nativeCreateSignatureField(m_ptr, iPageIndex, dLeft, dBottom, dWidth, dHeight);
        if (szError != null && szError.length() > 0)
            throw ADTException.fromError(szError);

        // Both caches are dropped so the new field appears on the next `signatureLocations` call.
        m_aSignatureLocations = null;
        m_aSignatureFields = null;

        // remove contained placeholder
        if (m_aPlaceholders != null)
        {
            // A placeholder matches when the page agrees and left and bottom agree after flooring,
            // e.g. 100.7 and 100.2 both floor to 100. Only the first match is removed, and the
            // break is required because removing inside a for-each would throw
            // `ConcurrentModificationException` on the next iteration.
            for (ADTSignatureLocation oLocation: m_aPlaceholders)
            {
                if (oLocation.pageIndex() == iPageIndex &&
                        Math.floor(oLocation.left()) == Math.floor(dLeft) &&
                        Math.floor(oLocation.bottom()) == Math.floor(dBottom)) {
                    m_aPlaceholders.remove(oLocation);
                    break;
                }
            }
        }

        if (m_aPDFViews != null)
        {
            // Views are told the document changed after the caches are cleared, so any location
            // query they make sees the new field.
            for (ADTPDFView oView: m_aPDFViews)
                oView._internalOnDocumentModified();
        }
    }

    public void createSignatureField (ADTSignatureLocation oLocation) throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Document not open");

        if (type() != Type.Pdf)
            throw ADTException.fromError("Signature fields can be added only to pdf files");

        // Only placeholders qualify, and the location must be in this document's placeholder list.
        if (oLocation.type() != ADTSignatureLocation.Type.Placeholder)
            throw ADTException.fromError("Can't add signature field to a location that is not a placeholder");

        if (m_aPlaceholders == null || !m_aPlaceholders.contains(oLocation))
            throw ADTException.fromError("No such placeholder");

        String szError = nativeCreateSignatureField(m_ptr,
                oLocation.pageIndex(),
                oLocation.left(),
                oLocation.bottom(),
                oLocation.width(),
                oLocation.height());

        if (szError != null && szError.length() > 0)
            throw ADTException.fromError(szError);

        // The placeholder is removed only after native success; on an error it stays in the list
        // for another try.
        m_aPlaceholders.remove(oLocation);

        m_aSignatureLocations = null;
        m_aSignatureFields = null;

        if (m_aPDFViews != null)
        {
            for (ADTPDFView oView: m_aPDFViews)
                oView._internalOnDocumentModified();
        }
    }

    public ADTSignatureLocation addSignaturePlaceholder (int iPageIndex, double dLeft, double dBottom, double dWidth, double dHeight) throws ADTException {
        if (m_ptr == null)
            throw ADTException.fromError("Document not open");

        if (type() != Type.Pdf)
            throw ADTException.fromError("Signature placeholders can be added only to pdf documents");

        // The page index must lie in [0, pageCount()), so a 3-page document accepts 0 to 2.
        if (iPageIndex < 0 || iPageIndex >= pageCount())
            throw ADTException.fromError("Page value out of range");

        // The id is built from the page and the coordinates scaled by 100 and rounded, e.g. page
        // 0, left 72.5, bottom 100.004 gives "u.0.7250.10000". Two placeholders whose coordinates
        // round to the same hundredth get the same id, and the second is rejected.
        String szId = new StringBuilder("u.")
                .append(String.valueOf(iPageIndex)).append(".")
                .append(String.valueOf(Math.round(dLeft * 100.0))).append(".")
                .append(String.valueOf(Math.round(dBottom * 100.0)))
                .toString();

        for (ADTSignatureLocation oLocation: m_aPlaceholders) {
            if (oLocation.id().equals(szId))
                throw ADTException.fromError("Signature placeholder already exists");
        }

        // The page size is stored in the placeholder alongside its rectangle.
        double dPageWidth = nativeGetPageWidth(m_ptr, iPageIndex);
        double dPageHeight = nativeGetPageHeight(m_ptr, iPageIndex);

        ADTSignatureLocation oPlaceholder = new ADTSignatureLocation(
                m_oInternalDocumentFriend,
                this,
                szId,
                iPageIndex,
                dLeft, dBottom, dWidth, dHeight,
                dPageWidth, dPageHeight);

        // Placeholders live only in this Java list; no native call stores them.
        m_aPlaceholders.add(oPlaceholder);

        // Only the merged list is cleared; the native field cache stays valid because no field was
        // added.
        m_aSignatureLocations = null;

        // Views get the locations-changed notice rather than the document-modified one, since no
        // native call changed the document.
        if (m_aPDFViews != null) {
            for (ADTPDFView oView: m_aPDFViews)
                oView._internalOnDocumentSignatureLocationsChanged();
        }

        return oPlaceholder;
    }

    public void load () throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Document not open");

        // Errors come back as text, following the same convention as `nativeCreateSignatureField`.
        String szError = nativeLoadDocument(m_ptr);
        if (szError != null && szError.length() > 0)
            throw ADTException.fromError(szError);
    }

    public byte[] getAsByteArray () throws ADTException, IOException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Document not open");

        // Reads the bytes from the path that native code reports for this document; an
        // `IOException` from reading propagates unchanged.
        return FileUtils.readFile(_internalPath());
    }

    public void export (String szFilePath)  throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Document not open");

        String szError = nativeExportDocument(m_ptr, szFilePath);
        if (szError != null && szError.length() > 0)
            throw ADTException.fromError(szError);
    }

    public void exportClean (String szFilePath)  throws ADTException
    {
        if (m_ptr == null)
            throw ADTException.fromError("Document not open");

        String szError = nativeExportCleanDocument(m_ptr, szFilePath);
        if (szError != null && szError.length() > 0)
            throw ADTException.fromError(szError);
    }

    public void delete ()
    {
        if (m_ptr == null)
            return;

        // Storage is deleted, then the session is told while `m_oSession` is still set, because
        // `_internalClose` nulls it.
        nativeDeleteStorage(m_ptr);

        m_oSession._internalDocumentDeleted(this);

        _internalClose();
    }

    // #endregion

    // #region internal features

    public boolean _internalIsOpen ()
    {
        return m_ptr != null;
    }

    public void _internalAttachPDFView (ADTPDFView oPdfView)
    {
        // Creates the list on first attach; attaching a view that is already present is ignored,
        // so each view is notified once per event.
        if (m_aPDFViews == null) {
            m_aPDFViews = new ArrayList<ADTPDFView>();
        } else if (m_aPDFViews.indexOf(oPdfView) >= 0) {
            return;
        }

        m_aPDFViews.add(oPdfView);
    }

    public void _internalDetachPDFView (ADTPDFView oPdfView)
    {
        if (m_aPDFViews == null)
            return;

        int iIndex = m_aPDFViews.indexOf(oPdfView);
        if (iIndex < 0)
            return;

        m_aPDFViews.remove(iIndex);

        // An empty list is reset to null so the notification loops skip it.
        if (m_aPDFViews.size() < 1)
            m_aPDFViews = null;
    }

    public void _internalGraphometricSignatureCompleted(int iPageIndex, double dLeft, double dBottom)
    {
        // A graphometric signature is handled exactly like a PAdES one: caches cleared, the
        // matching placeholder removed and views told.
        _internalPAdESSignatureCompleted(iPageIndex, dLeft, dBottom);
    }

    public void _internalPAdESSignatureCompleted (int iPageIndex, double dLeft, double dBottom)
    {
        // The signed area replaces the placeholder on the same page with the same floored left and
        // bottom, using the same match as `createSignatureField`.
        m_aSignatureLocations = null;

        m_aSignatureFields = null;

        // remove contained placeholder
        if (m_aPlaceholders != null)
        {
            for (ADTSignatureLocation oLocation: m_aPlaceholders)
            {
                if (oLocation.pageIndex() == iPageIndex &&
                        Math.floor(oLocation.left()) == Math.floor(dLeft) &&
                        Math.floor(oLocation.bottom()) == Math.floor(dBottom)) {
                            m_aPlaceholders.remove(oLocation);
                            break;
                }
            }
        }

        if (m_aPDFViews != null)
        {
            for (ADTPDFView oView: m_aPDFViews)
                oView._internalOnDocumentModified();
        }
    }

    public String _internalPath ()
    {
        if (m_ptr == null)
            return "";

        return nativeGetPath(m_ptr);
    }

    // #endregion

    // #region fields

    public ADTSession m_oSession;

    public String m_szId;
    /**
     * Handle to the native document; null means closed, and most methods check it before doing
     * anything else.
     */
    public ByteBuffer m_ptr;

    /**
     * Merged cache of placeholders plus signature fields; null means it is rebuilt on the next
     * `signatureLocations` call.
     */
    public ArrayList<ADTSignatureLocation> m_aSignatureLocations;

    public ArrayList<ADTSignatureLocation> m_aPlaceholders;
    /**
     * Cached result of the native field enumeration; null means enumerate again.
     */
    public _InternalSignatureField[] m_aSignatureFields;

    public ArrayList<ADTPDFView> m_aPDFViews;

    // #endregion

    // #region native bridge

    private native String nativeGetFileName (ByteBuffer ptr);
    private native String nativeGetExtension (ByteBuffer ptr);
    private native String nativeGetAuthor (ByteBuffer ptr);
    private native String nativeGetTitle (ByteBuffer ptr);
    private native String nativeGetSHA256 (ByteBuffer ptr);
    private native int nativeGetType (ByteBuffer ptr);
    private native int nativeGetStateFlags (ByteBuffer ptr);
    private native int nativeGetSignatureLock (ByteBuffer ptr);
    private native String nativeGetPath (ByteBuffer ptr);

    private native int nativeGetPageCount (ByteBuffer ptr);
    private native double nativeGetPageWidth (ByteBuffer ptr, int iPageIndex);
    private native double nativeGetPageHeight (ByteBuffer ptr, int iPageIndex);

    private native _InternalSignatureField[] nativeEnumerateSignatureFields (ByteBuffer ptr, boolean bOnlyWithValue);

    /**
     * Natives that change the document return an error string, null or empty on success, which
     * callers pass to `ADTException.fromError`.
     */
    private native String nativeCreateSignatureField (ByteBuffer ptr, int iPageIndex, double dLeft, double dBottom, double dWidth, double dHeight);

    private native String nativeLoadDocument (ByteBuffer ptr);
    /**
     * The callers above ignore the boolean results of close and delete.
     */
    private native boolean nativeClose (ByteBuffer ptr);

    private native String nativeExportDocument (ByteBuffer ptr, String szFilePath);
    private native String nativeExportCleanDocument (ByteBuffer ptr, String szFilePath);
    private native boolean nativeDeleteStorage (ByteBuffer ptr);

    // #endregion

}
