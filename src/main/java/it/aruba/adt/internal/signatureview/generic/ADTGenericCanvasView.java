/*
 * Captures stylus strokes and renders them in two layers. Touch samples go into one ADTDrawLine
 * per pointer id. After each event, the older samples are drawn once into a cache bitmap, while
 * the newest few are redrawn on the screen canvas every frame. A line ends when its pointer lifts,
 * is cancelled or leaves the view bounds; its remaining samples are then flushed to the bitmap and
 * the line joins the completed list. The cache canvas is created in onDraw, so drawing into it
 * during touch handling relies on the view having been drawn once.
 */
package it.aruba.adt.internal.signatureview.generic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import it.aruba.adt.internal.signatureview.common.ADTDrawLine;
import it.aruba.adt.internal.signatureview.common.ADTDrawPoint;

import java.util.ArrayList;

public class ADTGenericCanvasView extends View {
    public static final boolean ENABLE_VERBOSE_LOG = false;
    /**
     * While true, only pointers reported as a stylus are handled; finger pointers are skipped in
     * both move and end handling.
     */
    public static final boolean CHECK_STYLUS = true;

    /**
     * m_aLines holds the lines still receiving samples, in creation order, and m_aCompletedLines
     * the finished ones. m_hActiveLines maps each pointer id to its current line, and
     * m_hStrokeHelpers keeps the bound-tracking flags per pointer id.
     */
    public ArrayList<ADTDrawLine> m_aLines;
    public ArrayList<ADTDrawLine> m_aCompletedLines;
    public SparseArray<ADTDrawLine> m_hActiveLines;
    public SparseArray<StrokeHelper> m_hStrokeHelpers;

    /**
     * Starts true so the first onDraw rebuilds the cache bitmap from all committed points.
     */
    public boolean m_bNeedsFullRedraw;

    public Bitmap m_oCacheBitmap;
    public Canvas m_oCanvas;
    public Paint m_oPaint;

    public ADTGenericCanvasView(Context context) {
        super(context);

        m_aLines = new ArrayList<>();
        m_aCompletedLines = new ArrayList<>();
        m_hActiveLines = new SparseArray<>();
        m_hStrokeHelpers = new SparseArray<>();

        m_bNeedsFullRedraw = true;
        m_oCacheBitmap = null;
        m_oCanvas = null;

        m_oPaint = new Paint();
        m_oPaint.setAntiAlias(true);
        m_oPaint.setColor(0xFF000000);
        m_oPaint.setStyle(Paint.Style.STROKE);
        m_oPaint.setStrokeJoin(Paint.Join.ROUND);

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void close() {
    }

    /**
     * Registers a new line both under the pointer id and in the list drawn each frame.
     */
    private ADTDrawLine addActiveLine(int iPointerId) {
        ADTDrawLine oDrawLine = new ADTDrawLine();
        m_hActiveLines.append(iPointerId, oDrawLine);
        m_aLines.add(oDrawLine);

        return oDrawLine;
    }

    /**
     * A sample inside the view is added and marks the stroke as in bounds. The first sample
     * outside after an in-bounds one is clamped to the edge and added, and the stroke is flagged
     * to close. Later outside samples are dropped until one comes back inside. For example, on a
     * 100x50 view, (120, -5) becomes (100, 0).
     */
    private void addPoint(StrokeHelper oStrokeHelper, ADTDrawPoint oDrawPoint, ADTDrawLine oDrawLine) {
        int iCanvasWidth = getWidth();
        int iCanvasHeight = getHeight();

        if (areCoordinatesInBound(oDrawPoint, iCanvasWidth, iCanvasHeight)) {
            oStrokeHelper.strokeInBound = true;
            oStrokeHelper.closeCurrentLine = false;

            oDrawLine.addPoint(oDrawPoint);
        } else {
            if (oStrokeHelper.strokeInBound) {
                if (oDrawPoint.getX() < 0) {
                    oDrawPoint.setX(0);
                } else if (oDrawPoint.getX() > iCanvasWidth) {
                    oDrawPoint.setX(iCanvasWidth);
                }

                if (oDrawPoint.getY() < 0) {
                    oDrawPoint.setY(0);
                } else if (oDrawPoint.getY() > iCanvasHeight) {
                    oDrawPoint.setY(iCanvasHeight);
                }

                oDrawLine.addPoint(oDrawPoint);
                oStrokeHelper.strokeInBound = false;
                oStrokeHelper.closeCurrentLine = true;
            }
        }
    }

    /**
     * The edges are inclusive, so a point exactly at the width or height counts as inside.
     */
    private boolean areCoordinatesInBound(ADTDrawPoint oDrawPoint, int iCanvasWidth, int iCanvasHeight) {
        boolean bInBound = oDrawPoint.getX() >= 0 && oDrawPoint.getX() <= iCanvasWidth &&
                oDrawPoint.getY() >= 0 && oDrawPoint.getY() <= iCanvasHeight;

        return bInBound;
    }

    /**
     * Reallocates at the current view size instead of erasing, so a resize takes effect on the
     * next full redraw. It does nothing before the first bitmap exists.
     */
    private void clearCacheBitmap() {
        if (m_oCacheBitmap == null)
            return;

        m_oCacheBitmap.recycle();
        m_oCacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        m_oCanvas = new Canvas(m_oCacheBitmap);
    }

    /**
     * Partial flush: draws all but the newest three samples into the cache bitmap.
     */
    private void commitLine(ADTDrawLine oDrawLine) {
        oDrawLine.drawUpdatedPoints(m_oCanvas, m_oPaint, false);
    }

    /**
     * The line leaves the per-frame list first, so an empty line is simply discarded; otherwise
     * the forced flush moves every remaining sample into the bitmap.
     */
    private void completeLine(ADTDrawLine oDrawLine) {
        m_aLines.remove(oDrawLine);
        if (oDrawLine.isEmpty())
            return;

        oDrawLine.drawUpdatedPoints(m_oCanvas, m_oPaint, true);
        m_aCompletedLines.add(oDrawLine);
    }

    private void dumpInternalState() {
        Log.i("LOG_TOUCH", "Canvas State    ---------------");
        Log.i("LOG_TOUCH", "m_aLines: " + m_aLines.size() + ", m_aCompletedLines: " + m_aCompletedLines.size() + ", m_hActiveLines: " + m_hActiveLines.size());

        Log.i("LOG_TOUCH", "Finished Lines  ---------------");
        for (ADTDrawLine oCurrLine : m_aCompletedLines) {
            Log.i("LOG_TOUCH", oCurrLine.toString());
        }

        Log.i("LOG_TOUCH", "Active Lines    ---------------");
        for (int i = 0, iSize = m_hActiveLines.size(); i < iSize; i++) {
            int iPointerId = m_hActiveLines.keyAt(i);

            ADTDrawLine oCurrLine = m_hActiveLines.get(iPointerId);
            Log.i("LOG_TOUCH", oCurrLine.toString());
        }
    }

    /**
     * Ends the pointer's current line if it has one; the stroke helper stays in its map.
     */
    private void handleEndTouch(int iPointerId) {
        ADTDrawLine oDrawLine = m_hActiveLines.get(iPointerId);
        if (oDrawLine == null)
            return;

        completeLine(oDrawLine);
        m_hActiveLines.remove(iPointerId);
    }

    private void handleEndTouch(MotionEvent motionEvent) {
        for (int i = 0, iPointerCount = motionEvent.getPointerCount(); i < iPointerCount; i++) {
            if (!(!CHECK_STYLUS || motionEvent.getToolType(i) == MotionEvent.TOOL_TYPE_STYLUS)) {
                continue;
            }

            int iPointerId = motionEvent.getPointerId(i);
            handleEndTouch(iPointerId);
        }
    }

    /**
     * For each handled pointer, historical samples are added oldest first and the current sample
     * last. When a sample leaves the bounds, the line is flushed and ended, and a new line opens
     * under the same pointer id, so the stroke resumes as a separate line once it re-enters.
     */
    private void handleTouch(MotionEvent oMotionEvent) {
        int iPointerCount = oMotionEvent.getPointerCount();
        int iPointsInHistoryCount = oMotionEvent.getHistorySize();

        for (int i = 0; i < iPointerCount; i++) {
            if (!(!CHECK_STYLUS || oMotionEvent.getToolType(i) == MotionEvent.TOOL_TYPE_STYLUS)) {
                continue;
            }

            int iPointerId = oMotionEvent.getPointerId(i);
            int iPointerIndex = oMotionEvent.findPointerIndex(iPointerId);

            StrokeHelper oStrokeHelper = m_hStrokeHelpers.get(iPointerId);
            if (oStrokeHelper == null) {
                oStrokeHelper = new StrokeHelper();
                oStrokeHelper.strokeInBound = false;
                oStrokeHelper.closeCurrentLine = false;

                m_hStrokeHelpers.put(iPointerId, oStrokeHelper);
            }

            ADTDrawLine oDrawLine = m_hActiveLines.get(iPointerId);

            if (oDrawLine == null) {
                oDrawLine = addActiveLine(iPointerId);
            }

            for (int j = 0; j < iPointsInHistoryCount; j++) {
                addPoint(oStrokeHelper,
                        new ADTDrawPoint(
                                oMotionEvent.getHistoricalX(iPointerIndex, j),
                                oMotionEvent.getHistoricalY(iPointerIndex, j),
                                oMotionEvent.getHistoricalEventTime(j),
                                oMotionEvent.getHistoricalPressure(iPointerIndex, j)
                        ),
                        oDrawLine);

                if (oStrokeHelper.closeCurrentLine) {
                    oStrokeHelper.closeCurrentLine = false;

                    commitLine(oDrawLine);
                    handleEndTouch(iPointerId);
                    // Reassigned so the remaining history samples go into the new line.
                    oDrawLine = addActiveLine(iPointerId);
                }
            }

            addPoint(oStrokeHelper,
                    new ADTDrawPoint(
                            oMotionEvent.getX(iPointerIndex),
                            oMotionEvent.getY(iPointerIndex),
                            oMotionEvent.getEventTime(),
                            oMotionEvent.getPressure(iPointerIndex)
                    ),
                    oDrawLine);

            if (oStrokeHelper.closeCurrentLine) {
                oStrokeHelper.closeCurrentLine = false;

                commitLine(oDrawLine);
                handleEndTouch(iPointerId);
                // The new line is found again by pointer id on the next event, so the return value
                // isn't needed here.
                addActiveLine(iPointerId);
            } else {
                commitLine(oDrawLine);
            }
        }

        invalidate();
    }

    /**
     * Created once, at the view size at first draw; later size changes apply only through
     * clearCacheBitmap.
     */
    private void initCacheBitmap() {
        if (m_oCacheBitmap != null)
            return;

        m_oCacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        m_oCanvas = new Canvas(m_oCacheBitmap);
    }

    /**
     * Renders the whole view (bitmap plus pending segments) through the drawing cache, and builds
     * the returned bitmap from it before the cache is released.
     */
    public Bitmap getCanvasBitmap() {
        buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
        destroyDrawingCache();
        return bitmap;
    }

    public ArrayList<ADTDrawLine> getCompletedLines() {
        return m_aCompletedLines;
    }

    @Override
    public void onDraw(Canvas canvas) {
        initCacheBitmap();

        // The rebuild replays the committed points of both completed and in-progress lines.
        // Pending tails are left out because they are drawn below on every frame.
        if (m_bNeedsFullRedraw) {
            clearCacheBitmap();

            for (ADTDrawLine oCurrLine : m_aCompletedLines) {
                oCurrLine.drawCommittedPoints(m_oCanvas, m_oPaint);
            }

            for (ADTDrawLine oCurrLine : m_aLines) {
                oCurrLine.drawCommittedPoints(m_oCanvas, m_oPaint);
            }

            m_bNeedsFullRedraw = false;
        }

        if (m_oCacheBitmap != null)
            canvas.drawBitmap(m_oCacheBitmap, 0, 0, m_oPaint);

        // Pending segments go straight to the screen canvas, so they can change as samples arrive
        // without touching the bitmap.
        for (ADTDrawLine oCurrLine : m_aLines) {
            oCurrLine.drawLine(canvas, m_oPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent oMotionEvent) {
        // ACTION_UP first adds the final samples and then ends the lines, while ACTION_CANCEL ends
        // them without adding that event's samples. Other actions are not consumed.
        switch (oMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handleTouch(oMotionEvent);
                return true;

            case MotionEvent.ACTION_UP:
                handleTouch(oMotionEvent);
                handleEndTouch(oMotionEvent);
                return true;

            case MotionEvent.ACTION_CANCEL:
                handleEndTouch(oMotionEvent);
                return true;

            case MotionEvent.ACTION_OUTSIDE:
            default:
                return false;
        }
    }

    /**
     * Per-pointer flags: strokeInBound records whether the last sample was inside the view, and
     * closeCurrentLine asks handleTouch to end the current line.
     */
    private class StrokeHelper {
        public boolean strokeInBound;
        public boolean closeCurrentLine;
    }
}
