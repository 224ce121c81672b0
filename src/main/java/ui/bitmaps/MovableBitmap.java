/*
 * Pairs a bitmap decoded from a resource with a mutable position and an index; the move methods
 * shift that position in place by the given deltas.
 */
package ui.bitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

public class MovableBitmap {
    public Bitmap bitmap;
    public Point position;
    public int index = 0;

    public MovableBitmap(Context context, int bitmapRes, Point position, int index) {
        this.index = index;
        bitmap = BitmapFactory.decodeResource(context.getResources(),
                bitmapRes);
        // The Point is stored without copying, so moves also change the caller's Point.
        this.position = position;
    }

    public void moveHorizontally(int x) {
        position.x += x;
    }

    public void moveVertically(int y) {
        position.y += y;
    }

    public int getBitmapWidth() {
        return bitmap.getWidth();
    }
}
