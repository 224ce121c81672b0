/*
 * Logs in and waits for the home screen before each test, then drives the pen dialog through
 * RunApp. The helpers answer the location permission prompt and switch location on or off. pair
 * walks the association flow and ends with the pen shown as connected. StandInPen's battery level
 * follows the stubs.pen.battery property: lowBatteryShowsItsWarning sets it to 8 and stop clears
 * it, and the other tests expect 80%.
 */
package it.aci.informatica.acisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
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
import stubs.host.pen.StandInPen;

/** The pen from the home screen: pairing and status, low battery, location permission and setting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PenJobsTest {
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
        // The id marker appears in the dump only once the home screen is laid out after login.
        RunApp.until(() -> RunApp.screen().contains("#home_pen_settings_btn"));
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        backend.stop();
        GlobalContext.stop();
        // Clears the battery override so the low level does not leak into later tests.
        System.clearProperty("stubs.pen.battery");
    }

    /**
     * True when a shown TextView's whole text equals the string resource.
     */
    private boolean shown(int text) {
        return RunApp.screen().contains("\"" + activity.getString(text) + "\"");
    }

    /**
     * Idles after the click so the next find sees the resulting screen.
     */
    private void click(String key) throws Exception {
        RunApp.find(key).performClick();
        RunApp.idle();
    }

    private void pair() throws Exception {
        click("home_pen_settings_btn");
        RunApp.answerPermission(true);
        RunApp.until(() -> shown(R.string.error_not_associated));
        click(activity.getString(R.string.configure_btn));
        click("dialog_add_new_btn");
        click(activity.getString(R.string.continue_btn));
        RunApp.until(() -> shown(R.string.connected));
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private String text(String id) {
        return ((TextView) RunApp.find(id)).getText().toString();
    }

    @Test
    public void pairingThePenShowsItConnectedWithNameAndBattery() throws Exception {
        pair();
        assertTrue(RunApp.screen(), shown(R.string.connected));
        assertEquals(StandInPen.NAME, text("tv_dialog_pen_name"));
        assertEquals("80%", text("tv_dialog_pen_battery"));
    }

    @Test
    public void connectReconnectsThePenPairedBefore() throws Exception {
        pair();
        // The activity is rebuilt without freshStart or a new login, so home returns with the
        // stored login and the pen paired earlier comes up disconnected.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RunApp.until(() -> RunApp.screen().contains("#home_pen_settings_btn"));
        click("home_pen_settings_btn");
        RunApp.until(() -> shown(R.string.disconnected));
        click(activity.getString(R.string.connect_btn));
        RunApp.until(() -> shown(R.string.connected));
        assertTrue(RunApp.screen(), shown(R.string.connected));
        assertEquals("80%", text("tv_dialog_pen_battery"));
    }

    @Test
    public void lowBatteryShowsItsWarning() throws Exception {
        // Must be set before pair, so the pen reports 8 when it connects.
        System.setProperty("stubs.pen.battery", "8");
        pair();
        RunApp.until(() -> shown(R.string.error_pen_charged));
        assertTrue(RunApp.screen(), shown(R.string.error_pen_charged));
        assertEquals("8%", text("tv_dialog_pen_battery"));
    }

    @Test
    public void deniedLocationPermissionShowsItsDialog() throws Exception {
        click("home_pen_settings_btn");
        // Denying the prompt leads to the permission dialog instead of the pairing flow.
        RunApp.answerPermission(false);
        RunApp.until(() -> shown(R.string.geo_permission_not_active));
        assertTrue(RunApp.screen(), shown(R.string.geo_permission_not_active));
    }

    @Test
    public void locationOffShowsItsPrompt() throws Exception {
        // Location is off but permission is granted, so the location-service prompt shows rather
        // than the permission dialog.
        RunApp.switchLocation(false);
        click("home_pen_settings_btn");
        RunApp.answerPermission(true);
        RunApp.until(() -> shown(R.string.geo_not_active));
        assertTrue(RunApp.screen(), shown(R.string.geo_not_active));
    }
}
