package it.aci.informatica.acisign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import app.auth2.AuthHelper;
import app.ui.binding.BindingAdapters;
import com.google.android.material.chip.Chip;
import it.aci.informatica.acisign.model.AuthenticationState;
import it.aci.informatica.acisign.ui.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import stubs.backend.StubBackend;

/**
 * Not a test: starts the app under Robolectric (MyApplication, then MainActivity) against the
 * stand-in backend, runs the steps given in -Dapp.steps, and prints the screen after each step.
 *   mvn -q test -Dtest=RunApp -Dapp.steps='type:login_input_username=demo;click:Login;shot:login'
 * Steps, separated by ';': type:ID=TEXT, click:ID or click:TEXT, tap:ID, ime:ID, close:ID, pull:ID,
 * back, wait, shot:NAME (PNG in target/screenshots), permission:allow|deny, location:on|off,
 * stylus:ID=X,Y X,Y ... (a pen stroke on the view with that id or text; one point is a tap). Its
 * name matches none of surefire's default includes, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        StubBackend backend = StubBackend.start(0, null).pointAppHere();
        freshStart();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        print("start");
        String steps = System.getProperty("app.steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "type": {
                    int eq = arg.indexOf('=');
                    ((EditText) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                    break;
                }
                case "click": clickable(find(arg)).performClick(); break;
                case "ime": editorAction((TextView) find(arg)); break;
                case "close": ((Chip) find(arg)).performCloseIconClick(); break;
                case "pull": pull(find(arg)); break;
                case "tap": tap(find(arg)); break;
                case "back": activity.getOnBackPressedDispatcher().onBackPressed(); break;
                case "wait": Thread.sleep(500); break;
                case "stylus": stylus(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "shot": System.out.println("=== screenshot: " + screenshot(arg).getAbsolutePath()); break;
                case "permission": answerPermission(arg.equals("allow")); break;
                case "location": switchLocation(arg.equals("on")); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            idle();
            print(step);
        }
        backend.stop();
    }

    /**
     * Robolectric keeps one class loader for many tests, so the app's static state (the auth
     * state that AuthHelper reads once from the stored token) is put back to a fresh start's, and
     * BindingAdapters' lazy context, bound to the Koin alive when that class is first used, is
     * resolved while this test's Koin lives rather than in a later test.
     */
    public static void freshStart() {
        AuthHelper.INSTANCE.getAuthState().setValue(AuthenticationState.UNAUTHENTICATED);
        BindingAdapters.INSTANCE.getContext();
    }

    /** Runs the main looper until the app's background work (network, database) has settled. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work may be slow), 10 s at most. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's windows, bottom first: the activity, then dialogs and popups. */
    public static List<View> windows() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown()) out.add(root);
        }
        return out;
    }

    /** A shown view whose id name or text is {@code key}, searched from the top window down. */
    public static View find(String key) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key);
            if (v != null) return v;
        }
        throw new AssertionError("no view '" + key + "' on screen:\n" + screen());
    }

    private static View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view tree of every window: class, #id, "text", size. */
    public static String screen() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) dump(root, 0, out);
        return out.toString();
    }

    private static void print(String after) {
        System.out.println("=== screen after: " + after + "\n" + screen());
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) out.append(" #").append(id);
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof TextView && ((TextView) v).getError() != null) out.append(" error=\"").append(((TextView) v).getError()).append('"');
        out.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }

    /** Draws every window at its place into target/screenshots/NAME.png. */
    public static File screenshot(String name) throws Exception {
        List<View> roots = windows();
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the permission prompt on screen, as a person taps Allow or Deny in it. */
    public static void answerPermission(boolean allow) {
        Application app = RuntimeEnvironment.getApplication();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        while (prompt != null && prompt.getComponent() == null) prompt = shadowOf(app).getNextStartedActivity();
        if (prompt == null) throw new AssertionError("no permission prompt on screen:\n" + screen());
        Activity asking;
        try {
            asking = Robolectric.buildActivity(Class.forName(prompt.getComponent().getClassName()).asSubclass(Activity.class), prompt).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        if (allow) shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Switches the tablet's location on or off, as from the quick settings. */
    public static void switchLocation(boolean on) {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(on);
    }

    /** A finger's tap reaches the nearest clickable view: the one under it or an ancestor. */
    public static View clickable(View v) {
        View at = v;
        while (!at.isClickable() && at.getParent() instanceof View) at = (View) at.getParent();
        return at.isClickable() ? at : v;
    }

    /** The keyboard's action key (search, done ...) on a field: the action its imeOptions name. */
    public static void editorAction(TextView field) {
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action != EditorInfo.IME_ACTION_UNSPECIFIED ? action : EditorInfo.IME_ACTION_DONE);
    }

    /** A finger dragging down from the top of the view by half its height, through its window. */
    public static void pull(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + 10;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + i * v.getHeight() / 20f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + v.getHeight() / 2f, 0));
    }

    /**
     * A stroke with a stylus through the points "X,Y X,Y ..." (pixels from the view's top-left; one
     * point is a tap), as a device gives it: a draw pass of every window first, then DOWN, MOVEs
     * and UP 20 ms apart to the view's window, then the time a tap takes to be confirmed.
     */
    public static void stylus(String key, String points) throws InterruptedException {
        View view = find(key);
        for (View root : windows()) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        }
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String[] xy = points.trim().split("\\s+");
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= xy.length; i++) {
            String[] p = xy[Math.min(i, xy.length - 1)].split(",");
            MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
            pointer.toolType = MotionEvent.TOOL_TYPE_STYLUS;
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            coords.x = at[0] + Float.parseFloat(p[0]);
            coords.y = at[1] + Float.parseFloat(p[1]);
            coords.pressure = i == xy.length ? 0f : 0.5f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, new MotionEvent.PointerProperties[]{pointer},
                    new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_STYLUS, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** A finger's tap at the middle of the view: the touch goes to its window, as on the screen. */
    public static void tap(View v) {
        // a person taps once the screen has settled (list and slide animations over)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the view with that id name or text until the condition holds, tapping again (3 tries) as a person does when nothing happens. */
    public static void tapUntil(String key, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
            tap(find(key));
            until(condition);
        }
    }

    /** Logs in on the login screen as a person does: types the username and password, taps the button. */
    public static void logIn(String user, String password) {
        ((EditText) find("login_input_username")).setText(user);
        ((EditText) find("login_input_password")).setText(password);
        find("login_button").performClick();
    }
}
