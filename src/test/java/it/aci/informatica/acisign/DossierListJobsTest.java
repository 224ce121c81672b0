/*
 * Checks the dossier list's filter, date sort, full-text search and pull-to-refresh by driving
 * MainActivity on a fresh stub backend. Each test reads the dossier ids shown in RunApp.screen().
 * Each test logs in itself, so the activity is built inside logIn, and teardown skips it when no
 * test built one. Two helpers change the local database with raw SQL. They show that the list
 * follows the table, and that search and refresh take the server's data.
 */
package it.aci.informatica.acisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.chip.Chip;
import it.aci.informatica.acisign.db.AciDatabase;
import it.aci.informatica.acisign.ui.MainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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

/** Filter by state, sort by date, full-text search and pull-to-refresh on the list, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DossierListJobsTest {
    /**
     * The five dossiers operatore1 sees, in the list's default order; sortReversesTheOrder expects
     * its reverse.
     */
    private static final List<String> NEWEST_FIRST = Arrays.asList("D2020005", "D2020004", "D2020003", "D2020002", "D2020001");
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

    private void logIn(String user, String password) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RunApp.idle();
        RunApp.logIn(user, password);
        // Login counts as done once the list shows at least one dossier id.
        RunApp.until(() -> !rows().isEmpty());
    }

    private static void click(String key) throws Exception {
        RunApp.clickable(RunApp.find(key)).performClick();
        RunApp.idle();
    }

    /** The dossier ids the list shows, top to bottom. */
    private static List<String> rows() {
        List<String> ids = new ArrayList<>();
        // Matches quoted ids of D plus seven digits, such as "D2020003", in screen order; other
        // quoted texts are skipped.
        Matcher m = Pattern.compile("\"(D\\d{7})\"").matcher(RunApp.screen());
        while (m.find()) ids.add(m.group(1));
        return ids;
    }

    private static void sql(String statement) {
        AciDatabase db = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AciDatabase.class), null, null);
        db.getOpenHelper().getWritableDatabase().execSQL(statement);
        // Raw SQL goes around Room's DAOs, so the invalidation tracker is asked to refresh,
        // letting observed queries such as the list run again.
        db.getInvalidationTracker().refreshVersionsAsync();
    }

    private void search(String text) throws Exception {
        click("home_header_search_btn");
        ((EditText) RunApp.find("full_text_search")).setText(text);
        // The text is set first, then the editor action is sent on the same field to submit it.
        RunApp.editorAction((EditText) RunApp.find("full_text_search"));
        RunApp.idle();
    }

    @Test
    public void filterShowsOnlyThatStateAndItsCloseAllOfThem() throws Exception {
        logIn("operatore1", "password1");
        assertEquals(NEWEST_FIRST, rows());
        click("home_header_filter_btn");
        click(activity.getString(R.string.to_subscribe_dialog));
        RunApp.until(() -> rows().size() == 3);
        // The to-subscribe filter keeps three dossiers, still newest first.
        assertEquals(Arrays.asList("D2020004", "D2020003", "D2020002"), rows());
        ((Chip) RunApp.find("filter_chip")).performCloseIconClick();
        RunApp.until(() -> rows().size() == 5);
        assertEquals(NEWEST_FIRST, rows());
    }

    @Test
    public void filterWithNoDossierShowsItsHint() throws Exception {
        logIn("operatore2", "password2");
        click("home_header_filter_btn");
        click(activity.getString(R.string.to_subscribe_dialog));
        // The hint is filter_status_no_result formatted with the state's label; operatore2's list
        // must be empty under this filter.
        String hint = activity.getString(R.string.filter_status_no_result, activity.getString(R.string.dossier_to_be_subscribe));
        RunApp.until(() -> rows().isEmpty() && RunApp.screen().contains(hint));
        assertTrue(RunApp.screen().contains(hint));
    }

    @Test
    public void sortReversesTheOrder() throws Exception {
        logIn("operatore1", "password1");
        click("time_filter_button");
        click(activity.getString(R.string.order_ascending_label));
        List<String> oldestFirst = new ArrayList<>(NEWEST_FIRST);
        Collections.reverse(oldestFirst);
        RunApp.until(() -> rows().equals(oldestFirst));
        assertEquals(oldestFirst, rows());
        // The chosen order also shows as a quoted label on screen.
        assertTrue(RunApp.screen().contains("\"" + activity.getString(R.string.order_ascending_label) + "\""));
    }

    @Test
    public void searchShowsTheServersMatchesAndItsChipsCloseRestoresTheList() throws Exception {
        logIn("operatore1", "password1");
        // a stale local copy: only the server's answer makes the row "to sign" again
        sql("UPDATE Dossier SET dossierstate = 'SIGNED' WHERE id = 'D2020001'");
        search("ab1");
        String toSign = "\"" + activity.getString(R.string.dossier_to_be_sign) + "\"";
        // Both conditions must hold together: only D2020001 listed, and labelled to sign.
        RunApp.until(() -> rows().equals(Arrays.asList("D2020001")) && RunApp.screen().contains(toSign));
        assertEquals(Arrays.asList("D2020001"), rows());
        assertTrue(RunApp.screen().contains(toSign));
        ((Chip) RunApp.find("full_text_chip")).performCloseIconClick();
        RunApp.until(() -> rows().size() == 5);
        assertEquals(NEWEST_FIRST, rows());

        search("qqq");
        String none = activity.getString(R.string.full_text_search_no_result, "qqq");
        RunApp.until(() -> rows().isEmpty() && RunApp.screen().contains(none));
        assertTrue(RunApp.screen().contains(none));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        logIn("operatore1", "password1");
        // Emptying the table locally must empty the list, so only the pull can refill it from the
        // backend.
        sql("DELETE FROM Dossier");
        RunApp.until(() -> rows().isEmpty());
        assertTrue(rows().isEmpty());
        RunApp.pull(RunApp.find("dossier_list_swipe_refresh"));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) RunApp.find("dossier_list_swipe_refresh");
        // The wait also needs the refresh indicator off, so the asserts run after the refresh
        // finishes.
        RunApp.until(() -> rows().size() == 5 && !swipe.isRefreshing());
        assertEquals(NEWEST_FIRST, rows());
        assertFalse(swipe.isRefreshing());
    }
}
