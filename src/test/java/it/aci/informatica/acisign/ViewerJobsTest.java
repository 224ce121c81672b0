/*
 * Drives MainActivity against a StubBackend. Setup logs in, waits for dossier D2020001 in the list
 * and opens it, and each test then works the PDF viewer by tapping its views. Helpers read the
 * current navigation destination and the page indicator text, such as "1/2". Steps poll with
 * RunApp.until because loading and rendering finish after the taps return. Teardown destroys the
 * activity, stops the backend and stops Koin's global context.
 */
package it.aci.informatica.acisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import com.github.barteksc.pdfviewer.PDFView;
import it.aci.informatica.acisign.ui.MainActivity;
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

/** A dossier's PDF documents in the viewer (pdfium's natives by the PDFBox stand-in), from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ViewerJobsTest {
    /**
     * Stopped in teardown, and stopped early by the test whose download must fail.
     */
    private StubBackend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        RunApp.freshStart();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RunApp.idle();
        RunApp.logIn("operatore1", "password1");
        // The quoted dossier code in the screen dump shows the list has loaded before it is
        // tapped.
        RunApp.until(() -> RunApp.screen().contains("\"D2020001\""));
        RunApp.tapUntil("D2020001", () -> RunApp.screen().contains("\"Privacy\""));
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        backend.stop();
        GlobalContext.stop();
    }

    /**
     * Reaches the viewer, then waits until the indicator reads the expected text, e.g. "1/2" for
     * page one of two, so the asserts that follow see a loaded document.
     */
    private void open(String document, String indicator) throws Exception {
        RunApp.tapUntil(document, () -> destination() == R.id.pdfViewerFragment);
        RunApp.until(() -> destination() == R.id.pdfViewerFragment && indicator().equals(indicator));
    }

    private int destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    /**
     * Yields the empty string while no indicator is in the screen dump, so polling with equals
     * never looks up a missing view; the failed-download test asserts exactly this value.
     */
    private String indicator() {
        return RunApp.screen().contains("viewer_page_ind") ? ((TextView) RunApp.find("viewer_page_ind")).getText().toString() : "";
    }

    private PDFView pdfView() {
        return (PDFView) RunApp.find("viewer_pdfView");
    }

    /**
     * Opens the go-to-page dialog by tapping the indicator, types a 1-based page number unless
     * page is null (as for the first and last buttons), then taps the given button and idles.
     */
    private void goTo(String button, String page) throws Exception {
        RunApp.find("viewer_page_ind").performClick();
        RunApp.idle();
        if (page != null) ((EditText) RunApp.find("page_number")).setText(page);
        RunApp.find(button).performClick();
        RunApp.idle();
    }

    @Test
    public void pagesGoToPageAndCloseBackToTheList() throws Exception {
        open("Atto di vendita", "1/2");
        assertEquals(2, pdfView().getPageCount());
        goTo("go_to_page_confirm_btn", "2");
        RunApp.until(() -> indicator().equals("2/2"));
        // getCurrentPage is 0-based: indicator "2/2" corresponds to page 1.
        assertEquals(1, pdfView().getCurrentPage());
        goTo("go_to_first_page", null);
        RunApp.until(() -> indicator().equals("1/2"));
        assertEquals(0, pdfView().getCurrentPage());
        goTo("go_to_last_page", null);
        RunApp.until(() -> indicator().equals("2/2"));
        assertEquals(1, pdfView().getCurrentPage());
        // Page 5 is past the two-page document, so the dialog stays open with the range error and
        // no jump.
        goTo("go_to_page_confirm_btn", "5");
        assertEquals("Inserisci un numero di pagina compreso tra 1 e 2", String.valueOf(((EditText) RunApp.find("page_number")).getError()));
        ((EditText) RunApp.find("page_number")).setText("12345678901");
        RunApp.find("go_to_page_confirm_btn").performClick();
        assertEquals("Inserisci un numero di pagina compreso tra 1 e 2", String.valueOf(((EditText) RunApp.find("page_number")).getError()));
        RunApp.find("pdf_fast_page_close_btn").performClick();
        RunApp.idle();
        // Closing the dialog after the refused entries leaves the viewer on the last page it
        // reached.
        assertEquals(1, pdfView().getCurrentPage());

        RunApp.find("viewer_header_close_btn").performClick();
        RunApp.until(() -> destination() == R.id.homeFragment);
        assertEquals(R.id.homeFragment, destination());
        assertTrue(RunApp.screen().contains("\"D2020005\""));
    }

    @Test
    public void documentListMarksTheCurrentAndSwitches() throws Exception {
        open("Privacy", "1/1");
        // The document list marks the open document with this colour.
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        RunApp.find("viewer_header_list_btn").performClick();
        // The popup's decor view in the screen dump shows the list window is open.
        RunApp.until(() -> RunApp.screen().contains("PopupDecorView"));
        assertTrue(accent != ((TextView) RunApp.find("Atto di vendita")).getCurrentTextColor());
        RunApp.tap(RunApp.find("Atto di vendita"));
        RunApp.until(() -> indicator().equals("1/2"));
        assertEquals("1/2", indicator());
        assertEquals(2, pdfView().getPageCount());
        assertTrue(!RunApp.screen().contains("PopupDecorView"));
        RunApp.find("viewer_header_list_btn").performClick();
        RunApp.until(() -> RunApp.screen().contains("PopupDecorView"));
        // After the switch the chosen document is the open one, so it now carries the accent
        // colour.
        assertEquals(accent, ((TextView) RunApp.find("Atto di vendita")).getCurrentTextColor());
    }

    @Test
    public void aPdfThatCannotBeHadLeavesTheViewerEmpty() throws Exception {
        // With the backend stopped the PDF cannot be fetched, yet navigation still reaches the
        // viewer, which then has no pages and no indicator.
        backend.stop();
        RunApp.tapUntil("Privacy", () -> destination() == R.id.pdfViewerFragment);
        RunApp.idle();
        assertEquals(R.id.pdfViewerFragment, destination());
        assertEquals(0, pdfView().getPageCount());
        assertEquals("", indicator());
    }
}
