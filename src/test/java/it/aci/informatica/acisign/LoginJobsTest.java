/*
 * Drives MainActivity under Robolectric against a StubBackend started before each test, using
 * RunApp's helpers to type, click and pump the main looper, then checks the navigation
 * destination, the SP_AUTH preferences and the Dossier table. The activity is built lazily, by
 * launch or on the first logIn, so a test can set a system property before the app starts. After
 * each test, stop destroys the activity, then stops the backend, then stops Koin.
 */
package it.aci.informatica.acisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.textfield.TextInputLayout;
import it.aci.informatica.acisign.db.AciDatabase;
import it.aci.informatica.acisign.ui.MainActivity;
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

/** Log in, leave, profile dialog, log out and "server not reachable", from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LoginJobsTest {
    private StubBackend backend;
    /**
     * Null until launch runs, which is why stop checks it before tearing the activity down.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        // Robolectric reuses one class loader, so the app's static auth state is reset before
        // every test.
        RunApp.freshStart();
    }

    private void launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets the login screen lay out before any find looks for its views.
        RunApp.idle();
    }

    @After
    public void stop() {
        // observers of the app's static events must not outlive the test
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
        GlobalContext.stop();
    }

    private void logIn(String user, String password) throws Exception {
        // Only the first call builds the activity, so a second logIn in one test types into the
        // screen already shown instead of relaunching.
        if (activity == null) launch();
        RunApp.logIn(user, password);
        RunApp.idle();
    }

    /**
     * Reads the current destination id of the NavController inside nav_host_fragment.
     */
    private int destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    private SharedPreferences auth() {
        return activity.getSharedPreferences("SP_AUTH", Context.MODE_PRIVATE);
    }

    @Test
    public void logInStoresTheTokenAndReturnsHome() throws Exception {
        logIn("operatore1", "password1");
        // until gives up silently after 200 rounds of 50 ms, so the assert that follows is what
        // reports a timeout.
        RunApp.until(() -> destination() == R.id.homeFragment);
        assertEquals(R.id.homeFragment, destination());
        assertNotNull(auth().getString("TOKEN", null));
        assertEquals("operatore1", auth().getString("USERNAME", null));
    }

    @Test
    public void emptyFieldsShowTheirErrors() throws Exception {
        // The username is two spaces, and the test expects the same empty error as for the empty
        // password, so whitespace-only input counts as empty.
        logIn("  ", "");
        assertEquals(activity.getString(R.string.username_empty_error),
                String.valueOf(((TextInputLayout) RunApp.find("login_input_username_wrap")).getError()));
        assertEquals(activity.getString(R.string.password_empty_error),
                String.valueOf(((TextInputLayout) RunApp.find("login_input_password_wrap")).getError()));
        // Failed validation must not navigate away from the login screen.
        assertEquals(R.id.loginFragment, destination());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() throws Exception {
        logIn("operatore1", "wrong");
        RunApp.until(() -> RunApp.find("login_error_container").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, RunApp.find("login_error_container").getVisibility());
        assertNull(auth().getString("TOKEN", null));
        assertEquals(R.id.loginFragment, destination());
    }

    @Test
    public void backOnTheLoginScreenLeavesTheApp() throws Exception {
        launch();
        activity.getOnBackPressedDispatcher().onBackPressed();
        RunApp.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileDialogShowsTheUserAndCloses() throws Exception {
        logIn("operatore1", "password1");
        RunApp.until(() -> destination() == R.id.homeFragment);
        RunApp.find("home_profile_btn").performClick();
        // screen() quotes each TextView's whole text, so a quoted search matches a view showing
        // exactly the name, not a longer text containing it.
        RunApp.until(() -> RunApp.screen().contains("\"operatore1\""));
        assertTrue(RunApp.screen().contains("\"operatore1\""));
        assertTrue(RunApp.screen().contains("\"v1.4.1.44\""));
        // The close button is found by its label, not by an id.
        RunApp.find(activity.getString(R.string.close_btn)).performClick();
        RunApp.idle();
        // The logout button's id vanishing from the dump shows the dialog is gone.
        assertTrue(!RunApp.screen().contains("profile_modal_logout_btn"));
    }

    @Test
    public void logOutClearsTheTokenAndShowsLogin() throws Exception {
        logIn("operatore1", "password1");
        RunApp.until(() -> destination() == R.id.homeFragment);
        RunApp.find("home_profile_btn").performClick();
        RunApp.idle();
        // Login must first fill the Dossier table, so that zero rows after logout proves logout
        // emptied it.
        RunApp.until(() -> dossierRows() > 0);
        assertTrue(dossierRows() > 0);
        RunApp.find("profile_modal_logout_btn").performClick();
        // Waits for both the cleared table and the removed token, since the two can settle at
        // different times.
        RunApp.until(() -> dossierRows() == 0 && auth().getString("TOKEN", null) == null);
        assertEquals(R.id.loginFragment, destination());
        assertNull(auth().getString("TOKEN", null));
        assertEquals(0, dossierRows());
    }

    private int dossierRows() {
        // Takes the same AciDatabase instance the app uses from the running Koin, so it must run
        // before stop calls GlobalContext.stop.
        AciDatabase db = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AciDatabase.class), null, null);
        // COUNT(*) always yields one row, so moveToFirst succeeds even on an empty table.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM Dossier")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void unreachableServerShowsOneDialog() throws Exception {
        // Set before logIn builds the activity, so the app sees the unreachable host from the
        // start.
        System.setProperty("acisign.auth.url", "http://server.invalid/");
        logIn("operatore1", "password1");
        String text = "\"" + activity.getString(R.string.server_not_reachable) + "\"";
        RunApp.until(() -> RunApp.screen().contains(text));
        // A second attempt while the first error is still up; the equal first and last index below
        // proves only one dialog shows the message.
        logIn("operatore1", "password1");
        String screen = RunApp.screen();
        assertTrue(screen, screen.contains(text));
        assertEquals(screen.indexOf(text), screen.lastIndexOf(text));
    }
}
