/*
 * Runs AGIGraphometricLibrary on a plain Robolectric Activity. A document is added with
 * putDocumentToSign, previewed, signed with a signature captured from synthetic stylus events, and
 * read back with getFile so PDFBox can inspect the result. The listener is a dynamic proxy that
 * records the arguments of each onGraphometricSignatureCompleted call in completed and returns
 * null for every call. pdf() builds the input documents: one plain, and one whose catalog carries
 * a DocMDP permission that forbids changes, which the library must refuse.
 */
package it.aruba.agimobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import it.aruba.adt.internal.pdfviewer.PDFView;
import it.aruba.agimobile.core.AGIGraphometricCanvas;
import it.aruba.agimobile.core.AGIGraphometricData;
import it.aruba.agimobile.core.AGIPDFView;
import it.aruba.agimobile.core.AGISignatureDeviceType;
import it.aruba.agimobile.core.AGISignatureInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's own local flow on its native core's stand-in (stubs/robolectric/stubs/host/agicore). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkLocalFlowTest {

    private Activity activity;
    /**
     * One entry per completion callback, holding its raw argument array; index 2 is read as the
     * success flag.
     */
    private final List<Object[]> completed = new ArrayList<>();
    private AGIGraphometricLibrary library;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AGIGraphometricLibrary.Listener listener = (AGIGraphometricLibrary.Listener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AGIGraphometricLibrary.Listener.class}, (p, m, args) -> {
                    if (m.getName().equals("onGraphometricSignatureCompleted")) completed.add(args);
                    return null;
                });
        library = new AGIGraphometricLibrary(activity, "voucher", listener);
    }

    /** Two A4 pages, the first with a black square in its lower left corner; with DocMDP P=1 when locked. */
    private static byte[] pdf(boolean locked) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A4));
            doc.addPage(new PDPage(PDRectangle.A4));
            try (PDPageContentStream cs = new PDPageContentStream(doc, doc.getPage(0))) {
                // PDF user space has its origin at the lower left, so this 100x100 square sits in
                // that corner; the preview check therefore samples near the bitmap's bottom rows.
                cs.addRect(0, 0, 100, 100);
                cs.fill();
            }
            if (locked) {
                COSDictionary params = new COSDictionary();
                // P = 1 is the DocMDP level that permits no changes; the dictionaries below build
                // /Perms /DocMDP with a /Reference array holding this transform.
                params.setInt(COSName.P, 1);
                COSDictionary reference = new COSDictionary();
                reference.setItem(COSName.TRANSFORM_METHOD, COSName.DOCMDP);
                reference.setItem(COSName.TRANSFORM_PARAMS, params);
                COSDictionary signature = new COSDictionary();
                signature.setItem(COSName.REFERENCE, new COSArray(Arrays.asList(reference)));
                COSDictionary perms = new COSDictionary();
                perms.setItem(COSName.DOCMDP, signature);
                doc.getDocumentCatalog().getCOSObject().setItem(COSName.PERMS, perms);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Builds a one-pointer stylus event with pressure 0.5. Down time is set to each event's own
     * time, precisions are 1, and meta state, buttons, device, edge flags, source and flags are 0.
     */
    private static MotionEvent event(long t, int action, float x, float y) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        c.pressure = 0.5f;
        return MotionEvent.obtain(t, t, action, 1, new MotionEvent.PointerProperties[] {p},
                new MotionEvent.PointerCoords[] {c}, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    private AGIGraphometricData captureSignature() {
        AGIGraphometricCanvas canvas = new AGIGraphometricCanvas(activity, 0, AGISignatureDeviceType.Huawei);
        activity.setContentView(canvas, new ViewGroup.LayoutParams(400, 200));
        shadowOf(Looper.getMainLooper()).idle();
        // The host draws no window: draw the canvas once, as the screen does before the pen touches it.
        canvas.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // One stroke: down at (50, 50), move to (150, 120), up at (300, 80), 10 ms apart.
        canvas.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 50, 50));
        canvas.dispatchTouchEvent(event(t + 10, MotionEvent.ACTION_MOVE, 150, 120));
        canvas.dispatchTouchEvent(event(t + 20, MotionEvent.ACTION_UP, 300, 80));
        return canvas.capture();
    }

    @Test
    public void signsAPdfInANewFieldAtThePageAndRectangleAsked() throws Exception {
        File source = new File(activity.getCacheDir(), "contract.pdf");
        java.nio.file.Files.write(source.toPath(), pdf(false));
        // The returned id names the document in every later library call.
        String id = library.putDocumentToSign(source.getAbsolutePath());
        assertEquals(AGIGraphometricLibrary.FileStatus.NeverSigned, library.getSignDocumentStatus(id));

        View preview = library.showDocumentPreview(id);
        activity.setContentView(preview, new ViewGroup.LayoutParams(600, 800));
        shadowOf(Looper.getMainLooper()).idle();
        PDFView pages = ((AGIPDFView) preview).getPDFView();
        assertEquals(2, pages.getPageCount());
        // Drawing into an offscreen bitmap makes the view render its pages, which fills the
        // m_aPageBitmaps read next.
        pages.draw(new Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)));
        Bitmap first = pages.m_aPageBitmaps.get(0);
        // Black near the lower left and white near the upper right show the square was rendered in
        // place with the right orientation.
        assertEquals(Color.BLACK, first.getPixel(10, first.getHeight() - 10));
        assertEquals(Color.WHITE, first.getPixel(first.getWidth() - 10, 10));

        AGISignatureInfo info = new AGISignatureInfo();
        info.setSignerName("Mario Rossi");
        info.setSignatureReason("Contract");
        // Page 1 is the second page (indexes are 0-based, as the check on doc.getPage(1) shows); x
        // 100, y 200, width 150, height 60 come back as the widget rectangle's lower-left corner
        // and size.
        library.graphometricSignDocument(id, 1, 100, 200, 150, 60, captureSignature(), info);
        // Idling delivers anything posted to the main looper, such as the completion callback,
        // before it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, completed.size());
        assertTrue((Boolean) completed.get(0)[2]);
        assertEquals(AGIGraphometricLibrary.FileStatus.Signed, library.getSignDocumentStatus(id));
        File signed = new File(activity.getCacheDir(), "signed.pdf");
        library.getFile(id, signed.getAbsolutePath());
        try (PDDocument doc = Loader.loadPDF(signed)) {
            // The source PDF has no form, so the first AcroForm field is the one the signing
            // added.
            PDSignatureField field = (PDSignatureField) doc.getDocumentCatalog().getAcroForm().getFields().get(0);
            assertEquals(doc.getPage(1), field.getWidgets().get(0).getPage());
            PDRectangle r = field.getWidgets().get(0).getRectangle();
            assertEquals(Arrays.asList(100f, 200f, 150f, 60f), Arrays.asList(r.getLowerLeftX(), r.getLowerLeftY(), r.getWidth(), r.getHeight()));
            assertEquals("Mario Rossi", field.getSignature().getName());
            assertEquals("Contract", field.getSignature().getReason());
            assertNotNull(field.getWidgets().get(0).getAppearance());
            // The signature dictionary must carry a non-empty GraphometricData stream holding the
            // captured data.
            assertTrue(field.getSignature().getCOSObject().getCOSStream(COSName.getPDFName("GraphometricData")).getLength() > 0);
        }
    }

    @Test
    public void aDocumentLockedAgainstChangesIsRefused() throws Exception {
        String id = library.putDocumentToSign(pdf(true), "pdf");
        try {
            // The refusal is expected as an exception from this call; the listener must not hear
            // of it.
            library.graphometricSignDocument(id, 0, 100, 200, 150, 60, captureSignature(), new AGISignatureInfo());
            fail("signed a locked document");
        } catch (Exception e) {
            assertEquals("The document is locked and cannot be signed", e.getMessage());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(completed.isEmpty());
        assertEquals(AGIGraphometricLibrary.FileStatus.NeverSigned, library.getSignDocumentStatus(id));
        // ISO-8859-1 maps each byte to one char, so the raw PDF bytes can be searched for /Sig
        // without decoding errors.
        assertFalse(new String(library.getFile(id), "ISO-8859-1").contains("/Sig"));
    }
}
