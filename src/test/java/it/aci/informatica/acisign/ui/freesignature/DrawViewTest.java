/*
 * Feeds hand-made touch events straight into DrawView.onTouchEvent and reads the corner handles
 * back through getActualEdges. The box starts with corners at x 500 and 800 and y 500 and 700.
 * Dragging a handle must move its two neighbouring corners with it so the box stays a rectangle.
 * Pressing elsewhere moves all four corners by the drag.
 */
package it.aci.informatica.acisign.ui.freesignature;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.test.core.app.ApplicationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ui.bitmaps.MovableBitmap;

/** Free signature box: the four handles of DrawView keep a rectangle while it is edited. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawViewTest {

    /**
     * Down time equals event time, and the event is recycled after delivery because obtain takes
     * it from a shared pool.
     */
    private static void touch(DrawView view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private static Point at(DrawView view, int index) {
        return view.getActualEdges().get(index).position;
    }

    @Test
    public void draggingACornerKeepsTheBoxRectangular() {
        DrawView view = new DrawView(ApplicationProvider.getApplicationContext());
        List<MovableBitmap> edges = view.getActualEdges();
        // Width of a handle bitmap, used to offset the press from the (800, 700) corner by one
        // handle size.
        int handle = edges.get(2).getBitmapWidth();
        // grab the bottom-right handle near its own bottom-right corner, drag it to (900, 760)
        touch(view, MotionEvent.ACTION_DOWN, 800 + handle, 700 + handle);
        touch(view, MotionEvent.ACTION_MOVE, 900, 760);

        assertEquals(new Point(900, 760), at(view, 2));
        assertEquals(new Point(500, 500), at(view, 0));
        // the other two corners follow: top-right (900, 500), bottom-left (500, 760)
        assertEquals(new Point(500, 760), at(view, 1));
        assertEquals(new Point(900, 500), at(view, 3));
    }

    @Test
    public void draggingOutsideTheHandlesMovesTheWholeBox() {
        DrawView view = new DrawView(ApplicationProvider.getApplicationContext());
        // (100, 100) lies outside the box, yet the move of (+10, -5) shifts every corner, e.g.
        // (500, 500) to (510, 495).
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 110, 95);

        assertEquals(new Point(510, 495), at(view, 0));
        assertEquals(new Point(810, 495), at(view, 1));
        assertEquals(new Point(810, 695), at(view, 2));
        assertEquals(new Point(510, 695), at(view, 3));
    }
}
