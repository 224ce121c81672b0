/*
 * Shows a translucent rectangle with four draggable corner handles, each a MovableBitmap kept in
 * edges. onDraw paints the rectangle from two diagonal corner points chosen by mode, then each
 * handle at its own position. onTouchEvent picks a handle on ACTION_DOWN and, on ACTION_MOVE,
 * either drags that handle and realigns the other two from the dragged diagonal pair, or shifts
 * all four handles by the finger's movement when no handle was hit.
 */
package it.aci.informatica.acisign.ui.freesignature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ui.bitmaps.MovableBitmap;

import it.aci.informatica.acisign.R;

import java.util.ArrayList;

public class DrawView extends View {
    public Canvas canvas;
    public Paint paint;
    /**
     * Handle order is fixed as 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; the
     * realignment in onTouchEvent indexes into this list directly.
     */
    public ArrayList<MovableBitmap> edges;
    public Point topLeft;
    public Point topRight;
    public Point bottomLeft;
    public Point bottomRight;
    /**
     * Index of the handle being dragged, or -1 when the touch began away from every handle; it
     * starts at 0, so a move before any down drags handle 0.
     */
    public int selectedEdge=0;
    /**
     * Finger position of the previous event, used for deltas when the whole rectangle is dragged;
     * null until the first ACTION_DOWN.
     */
    public Point lastTouch;
    /**
     * Chooses the diagonal pair that defines the rectangle: 1 means handles 0 and 2, any other
     * value handles 1 and 3.
     */
    public int mode=2;

    @SuppressWarnings("unused")
    public DrawView(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        initialize(context);
    }

    @SuppressWarnings("unused")
    public DrawView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    public DrawView(final Context context) {
        super(context);
        initialize(context);
    }

    public final void initialize(final Context context) {
        paint=new Paint();
        setFocusable(true);

        canvas = new Canvas();

        // The starting rectangle spans x 500 to 800 and y 500 to 700 in view pixels.
        topLeft = new Point();
        topLeft.x = 500;
        topLeft.y = 500;

        topRight = new Point();
        topRight.x = 800;
        topRight.y = 500;

        bottomRight = new Point();
        bottomRight.x = 800;
        bottomRight.y = 700;

        bottomLeft = new Point();
        bottomLeft.x = 500;
        bottomLeft.y = 700;

        edges = new ArrayList<>();
        edges.add(0, new MovableBitmap(context, R.drawable.rectangle, topLeft, 0));
        edges.add(1, new MovableBitmap(context, R.drawable.rectangle, topRight, 1));
        edges.add(2, new MovableBitmap(context, R.drawable.rectangle, bottomRight, 2));
        edges.add(3, new MovableBitmap(context, R.drawable.rectangle, bottomLeft, 3));
    }

    /**
     * Returns the live list, so callers see and can change the current handle positions.
     */
    public ArrayList<MovableBitmap> getActualEdges() {
        return edges;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Clears to the transparent colour and fills with a transparent paint before switching to
        // the translucent primary colour for the rectangle.
        canvas.drawColor(this.getResources().getColor(R.color.transparent));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(this.getResources().getColor(R.color.transparent));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5);
        canvas.drawPaint(paint);
        paint.setColor(this.getResources().getColor(R.color.colorPrimaryTransparent));

        // reference top_left
        if (mode == 1) {// base edges = {0, 2} -> {top_left, bottom_right}
            // Handle positions are bitmap top-left corners, so adding half the bitmap width on
            // both axes moves each rectangle corner toward its handle's centre; a 40-pixel-wide
            // handle at x 500 gives an edge at 520.
            canvas.drawRect(
                    topLeft.x + (edges.get(0).getBitmapWidth() / 2),
                    bottomRight.y + (edges.get(2).getBitmapWidth() / 2),
                    bottomRight.x + (edges.get(2).getBitmapWidth() / 2),
                    topLeft.y + (edges.get(0).getBitmapWidth() / 2),
                    paint
            );
        } else { // base edges = {1, 3} -> {top_right, bottom_left}
            canvas.drawRect(
                    topRight.x + (edges.get(1).getBitmapWidth() / 2),
                    bottomLeft.y + (edges.get(3).getBitmapWidth() / 2),
                    bottomLeft.x + (edges.get(3).getBitmapWidth() / 2),
                    topRight.y + (edges.get(1).getBitmapWidth() / 2),
                    paint
            );
        }

        // Handles are drawn after the rectangle so they stay on top of it.
        for (MovableBitmap edge : edges) {
            canvas.drawBitmap(edge.bitmap, edge.position.x, edge.position.y,new Paint());
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventaction = event.getAction();

        int touchX = (int)event.getX();
        int touchY = (int)event.getY();

        switch (eventaction ) {

            case MotionEvent.ACTION_DOWN:

                // Starts with no selection, so a touch that misses every handle falls through to
                // whole-rectangle dragging on ACTION_MOVE.
                this.selectedEdge=-1;
                this.lastTouch = new Point(touchX, touchY);
                // select the first edge whose bottom-right corner is within one bitmap width of the touch
                for(MovableBitmap edge:edges){
                    // Hit test against the handle bitmap's bottom-right corner: a 40 by 40 handle
                    // at (500,500) has that corner at (540,540), and a touch at (520,530) is about
                    // 22.4 away, under 40, so it is selected.
                    int bitmapXi = edge.getBitmapWidth() + edge.position.x;
                    int bitmapYi = edge.position.y + edge.bitmap.getHeight();
                    paint.setColor(Color.CYAN);
                    if(Math.sqrt((bitmapXi-touchX)*(bitmapXi-touchX)+(bitmapYi-touchY)*(bitmapYi-touchY))<edge.getBitmapWidth()){
                        selectedEdge=edge.index;
                        // The grabbed handle becomes part of the base pair: handles 1 or 3 set
                        // mode 2, handles 0 or 2 set mode 1.
                        if (selectedEdge == 1 || selectedEdge == 3) {
                            mode = 2;
                            canvas.drawRect(topLeft.x, bottomRight.y, bottomRight.x
                                    , topLeft.y, paint);
                        } else {
                            mode = 1;
                            canvas.drawRect(topRight.x, bottomLeft.y, bottomLeft.x
                                    , topRight.y, paint);
                        }
                        invalidate();
                        // Leaves only the for loop, so the first handle in list order wins when
                        // several are in range.
                        break;

                    }
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if(selectedEdge>-1){
                    // The handle's top-left corner jumps to the finger rather than keeping the
                    // offset of the original grab.
                    edges.get(selectedEdge).position.x = touchX;
                    edges.get(selectedEdge).position.y = touchY;
                    paint.setColor(Color.CYAN);

                    // Handles 1 and 3 are rebuilt from the base pair's coordinates: with handle 0
                    // at (500,500) and handle 2 at (800,700), handle 1 becomes (500,700) and
                    // handle 3 becomes (800,500).
                    if (mode == 1) { // shift from reference top_left
                        edges.get(1).position.x = edges.get(0).position.x;
                        edges.get(1).position.y = edges.get(2).position.y;
                        edges.get(3).position.x = edges.get(2).position.x;
                        edges.get(3).position.y = edges.get(0).position.y;
                        canvas.drawRect(topLeft.x, bottomRight.y, bottomRight.x
                                , topLeft.y, paint);
                    } else { // shift from reference top_right
                        // Here handles 0 and 2 are rebuilt instead, taking x and y from handles 1
                        // and 3 as assigned below.
                        edges.get(0).position.x = edges.get(1).position.x;
                        edges.get(0).position.y = edges.get(3).position.y;
                        edges.get(2).position.x = edges.get(3).position.x;
                        edges.get(2).position.y = edges.get(1).position.y;
                        canvas.drawRect(topRight.x, bottomLeft.y, bottomLeft.x
                                , topRight.y, paint);
                    }

                    invalidate();

                }else{
                    // A move with no earlier down has no reference point, so nothing is shifted.
                    if(lastTouch!=null){
                        paint.setColor(Color.CYAN);
                        // Deltas are measured from the previous event, not from the gesture start:
                        // moving from (100,100) to (110,95) passes 10 and -5 to every handle's
                        // move methods.
                        int deltaX = touchX - lastTouch.x;
                        int deltaY = touchY - lastTouch.y;
                        lastTouch.x = touchX;
                        lastTouch.y = touchY;
                        edges.get(0).moveHorizontally(deltaX);
                        edges.get(1).moveHorizontally(deltaX);
                        edges.get(2).moveHorizontally(deltaX);
                        edges.get(3).moveHorizontally(deltaX);
                        edges.get(0).moveVertically(deltaY);
                        edges.get(1).moveVertically(deltaY);
                        edges.get(2).moveVertically(deltaY);
                        edges.get(3).moveVertically(deltaY);
                        if (mode == 1) {
                            canvas.drawRect(topLeft.x, bottomRight.y, bottomRight.x
                                    , topLeft.y, paint);
                        } else {
                            canvas.drawRect(topRight.x, bottomLeft.y, bottomLeft.x
                                    , topRight.y, paint);
                        }


                        invalidate();

                    }
                }
                break;
        }
        // Every event, including up and cancel, schedules a redraw.
        invalidate();

        // Consuming ACTION_DOWN is what lets the view keep receiving the MOVE events of the same
        // gesture.
        return true;
    }
}
