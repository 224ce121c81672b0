/*
 * Stand-in for android.graphics.pdf.PdfRenderer (native pdfium in the platform, which Robolectric
 * does not shadow), as the signature SDK's PDF view (it.aruba.adt.internal.pdfviewer.PDFView) uses
 * it: a Robolectric shadow that reads the document from the file descriptor with PDFBox. Its pages
 * are ShadowPdfRendererPage.
 */
package stubs.host.agicore;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject PdfRenderer real;
    PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        if (input == null) throw new NullPointerException("input cannot be null");
        // The descriptor stays the caller's to close: the stream over it is left open.
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        document = Loader.loadPDF(bytes.toByteArray());
    }

    @Implementation
    protected int getPageCount() {
        throwIfClosed();
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        throwIfClosed();
        if (index < 0 || index >= document.getNumberOfPages()) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        throwIfClosed();
        try {
            document.close();
        } catch (IOException ignored) {
            // read from memory: nothing to release
        }
        document = null;
    }

    @Implementation
    protected void finalize() { }

    private void throwIfClosed() {
        if (document == null) throw new IllegalStateException("Already closed");
    }
}
