/*
 * Launches MainActivity on a fresh app state in a landscape 1280x800 dp configuration and checks
 * that navigation starts on the login destination with the username field visible. It first checks
 * that the application context is MyApplication. Koin's global context is stopped after the test
 * so a later test can start it again.
 */
package it.aci.informatica.acisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;
import it.aci.informatica.acisign.ui.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {

    @After
    public void stopKoin() {
        GlobalContext.stop();
    }

    @Test
    public void startsOnTheLoginScreenWithoutAStoredToken() throws Exception {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MyApplication);
        RunApp.freshStart();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Drains pending work before the current destination and the screen are read.
        RunApp.idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());
        assertTrue(RunApp.find("login_input_username").isShown());
        controller.pause().stop().destroy();
    }
}
