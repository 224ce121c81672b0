/*
 * Records single-pointer strokes as lines of timestamped points, draws them into an off-screen
 * bitmap, and keeps the finished lines for capture. handleTouch reads pressure from the Bluetooth
 * pen manager and skips events with several pointers. It adds the historical and current positions
 * to the pointer's active line, and leaving the view bounds closes that line and opens another.
 * Lines stay in m_aLines while drawn and move to m_aCompletedLines when ended, but only if they
 * hold points. onDraw paints the cache bitmap and then the in-progress lines over it.
 */
package it.aruba.adt.internal.signatureview.samsung_cpen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import it.aruba.adt.bluetooth.ADTBluetoothManager;
import it.aruba.adt.graphometric.ui.ADTCanvasEvent;
import it.aruba.adt.internal.signatureview.GraphometricCanvas;
import it.aruba.adt.internal.signatureview.common.ADTDrawLine;
import it.aruba.adt.internal.signatureview.common.ADTDrawPoint;

import java.util.ArrayList;

public class CPCanvasView extends View {
    public static final boolean CHECK_STYLUS = false;
    public static final boolean ENABLE_VERBOSE_LOG = false;
    /**
     * Non-empty finished lines, in the order they ended. getCompletedLines hands out this same
     * list.
     */
    public ArrayList<ADTDrawLine> m_aCompletedLines = new ArrayList<>();
    public Bitmap m_oCacheBitmap = null;
    public Canvas m_oCanvas = null;
    public GraphometricCanvas.CanvasEventListener m_eventListener = null;
    /**
     * The line fed by each pointer id. Until it is ended, a line is in both this map and m_aLines.
     */
    public SparseArray<ADTDrawLine> m_hActiveLines = new SparseArray<>();
    /**
     * Bounds state per pointer id. Entries are created on first use and are not removed in this
     * class, so the flags carry over between strokes that reuse an id.
     */
    public SparseArray<StrokeHelper> m_hStrokeHelpers = new SparseArray<>();
    public ArrayList<ADTDrawLine> m_aLines = new ArrayList<>();
    public boolean m_bMultipleTouchDetected = false;
    public boolean m_bNeedsFullRedraw = true;
    public Paint m_oPaint = new Paint();
    /**
     * Consecutive handleTouch calls that read zero pressure. Any non-zero reading resets it to 0.
     */
    public int m_iPointWnoPressureCounter = 0;

    /**
     * strokeInBound holds while the last accepted point was inside the view. closeCurrentLine asks
     * the caller to end the line after a point left the view.
     */
    private class StrokeHelper {
        public boolean closeCurrentLine;
        public boolean strokeInBound;
    }

    /**
     * Edges are inclusive: on a 400x200 view, x=400 or y=0 is inside, but x=400.5 is not.
     */
    private boolean areCoordinatesInBound(ADTDrawPoint _oPoint, int _iWidth, int _iHeight) {
        if (_oPoint.getX() < 0.0f || _oPoint.getX() > _iWidth || _oPoint.getY() < 0.0f || _oPoint.getY() > _iHeight) {
            return false;
        }
        return true;
    }

    public CPCanvasView(Context context) {
        super(context);
        this.m_oPaint.setAntiAlias(true);
        this.m_oPaint.setColor(Color.BLACK);
        this.m_oPaint.setStyle(Paint.Style.STROKE);
        this.m_oPaint.setStrokeJoin(Paint.Join.ROUND);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private ADTDrawLine addActiveLine(int _iPointerId) {
        ADTDrawLine oLine = new ADTDrawLine();
        this.m_hActiveLines.append(_iPointerId, oLine);
        this.m_aLines.add(oLine);
        return oLine;
    }

    /**
     * Inside points are added and mark the stroke as in bounds. The first outside point after them
     * is clamped to the border, added, and flags the line for closing. Later outside points are
     * dropped until the stroke comes back in. For example, on a 400x200 view after (390,100), the
     * point (450,-10) becomes (400,0) and closes the line.
     */
    private void addPoint(StrokeHelper _oStrokeHelper, ADTDrawPoint _oPoint, ADTDrawLine _oLine) {
        boolean pointInBound = areCoordinatesInBound(_oPoint, getWidth(), getHeight());
        if (pointInBound) {
            _oStrokeHelper.strokeInBound = true;
            _oStrokeHelper.closeCurrentLine = false;
            _oLine.addPoint(_oPoint);
        } else if (_oStrokeHelper.strokeInBound) {
            // the stroke just left the view: clamp the point to the border and close the line
            if (_oPoint.getX() < 0.0f) {
                _oPoint.setX(0.0f);
            } else if (_oPoint.getX() > getWidth()) {
                _oPoint.setX(getWidth());
            }
            if (_oPoint.getY() < 0.0f) {
                _oPoint.setY(0.0f);
            } else if (_oPoint.getY() > getHeight()) {
                _oPoint.setY(getHeight());
            }
            _oLine.addPoint(_oPoint);
            _oStrokeHelper.strokeInBound = false;
            _oStrokeHelper.closeCurrentLine = true;
        }
    }

    /**
     * Acts only once a cache exists. It swaps the cache for an empty bitmap of the current size
     * and rebinds m_oCanvas to it.
     */
    private void clearCacheBitmap() {
        if (this.m_oCacheBitmap != null) {
            this.m_oCacheBitmap.recycle();
            this.m_oCacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            this.m_oCanvas = new Canvas(this.m_oCacheBitmap);
        }
    }

    private void commitLine(ADTDrawLine _oLine) {
        // Draws the line's newly added points onto the cache canvas, which initCacheBitmap sets up
        // during onDraw.
        _oLine.drawUpdatedPoints(this.m_oCanvas, this.m_oPaint, false);
    }

    private void completeLine(ADTDrawLine _oLine) {
        // The line leaves the live list in every case. An empty line is then dropped rather than
        // completed.
        this.m_aLines.remove(_oLine);
        if (!_oLine.isEmpty()) {
            _oLine.drawUpdatedPoints(this.m_oCanvas, this.m_oPaint, true);
            this.m_aCompletedLines.add(_oLine);
        }
    }

    private void dumpInternalState() {
        String LOG_TAG = "LOG_TOUCH";
        Log.i(LOG_TAG, "Canvas State    ---------------");
        Log.i(LOG_TAG, "m_aLines: " + this.m_aLines.size() + ", m_aCompletedLines: " + this.m_aCompletedLines.size() + ", m_hActiveLines: " + this.m_hActiveLines.size());
        Log.i(LOG_TAG, "Finished Lines  ---------------");
        for (ADTDrawLine oLine : this.m_aCompletedLines) {
            Log.i(LOG_TAG, oLine.toString());
        }
        Log.i(LOG_TAG, "Active Lines    ---------------");
        int count = this.m_hActiveLines.size();
        for (int i = 0; i < count; i++) {
            ADTDrawLine oLine = this.m_hActiveLines.get(this.m_hActiveLines.keyAt(i));
            Log.i(LOG_TAG, oLine.toString());
        }
    }

    private void handleEndTouch(int _iPointerId) {
        // Ids without an active line are ignored, so ending the same pointer twice does nothing
        // the second time.
        ADTDrawLine oLine = this.m_hActiveLines.get(_iPointerId);
        if (oLine != null) {
            completeLine(oLine);
            this.m_hActiveLines.remove(_iPointerId);
        }
    }

    private void handleEndTouch(MotionEvent event) {
        int iPointerCount = event.getPointerCount();
        for (int i = 0; i < iPointerCount; i++) {
            handleEndTouch(event.getPointerId(i));
        }
    }

    private void handleTouch(MotionEvent event) {
        float fPressure;
        int iPointerCount = event.getPointerCount();
        int iHistory = event.getHistorySize();
        // pressure is read from the Bluetooth pen and scaled to 0..1
        if (ADTBluetoothManager.m_oInstance != null) {
            fPressure = ADTBluetoothManager.m_oInstance.getLastPressure() * 1.0f / 4095.0f;
        } else {
            fPressure = 0.0f;
        }
        // With limit L, the first L zero-pressure calls count up and still add points. Call L+1
        // reports NoPressureOverMultiplePoints once and still adds. Every later call returns
        // before touching any line until a non-zero reading resets the counter.
        if (fPressure == 0.0f) {
            if (this.m_iPointWnoPressureCounter > ADTBluetoothManager.CONTINUOUS_POINT_W_NO_PRESSURE_LIMIT) {
                return;
            }
            if (this.m_iPointWnoPressureCounter < ADTBluetoothManager.CONTINUOUS_POINT_W_NO_PRESSURE_LIMIT) {
                this.m_iPointWnoPressureCounter++;
            } else {
                this.m_iPointWnoPressureCounter++;
                if (this.m_eventListener != null) {
                    this.m_eventListener.onCanvasEvent(new ADTCanvasEvent(ADTCanvasEvent.EventType.NoPressureOverMultiplePoints));
                }
            }
        } else {
            this.m_iPointWnoPressureCounter = 0;
        }
        // MultipleTouch is reported only on the first event of a multi-pointer run, and the flag
        // clears on the next single-pointer event. So the loop below only ever handles one
        // pointer.
        if (iPointerCount > 1) {
            if (!this.m_bMultipleTouchDetected && this.m_eventListener != null) {
                this.m_eventListener.onCanvasEvent(new ADTCanvasEvent(ADTCanvasEvent.EventType.MultipleTouch));
            }
            this.m_bMultipleTouchDetected = true;
            return;
        }
        this.m_bMultipleTouchDetected = false;
        for (int iTouch = 0; iTouch < iPointerCount; iTouch++) {
            ADTDrawPoint oDrawPoint;
            int iPointerId = event.getPointerId(iTouch);
            // The index addresses positions within this event, while the id keys the per-pointer
            // maps.
            int iIndex = event.findPointerIndex(iPointerId);
            StrokeHelper oStrokeHelper = this.m_hStrokeHelpers.get(iPointerId);
            if (oStrokeHelper == null) {
                oStrokeHelper = new StrokeHelper();
                oStrokeHelper.strokeInBound = false;
                oStrokeHelper.closeCurrentLine = false;
                this.m_hStrokeHelpers.put(iPointerId, oStrokeHelper);
            }
            ADTDrawLine oLine = this.m_hActiveLines.get(iPointerId);
            if (oLine == null) {
                oLine = addActiveLine(iPointerId);
            }
            // Historical samples come before the current position, so points stay in time order.
            // They all share the single pressure read above.
            for (int i = 0; i < iHistory; i++) {
                oDrawPoint = new ADTDrawPoint(event.getHistoricalX(iIndex, i), event.getHistoricalY(iIndex, i), event.getHistoricalEventTime(i), fPressure);
                addPoint(oStrokeHelper, oDrawPoint, oLine);
                // On a bounds exit, the line is drawn, ended and replaced by a fresh active line
                // for the same pointer, which takes the next in-bound points.
                if (oStrokeHelper.closeCurrentLine) {
                    oStrokeHelper.closeCurrentLine = false;
                    commitLine(oLine);
                    handleEndTouch(iPointerId);
                    oLine = addActiveLine(iPointerId);
                }
            }
            oDrawPoint = new ADTDrawPoint(event.getX(iIndex), event.getY(iIndex), event.getEventTime(), fPressure);
            addPoint(oStrokeHelper, oDrawPoint, oLine);
            if (oStrokeHelper.closeCurrentLine) {
                oStrokeHelper.closeCurrentLine = false;
                commitLine(oLine);
                handleEndTouch(iPointerId);
                // The new line is not kept in oLine; the next event finds it through
                // m_hActiveLines.
                addActiveLine(iPointerId);
            } else {
                commitLine(oLine);
            }
        }
        invalidate();
    }

    private void initCacheBitmap() {
        if (this.m_oCacheBitmap == null) {
            this.m_oCacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            this.m_oCanvas = new Canvas(this.m_oCacheBitmap);
        }
    }

    public void close() {
        this.m_eventListener = null;
    }

    /**
     * The drawing cache is copied before it is destroyed, so the returned bitmap stays valid and
     * belongs to the caller.
     */
    public Bitmap getCanvasBitmap() {
        buildDrawingCache();
        Bitmap oBitmap = Bitmap.createBitmap(getDrawingCache());
        destroyDrawingCache();
        return oBitmap;
    }

    public ArrayList<ADTDrawLine> getCompletedLines() {
        return this.m_aCompletedLines;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // This class sets m_bNeedsFullRedraw to false only here and never back to true. So the
        // cache is rebuilt from committed points only on the first draw, and after that commitLine
        // and completeLine keep it current.
        initCacheBitmap();
        if (this.m_bNeedsFullRedraw) {
            clearCacheBitmap();
            for (ADTDrawLine oLine : this.m_aCompletedLines) {
                oLine.drawCommittedPoints(this.m_oCanvas, this.m_oPaint);
            }
            for (ADTDrawLine oLine : this.m_aLines) {
                oLine.drawCommittedPoints(this.m_oCanvas, this.m_oPaint);
            }
            this.m_bNeedsFullRedraw = false;
        }
        if (this.m_oCacheBitmap != null) {
            canvas.drawBitmap(this.m_oCacheBitmap, 0.0f, 0.0f, this.m_oPaint);
        }
        // In-progress lines are drawn over the cache on every pass.
        for (ADTDrawLine oLine : this.m_aLines) {
            oLine.drawLine(canvas, this.m_oPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // UP adds its last point before ending the stroke, while CANCEL ends it without one. Other
        // actions, such as an extra finger going down or up, are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                handleTouch(event);
                handleEndTouch(event);
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handleTouch(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                handleEndTouch(event);
                return true;
            default:
                return false;
        }
    }

    public void setCanvasEventListener(GraphometricCanvas.CanvasEventListener _oListener) {
        this.m_eventListener = _oListener;
    }
}
