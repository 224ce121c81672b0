/*
 * Drives graphometric signing in the PDF viewer end to end on a fresh stub backend, in
 * Robolectric's native graphics mode. Taps are placed in PDF points scaled to the view. An A4 page
 * is 595 by 842 points, the view width over 595 gives the scale, and a box's y is flipped from the
 * page bottom to the top. After a stylus stroke on the signing pad, the tests check the navigation
 * destination, the error dialog and the signed flags stored with DOC1.
 */
package it.aci.informatica.acisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import androidx.navigation.fragment.NavHostFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import it.aci.informatica.acisign.db.AciDatabase;
import it.aci.informatica.acisign.ui.MainActivity;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;
import kotlin.jvm.internal.Reflection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.StubBackend;

/** Graphometric signing in the viewer: tap the signer's box, sign with the stylus, confirm. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GraphosignJobsTest {
    /**
     * Stylus points as space-separated x,y pairs, drawn on the signing pad.
     */
    private static final String STROKE = "60,60 120,40 200,80 300,50";
    private StubBackend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        RunApp.freshStart();
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
        GlobalContext.stop();
    }

    /** Opens Laura Bianchi's "Atto di vendita" of D2020001 and taps her box (x 330, y 560, 200x60 on the A4 page 1). */
    private void openHerBox() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RunApp.idle();
        RunApp.logIn("operatore1", "password1");
        RunApp.until(() -> RunApp.screen().contains("\"D2020001\""));
        RunApp.tapUntil("D2020001", () -> RunApp.screen().contains("\"Atto di vendita\""));
        RunApp.tapUntil("Atto di vendita", () -> RunApp.screen().contains("viewer_pdfView"));
        RunApp.until(() -> RunApp.screen().contains("viewer_pdfView") && ((PDFView) RunApp.find("viewer_pdfView")).getPageCount() > 0);
        float scale = RunApp.find("viewer_pdfView").getWidth() / 595f;
        // a person taps again while the page is still being drawn
        for (int i = 0; i < 20 && !RunApp.screen().contains("ADTGenericCanvasView"); i++) {
            RunApp.stylus("viewer_pdfView", 430 * scale + "," + (842 - 590) * scale);
        }
    }

    /** Mario Rossi signs his box on page 2 of "Atto di vendita"; the viewer then offers his "Privacy", then closes to the list. */
    @Test
    public void signingHisBoxShowsItSignedThenTheNextDocument() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RunApp.idle();
        RunApp.logIn("operatore1", "password1");
        RunApp.until(() -> RunApp.screen().contains("\"D2020001\""));
        RunApp.tapUntil("D2020001", () -> RunApp.screen().contains("\"Privacy\""));
        RunApp.tapUntil("Privacy", () -> RunApp.screen().contains("viewer_header_list_btn"));
        RunApp.find("viewer_header_list_btn").performClick();
        RunApp.until(() -> RunApp.screen().contains("PopupDecorView"));
        RunApp.tap(RunApp.find("Atto di vendita"));
        RunApp.until(() -> ((PDFView) RunApp.find("viewer_pdfView")).getPageCount() == 2);
        RunApp.find("viewer_page_ind").performClick();
        RunApp.idle();
        ((EditText) RunApp.find("page_number")).setText("2");
        RunApp.find("go_to_page_confirm_btn").performClick();
        // The page number typed is 1-based while getCurrentPage is 0-based, so page 2 is index 1.
        RunApp.until(() -> ((PDFView) RunApp.find("viewer_pdfView")).getCurrentPage() == 1);
        PDFView pdf = (PDFView) RunApp.find("viewer_pdfView");
        float scale = pdf.getWidth() / 595f;
        // a finger drags the page up until its end shows
        int[] at = new int[2];
        pdf.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 13; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 13 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Fourteen events at x 640: DOWN at y 600, MOVEs 100 pixels higher each step to y -600
            // at i 12, and UP at that same point at i 13. 20 ms of looper time passes between
            // events.
            pdf.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + 640, at[1] + 600 - 100 * Math.min(i, 12), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        RunApp.idle();
        // his box: x 60, y 80, 200x60 on page 2
        for (int i = 0; i < 20 && !RunApp.screen().contains("ADTGenericCanvasView"); i++) {
            // Box centre x 60 + 100 = 160, y 80 + 30 = 110 from page 2's bottom. Page 1's 842 plus
            // 842 - 110 is its distance from the document top, shifted by the view's current y
            // offset.
            RunApp.stylus("viewer_pdfView", 160 * scale + "," + ((842 + 842 - 110) * scale + pdf.getCurrentYOffset()));
        }
        RunApp.stylus("fl_draw_sign", STROKE);
        RunApp.find("viewer_footer_signing_confirm").performClick();
        String next = activity.getString(R.string.next_document_to_signt, "Privacy");
        RunApp.until(() -> RunApp.screen().contains("\"" + next + "\""));
        // Only P1's box is stored signed; P2's box in the same DOC1 stays unsigned.
        assertTrue(signed("P1"));
        assertFalse(signed("P2"));
        assertEquals(R.id.pdfViewerFragment, destination());
        RunApp.find("viewer_footer_next_btn").performClick();
        RunApp.until(() -> RunApp.screen().contains("\"Privacy\"") && !RunApp.screen().contains("\"Atto di vendita\""));
        RunApp.find("viewer_header_close_btn").performClick();
        RunApp.until(() -> destination() == R.id.homeFragment);
        assertTrue(RunApp.screen().contains("\"D2020001\""));
    }

    @Test
    public void restartThenConfirmSendsNothing() throws Exception {
        openHerBox();
        RunApp.stylus("fl_draw_sign", STROKE);
        // After restart the confirm leaves the viewer open, shows no error dialog and leaves P2
        // unsigned.
        RunApp.find("viewer_footer_signing_restart").performClick();
        RunApp.idle();
        RunApp.find("viewer_footer_signing_confirm").performClick();
        RunApp.idle();
        assertEquals(R.id.pdfViewerFragment, destination());
        assertFalse(RunApp.screen().contains("d_gs_error_description"));
        assertFalse(signed("P2"));
    }

    @Test
    public void aRefusedUploadShowsTheServersDetail() throws Exception {
        // the app's key setting names another key than the server's
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // The public half of a fresh 2048-bit RSA key, X.509-encoded then Base64, is set before
        // openHerBox builds the activity.
        System.setProperty("acisign.graphosign.key", Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()));
        openHerBox();
        RunApp.stylus("fl_draw_sign", STROKE);
        RunApp.find("viewer_footer_signing_confirm").performClick();
        RunApp.until(() -> RunApp.screen().contains("d_gs_error_description"));
        // The dialog shows the server's refusal text as it came.
        assertTrue(RunApp.screen().contains("\"graphoDataSequence does not decrypt with the server key\""));
        assertFalse(signed("P2"));
    }

    private int destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Whether the stored DOC1 has the person's box signed. */
    private boolean signed(String personId) {
        // Returns the signed flag of the first DOC1 signature whose signer id matches, or false
        // when none does.
        AciDatabase db = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AciDatabase.class), null, null);
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT signatures FROM Document WHERE id = 'DOC1'")) {
            c.moveToFirst();
            for (JsonElement each : JsonParser.parseString(c.getString(0)).getAsJsonArray()) {
                JsonObject signature = each.getAsJsonObject();
                if (signature.getAsJsonObject("signer").get("id").getAsString().equals(personId)) {
                    return signature.get("signed").getAsBoolean();
                }
            }
            return false;
        }
    }
}
