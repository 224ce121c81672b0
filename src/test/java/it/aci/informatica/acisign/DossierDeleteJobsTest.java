/*
 * Runs MainActivity against a fresh stub backend, logged in as operatore1, and deletes dossiers or
 * fails to sign them through the UI. Each test then checks both the screen and the state column of
 * the app's local Dossier table. Waits and asserts match quoted texts and "#"-prefixed view ids in
 * RunApp.screen(), often by counting split pieces. The private helpers tap rows, find a group's
 * delete link by searching the view tree, and walk the remote-sign dialogs. One helper also signs
 * a dossier through the backend's HTTP API, outside the app.
 */
package it.aci.informatica.acisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonParser;
import it.aci.informatica.acisign.db.AciDatabase;
import it.aci.informatica.acisign.ui.MainActivity;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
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
import stubs.backend.StubBackend;

/** Delete a dossier (detail and multi view), the multi view's selection and the remote-sign failures that lead to a delete, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DossierDeleteJobsTest {
    private StubBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void logIn() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        RunApp.freshStart();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        RunApp.idle();
        RunApp.logIn("operatore1", "password1");
        // Login counts as done once D2020001 shows as a quoted text, so each test starts on the
        // filled list.
        RunApp.until(() -> RunApp.screen().contains("\"D2020001\""));
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        backend.stop();
        GlobalContext.stop();
    }

    @Test
    public void deleteFromTheDetailEndsTheDialogAndTellsARefusal() throws Exception {
        select("D2020002");
        RunApp.until(() -> RunApp.screen().contains("#delete_dossier"));
        // The dossier is signed on the server after its detail is open but before delete, so the
        // app's local copy still offers the delete link.
        signElsewhere("D2020002");
        RunApp.find("delete_dossier").performClick();
        RunApp.until(() -> RunApp.screen().contains("#delete_dossier_confirm_btn"));
        RunApp.find("delete_dossier_confirm_btn").performClick();
        RunApp.until(() -> RunApp.screen().contains("awaiting confirmation"));
        String screen = RunApp.screen();
        // The refusal shows the delete_dossier_failure string and the confirm dialog is gone. The
        // local row takes the CONFIRMED_PENDING state instead of being removed.
        assertTrue(screen, screen.contains("\"" + controller.get().getString(R.string.delete_dossier_failure) + "\""));
        assertFalse(screen, screen.contains("#delete_dossier_confirm_btn"));
        assertEquals("CONFIRMED_PENDING", state("D2020002"));

        // The close button is found by its label, not an id. A second dossier is then deleted with
        // no remote signing: its row and delete link vanish and its local row is gone.
        RunApp.find(controller.get().getString(R.string.close_btn)).performClick();
        select("D2020004");
        RunApp.until(() -> RunApp.screen().contains("#delete_dossier"));
        RunApp.find("delete_dossier").performClick();
        RunApp.until(() -> RunApp.screen().contains("#delete_dossier_confirm_btn"));
        RunApp.find("delete_dossier_confirm_btn").performClick();
        RunApp.until(() -> !RunApp.screen().contains("\"D2020004\""));
        screen = RunApp.screen();
        assertFalse(screen, screen.contains("\"D2020004\"") || screen.contains("#delete_dossier"));
        assertNull(state("D2020004"));
    }

    @Test
    public void deleteFromTheMultiViewDeletesThatGroupsDossier() throws Exception {
        RunApp.find("home_multisign_check").performClick();
        select("D2020003");
        select("D2020004");
        // split with limit -1 yields one piece more than the matches, so length 3 means two delete
        // links, one per selected dossier's group.
        RunApp.until(() -> RunApp.screen().split("#delete_dossier \"", -1).length == 3);
        deleteLinkOf("D2020004").performClick();
        RunApp.until(() -> RunApp.screen().contains("#delete_dossier_confirm_btn"));
        RunApp.find("delete_dossier_confirm_btn").performClick();
        RunApp.until(() -> state("D2020004") == null && !RunApp.screen().contains("#delete_dossier_confirm_btn"));
        assertNull(state("D2020004"));
        // Only D2020004's group link was tapped, so D2020003 keeps its row, in CONFIRMED_ERROR.
        assertEquals("CONFIRMED_ERROR", state("D2020003"));
        assertFalse(RunApp.screen().contains("#delete_dossier_confirm_btn"));
    }

    @Test
    public void turningMultisignOffClearsASelectionOfSeveral() throws Exception {
        RunApp.find("home_multisign_check").performClick();
        select("D2020003");
        select("D2020004");
        RunApp.until(() -> RunApp.screen().split("#delete_dossier \"", -1).length == 3);
        // Tapping the multisign check a second time, with two dossiers selected, must drop every
        // delete link.
        RunApp.find("home_multisign_check").performClick();
        RunApp.until(() -> !RunApp.screen().contains("#delete_dossier"));
        assertFalse(RunApp.screen(), RunApp.screen().contains("#delete_dossier"));
    }

    @Test
    public void wrongOtpOnSeveralDossiersShowsTheReasonAndTheNewStates() throws Exception {
        RunApp.find("home_multisign_check").performClick();
        select("D2020002");
        select("D2020003");
        // Uses the PIN that signElsewhere signs with and a different OTP, so only the OTP differs
        // from a signing the backend accepts.
        sign("12345678", "000000");
        String reason = "OTP non valido: richiedere un nuovo OTP";
        // The reason must show twice, once per selected dossier: 2 matches give 3 split pieces.
        RunApp.until(() -> RunApp.screen().split(reason, -1).length == 3);
        assertEquals(RunApp.screen(), 3, RunApp.screen().split(reason, -1).length);
        assertEquals("CONFIRMED_ERROR_NEWOTP", state("D2020002"));
        assertEquals("CONFIRMED_ERROR_NEWOTP", state("D2020003"));
    }

    @Test
    public void closingThePinErrorDialogOffersToDeleteTheSignedDossierOnly() throws Exception {
        select("D2020002");
        // The OTP that signElsewhere uses with a different PIN, so here only the PIN differs.
        sign("00000000", "123456");
        RunApp.until(() -> RunApp.screen().contains("#d_rsign_failure_close_btn"));
        assertTrue(RunApp.screen(), RunApp.screen().contains("\"PIN non valido\""));
        RunApp.find("d_rsign_failure_close_btn").performClick();
        RunApp.until(() -> RunApp.screen().contains("#delete_dossier_confirm_btn"));
        RunApp.find("delete_dossier_confirm_btn").performClick();
        RunApp.until(() -> state("D2020002") == null);
        assertNull(state("D2020002"));
        // Every other dossier must keep its local row, so the delete offered after the PIN error
        // removes only D2020002.
        for (String other : new String[]{"D2020001", "D2020003", "D2020004", "D2020005"}) {
            assertNotNull(other, state(other));
        }
    }

    /** Taps the list row of the dossier. */
    private static void select(String dossierId) throws Exception {
        // Climbs from the view found for the id to its nearest clickable ancestor; a view that is
        // already clickable is clicked directly.
        View row = RunApp.find(dossierId);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        RunApp.idle();
    }

    /** The "Elimina pratica" link of the dossier's group in the multi view. */
    private static View deleteLinkOf(String dossierId) {
        // Finds the TextView reading the dossier id, then climbs to the first ancestor holding a
        // delete_dossier view. Stopping there keeps findViewById from returning another group's
        // link.
        View header = text(RunApp.find("dossier_detail_documents_recycler"), dossierId);
        while (header.findViewById(R.id.delete_dossier) == null) header = (View) header.getParent();
        return header.findViewById(R.id.delete_dossier);
    }

    private static View text(View v, String text) {
        // Depth-first, children in order: the first TextView whose text equals the string exactly
        // wins, else null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Signs the selected dossiers remotely: confirms the reading, then types PIN and OTP. */
    private static void sign(String pin, String otp) throws Exception {
        // Each dialog step waits for its view before the next tap. The result of the sign tap is
        // left to the caller's own wait.
        RunApp.find("home_sign_btn").performClick();
        RunApp.until(() -> RunApp.screen().contains("#confirm_reading_switch"));
        RunApp.find("confirm_reading_switch").performClick();
        RunApp.find("confirm_reading_continue_btn").performClick();
        RunApp.until(() -> RunApp.screen().contains("#dialog_sign_pin"));
        ((EditText) RunApp.find("dialog_sign_pin")).setText(pin);
        ((EditText) RunApp.find("dialog_sign_otp")).setText(otp);
        RunApp.find("dialog_sign_sign_btn").performClick();
        RunApp.idle();
    }

    /** Another tablet of the operator signs the dossier, so the server holds it CONFIRMED_PENDING. */
    private void signElsewhere(String dossierId) throws Exception {
        // Gets its own token through a password grant, apart from the app's session. The OTP
        // call's "data" field is the transaction id that the remotesign body must carry.
        String token = JsonParser.parseString(post(null, "oauth/token", "grant_type=password&client_id=signer&username=operatore1&password=password1"))
                .getAsJsonObject().get("access_token").getAsString();
        String transaction = JsonParser.parseString(post(token, "rest/otp", "")).getAsJsonObject().get("data").getAsString();
        // The JSON body is built by concatenation, so dossierId goes in exactly as given.
        post(token, "rest/remotesign", "{\"idDossier\":\"" + dossierId + "\",\"pin\":\"12345678\",\"otp\":\"123456\",\"idTransaction\":\"" + transaction + "\"}");
    }

    private String post(String token, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.authUrl() + path)).POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) request.header("Authorization", "Bearer " + token);
        // HttpClient does not throw on an error status, so the body is returned whatever the
        // status.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The dossier's state in the app's database, null once it is gone. */
    private static String state(String dossierId) {
        // Koin's get takes a Kotlin class, so the Java class goes through
        // Reflection.getOrCreateKotlinClass, with no qualifier and no parameters.
        AciDatabase db = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AciDatabase.class), null, null);
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT dossierState FROM Dossier WHERE id = ?", new Object[]{dossierId})) {
            // No matching row gives null, which the tests read as the dossier deleted locally.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
