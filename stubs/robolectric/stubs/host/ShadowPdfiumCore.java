package stubs.host;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for pdfium's natives (com.github.barteksc:pdfium-android): its libjniPdfium is an
 * Android build that can't load on the JVM, so this Robolectric shadow of
 * {@link PdfiumCore}'s native methods hands on to Apache PDFBox. Document and page "pointers"
 * are handles into the tables below. It covers what the app and the PDF view call: open from
 * memory and from a file descriptor, page count, load/close page, page size in points and in
 * pixels, page size by index, render a page into a bitmap (drawn by PDFBox), meta text, links
 * (none are handed on), close document.
 */
@Implements(value = PdfiumCore.class, isInAndroidSdk = false)
public class ShadowPdfiumCore {
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, PDDocument> documents = new ConcurrentHashMap<>();
    /** page handle -> {document handle, page index} */
    private static final Map<Long, long[]> pages = new ConcurrentHashMap<>();
    /** PdfiumCore hands the fd number of a ParcelFileDescriptor to the native open; here a handle */
    private static final Map<Integer, ParcelFileDescriptor> descriptors = new ConcurrentHashMap<>();

    @Implementation
    protected static int getNumFd(ParcelFileDescriptor fd) {
        int handle = (int) handles.incrementAndGet();
        descriptors.put(handle, fd);
        return handle;
    }

    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        ParcelFileDescriptor descriptor = descriptors.remove(fd);
        if (descriptor == null) throw new IOException("cannot create document: bad file descriptor");
        // not closed here: closing the stream would close the descriptor, which PdfiumCore closes
        FileChannel channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) >= 0) { }
        return nativeOpenMemDocument(bytes.array(), password);
    }

    @Implementation
    protected long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        PDDocument document;
        try {
            document = Loader.loadPDF(data, password == null ? "" : password);
        } catch (IOException e) {
            throw new IOException("cannot create document: " + e.getMessage(), e);
        }
        long handle = handles.incrementAndGet();
        documents.put(handle, document);
        return handle;
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) throws IOException {
        PDDocument document = documents.remove(docPtr);
        if (document != null) {
            synchronized (document) {
                document.close();
            }
        }
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return documents.get(docPtr).getNumberOfPages();
    }

    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        long handle = handles.incrementAndGet();
        pages.put(handle, new long[] {docPtr, pageIndex});
        return handle;
    }

    @Implementation
    protected void nativeClosePage(long pagePtr) {
        pages.remove(pagePtr);
    }

    @Implementation
    protected int nativeGetPageWidthPoint(long pagePtr) {
        return (int) points(pagePtr)[0];
    }

    @Implementation
    protected int nativeGetPageHeightPoint(long pagePtr) {
        return (int) points(pagePtr)[1];
    }

    @Implementation
    protected int nativeGetPageWidthPixel(long pagePtr, int dpi) {
        return (int) (points(pagePtr)[0] * dpi / 72);
    }

    @Implementation
    protected int nativeGetPageHeightPixel(long pagePtr, int dpi) {
        return (int) (points(pagePtr)[1] * dpi / 72);
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        float[] size = points(documents.get(docPtr), pageIndex);
        return new Size((int) (size[0] * dpi / 72), (int) (size[1] * dpi / 72));
    }

    /**
     * Draws the page scaled to drawSizeHor x drawSizeVer with its top left corner at
     * (startX, startY) of the bitmap, on white, as pdfium does.
     */
    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
            int drawSizeHor, int drawSizeVer, boolean renderAnnot) throws IOException {
        long[] page = pages.get(pagePtr);
        PDDocument document = documents.get(page[0]);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        Graphics2D graphics = image.createGraphics();
        // PDFBox clears the page's area with the background before drawing
        graphics.setBackground(Color.WHITE);
        graphics.translate(startX, startY);
        synchronized (document) {
            float[] size = points(document, (int) page[1]);
            PDFRenderer renderer = new PDFRenderer(document);
            if (!renderAnnot) renderer.setAnnotationsFilter(annotation -> false);
            renderer.renderPageToGraphics((int) page[1], graphics, drawSizeHor / size[0], drawSizeVer / size[1]);
        }
        graphics.dispose();
        image.getRGB(0, 0, width, height, pixels, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected String nativeGetDocumentMetaText(long docPtr, String tag) {
        String value = documents.get(docPtr).getDocumentInformation().getCOSObject().getString(tag);
        return value == null ? "" : value;
    }

    @Implementation
    protected long[] nativeGetPageLinks(long pagePtr) {
        return new long[0];
    }

    private static float[] points(long pagePtr) {
        long[] page = pages.get(pagePtr);
        return points(documents.get(page[0]), (int) page[1]);
    }

    /** The page's width and height in points (its crop box, turned by its rotation), as pdfium reports them. */
    private static float[] points(PDDocument document, int pageIndex) {
        synchronized (document) {
            PDPage page = document.getPage(pageIndex);
            PDRectangle box = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            return new float[] {turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight()};
        }
    }
}
