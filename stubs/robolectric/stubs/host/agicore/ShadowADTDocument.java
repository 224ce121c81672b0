/*
 * Stand-in for the natives of the signature SDK's document (it.aruba.adt.ADTDocument, libagicore):
 * a Robolectric shadow handing them on to AgiCore, which reads and writes the stored file with PDFBox.
 */
package stubs.host.agicore;

import it.aruba.adt.ADTDocument;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native looks up the file that AgiCore keeps for the pointer and, where it needs PDF
 * content, loads it again with PDFBox on every call, so nothing is cached between calls. A file
 * whose AgiCore type is not 0, or one that fails to load, gives fixed values instead: 0 for the
 * lock, page count and page sizes, author and title from the file name or empty, and null for the
 * signature fields. Closing and deleting storage always report true.
 */
@Implements(value = ADTDocument.class, isInAndroidSdk = false)
public class ShadowADTDocument {

    @Implementation
    protected String nativeGetFileName(ByteBuffer ptr) {
        File f = AgiCore.file(ptr);
        return f == null ? "" : f.getName();
    }

    @Implementation
    protected String nativeGetExtension(ByteBuffer ptr) {
        String name = nativeGetFileName(ptr);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "ext:" : "ext:" + name.substring(dot + 1);
    }

    @Implementation
    protected String nativeGetAuthor(ByteBuffer ptr) {
        String author = info(ptr) == null ? null : info(ptr).getAuthor();
        return author == null ? "" : author;
    }

    @Implementation
    protected String nativeGetTitle(ByteBuffer ptr) {
        String title = info(ptr) == null ? null : info(ptr).getTitle();
        return title == null || title.isEmpty() ? nativeGetFileName(ptr) : title;
    }

    private static PDDocumentInformation info(ByteBuffer ptr) {
        File f = AgiCore.file(ptr);
        if (AgiCore.type(f) != 0) return null;
        try (PDDocument doc = AgiCore.load(f)) {
            return doc.getDocumentInformation();
        } catch (IOException e) {
            return null;
        }
    }

    @Implementation
    protected String nativeGetSHA256(ByteBuffer ptr) {
        File f = AgiCore.file(ptr);
        return f == null ? "" : AgiCore.sha256(f);
    }

    @Implementation
    protected int nativeGetType(ByteBuffer ptr) { return AgiCore.type(AgiCore.file(ptr)); }

    @Implementation
    protected int nativeGetStateFlags(ByteBuffer ptr) { return AgiCore.stateFlags(AgiCore.file(ptr)); }

    @Implementation
    protected int nativeGetSignatureLock(ByteBuffer ptr) {
        File f = AgiCore.file(ptr);
        if (AgiCore.type(f) != 0) return 0;
        try (PDDocument doc = AgiCore.load(f)) {
            return AgiCore.docMdp(doc);
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected String nativeGetPath(ByteBuffer ptr) {
        File f = AgiCore.file(ptr);
        return f == null ? "" : f.getAbsolutePath();
    }

    @Implementation
    protected int nativeGetPageCount(ByteBuffer ptr) {
        File f = AgiCore.file(ptr);
        if (AgiCore.type(f) != 0) return 0;
        try (PDDocument doc = AgiCore.load(f)) {
            return doc.getNumberOfPages();
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected double nativeGetPageWidth(ByteBuffer ptr, int iPageIndex) { return pageSize(ptr, iPageIndex, true); }

    @Implementation
    protected double nativeGetPageHeight(ByteBuffer ptr, int iPageIndex) { return pageSize(ptr, iPageIndex, false); }

    private static double pageSize(ByteBuffer ptr, int page, boolean width) {
        File f = AgiCore.file(ptr);
        if (AgiCore.type(f) != 0) return 0;
        try (PDDocument doc = AgiCore.load(f)) {
            return page < 0 || page >= doc.getNumberOfPages() ? 0 : AgiCore.pageSize(doc.getPage(page), width);
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected ADTDocument._InternalSignatureField[] nativeEnumerateSignatureFields(ByteBuffer ptr, boolean bOnlyWithValue) {
        File f = AgiCore.file(ptr);
        return AgiCore.type(f) != 0 ? null : AgiCore.signatureFields(f, bOnlyWithValue);
    }

    @Implementation
    protected String nativeCreateSignatureField(ByteBuffer ptr, int iPageIndex, double dLeft, double dBottom, double dWidth, double dHeight) {
        File f = AgiCore.file(ptr);
        if (AgiCore.type(f) != 0) return AgiCore.error("Signature fields can be added only to pdf files");
        return AgiCore.createSignatureField(f, iPageIndex, dLeft, dBottom, dWidth, dHeight);
    }

    /** Every call reads the stored file, so loading only checks that it is there. */
    @Implementation
    protected String nativeLoadDocument(ByteBuffer ptr) {
        File f = AgiCore.file(ptr);
        return f != null && f.isFile() ? "" : AgiCore.error("Document file missing");
    }

    @Implementation
    protected boolean nativeClose(ByteBuffer ptr) {
        AgiCore.closeDocument(ptr);
        return true;
    }

    @Implementation
    protected String nativeExportDocument(ByteBuffer ptr, String szFilePath) { return AgiCore.copy(AgiCore.file(ptr), szFilePath); }

    @Implementation
    protected String nativeExportCleanDocument(ByteBuffer ptr, String szFilePath) { return AgiCore.copy(AgiCore.original(ptr), szFilePath); }

    @Implementation
    protected boolean nativeDeleteStorage(ByteBuffer ptr) {
        AgiCore.deleteDocument(ptr);
        return true;
    }
}
