/*
 * Logs in through MainActivity's login form against a StubBackend and checks that home then shows
 * the dossier recycler with dossier D2020001. Setup starts the backend and resets app state before
 * building the activity. Teardown destroys the activity, stops the backend and stops Koin's global
 * context.
 */
package it.aci.informatica.acisign.ui.home;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import it.aci.informatica.acisign.RunApp;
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
import stubs.backend.StubBackend;

/** After logging in, home shows the server's dossiers in the list (CONFIRMED ones excluded). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HomeListTest {
    private StubBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        RunApp.freshStart();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the start destination settle so the login fields exist before the test looks them
        // up.
        RunApp.idle();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        backend.stop();
        GlobalContext.stop();
    }

    @Test
    public void loggingInShowsTheDossierList() throws Exception {
        ((EditText) RunApp.find("login_input_username")).setText("operatore1");
        ((EditText) RunApp.find("login_input_password")).setText("password1");
        RunApp.find("login_button").performClick();
        RunApp.until(() -> RunApp.screen().contains("\"D2020001\""));

        String screen = RunApp.screen();
        // The screen dump is the failure message, so a failing run prints what was on screen.
        assertTrue(screen, screen.contains("#dossier_list_recycler"));
        assertTrue(screen, screen.contains("\"D2020001\""));
    }
}
