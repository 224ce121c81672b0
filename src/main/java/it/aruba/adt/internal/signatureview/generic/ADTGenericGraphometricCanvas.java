/*
 * Hosts a child drawing view that fills this canvas, and turns what was drawn into a graphometric
 * data record. Capture takes the view's snapshot, cropped to the canvas size, and stores it as PNG
 * and alpha bytes. It then replays the committed points of each completed line into an ISO blob
 * sized from the canvas and the display density. Measuring and layout defer to the child, so the
 * canvas and the view share one size and one origin, and the rectangles in the result rely on
 * that.
 */
package it.aruba.adt.internal.signatureview.generic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import it.aruba.adt.graphometric.ADTGraphometricData;
import it.aruba.adt.graphometric.utils.ADTGraphometricIsoBlob;
import it.aruba.adt.internal.BitmapHelper;
import it.aruba.adt.internal.signatureview.GraphometricCanvas;
import it.aruba.adt.internal.signatureview.common.ADTDrawLine;
import it.aruba.adt.internal.signatureview.common.ADTDrawPoint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class ADTGenericGraphometricCanvas extends GraphometricCanvas {
    public static final float MAX_PRESSURE = 1.0f;
    /**
     * Pressure level count, passed both to the ISO blob and to the returned data record.
     */
    public static final int PRESSURE_LEVELS = 2047;
    public ADTGenericCanvasView m_oView;

    /**
     * The snapshot is returned as it is when it fits the canvas in both directions. Otherwise it
     * is cut from the top-left corner to exactly the canvas width and height. For example, a
     * 500x300 snapshot on a 480x300 canvas becomes its leftmost 480x300 region.
     */
    private Bitmap getAppearanceBitmap(int _iQuality) {
        Bitmap oCanvasBitmap = m_oView.getCanvasBitmap();
        if (oCanvasBitmap == null) {
            return null;
        }
        int iCanvasWidth = getWidth();
        int iCanvasHeight = getHeight();
        if (!(oCanvasBitmap.getWidth() > iCanvasWidth || oCanvasBitmap.getHeight() > iCanvasHeight)) {
            return oCanvasBitmap;
        }
        oCanvasBitmap = Bitmap.createBitmap(oCanvasBitmap, 0, 0, iCanvasWidth, iCanvasHeight);
        return oCanvasBitmap;
    }

    private boolean saveAppearanceBitmapToFile(final int _iQuality, final String _sPath) {
        // The bitmap is taken on the calling thread and written on a new thread, so true comes
        // back before the file exists and does not report whether the write worked.
        final Bitmap oBitmap = BitmapHelper.trimBitmap(m_oView.getCanvasBitmap());
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(_sPath);
                    // PNG is lossless, so Android ignores the quality argument for this format.
                    oBitmap.compress(Bitmap.CompressFormat.PNG, _iQuality, out);
                } catch (Exception e) {
                    if (out == null) {
                        oBitmap.recycle();
                        return;
                    }
                } catch (Throwable t) {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    throw t;
                }
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                oBitmap.recycle();
            }
        }).start();
        return true;
    }

    @Override
    public ADTGraphometricData captureADTGraphometricData() {
        Bitmap bitmapAppearance = getAppearanceBitmap(90);
        if (bitmapAppearance == null) {
            return null;
        }
        byte[] baImage = BitmapHelper.compressToPNG(bitmapAppearance);
        byte[] baAlpha = BitmapHelper.extractAlpha(bitmapAppearance);
        // The bitmap is recycled once both byte arrays are taken from it, so nothing later in this
        // method may use it.
        bitmapAppearance.recycle();
        Display oDisplay = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
        DisplayMetrics oDisplayMetrics = new DisplayMetrics();
        oDisplay.getMetrics(oDisplayMetrics);
        ADTGraphometricIsoBlob oADTGraphometricIsoBlob = new ADTGraphometricIsoBlob(getWidth(), getHeight(), oDisplayMetrics.xdpi, oDisplayMetrics.ydpi, PRESSURE_LEVELS, 1.0d);
        for (ADTDrawLine oLine : this.m_oView.getCompletedLines()) {
            // Committed points go in list order with their own pressure. A line with no points
            // adds nothing, not even the end marker below.
            Iterator<ADTDrawPoint> oIterator = oLine.getCommittedPoints().iterator();
            ADTDrawPoint oLastPoint = null;
            while (oIterator.hasNext()) {
                oLastPoint = oIterator.next();
                oADTGraphometricIsoBlob.addPoint(oLastPoint.getX(), oLastPoint.getY(), oLastPoint.getTimestamp(), oLastPoint.getPressure());
            }
            // a zero-pressure point marks the end of the stroke
            if (oLastPoint != null) {
                oADTGraphometricIsoBlob.addPoint(oLastPoint.getX(), oLastPoint.getY(), oLastPoint.getTimestamp(), 0.0d);
            }
        }
        // Origin 0,0 and the canvas size fill both rectangle argument groups.
        return ADTGraphometricData.createInstance(baImage, baAlpha, oADTGraphometricIsoBlob.getIsoBlobData(), 0, 0, getWidth(), getHeight(), PRESSURE_LEVELS, 0, 0, getWidth(), getHeight(), oADTGraphometricIsoBlob.getStrokeCount());
    }

    public ADTGenericGraphometricCanvas(Context _oContext) {
        super(_oContext);
        this.m_oView = new ADTGenericCanvasView(_oContext);
        addView(this.m_oView);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void close() {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child gets local bounds at the origin. For example, parent bounds 10,20,490,320 give
        // it 0,0,480,300.
        this.m_oView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public void onMeasure(int _iWidthMeasureSpec, int _iHeightMeasureSpec) {
        super.onMeasure(_iWidthMeasureSpec, _iHeightMeasureSpec);
        // The child is measured with the same specs, and its size replaces the one the superclass
        // set.
        this.m_oView.measure(_iWidthMeasureSpec, _iHeightMeasureSpec);
        setMeasuredDimension(this.m_oView.getMeasuredWidth(), this.m_oView.getMeasuredHeight());
    }

    @Override
    public void setCanvasEventListener(GraphometricCanvas.CanvasEventListener _oListener) {
    }
}
