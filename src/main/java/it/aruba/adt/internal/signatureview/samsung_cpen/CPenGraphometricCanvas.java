/*
 * Hosts a CPCanvasView that fills this canvas and packs what was drawn into a graphometric data
 * record. Capture takes the view's snapshot, cropped when larger than the canvas, and stores it as
 * PNG and alpha bytes. It then replays the points of each completed line into an ISO blob built
 * from the canvas size, the display density and the pressure level count. Lines still under the
 * pen are not in that list, so they are left out. close and the event listener are passed on to
 * the view.
 */
package it.aruba.adt.internal.signatureview.samsung_cpen;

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

public class CPenGraphometricCanvas extends GraphometricCanvas {
    public static final float MAX_PRESSURE = 1.0f;
    /**
     * The view divides raw pen readings by this same 4095, so a reading of 4095 is stored on
     * points as 1.0. This count then goes to the blob and to the data record.
     */
    public static final int PRESSURE_LEVELS = 4095;
    public CPCanvasView m_oView;

    /**
     * Returns the view snapshot, or null if the view gives none. A snapshot larger than this
     * canvas is cropped from the top-left corner to at most the canvas size.
     */
    private Bitmap getAppearanceBitmap(int _iQuality) {
        Bitmap oCanvasBitmap = this.m_oView.getCanvasBitmap();
        if (oCanvasBitmap == null) {
            return null;
        }
        int iCanvasWidth = getWidth();
        int iCanvasHeight = getHeight();
        if (!(oCanvasBitmap.getWidth() > iCanvasWidth || oCanvasBitmap.getHeight() > iCanvasHeight)) {
            return oCanvasBitmap;
        }
        // Each side is capped on its own, so a 500x280 snapshot on a 480x300 canvas becomes
        // 480x280.
        oCanvasBitmap = Bitmap.createBitmap(oCanvasBitmap, 0, 0, Math.min(iCanvasWidth, oCanvasBitmap.getWidth()), Math.min(iCanvasHeight, oCanvasBitmap.getHeight()));
        return oCanvasBitmap;
    }

    private boolean saveAppearanceBitmapToFile(final int _iQuality, final String _sPath) {
        // true is returned once the worker thread starts, before the PNG is written. If the file
        // cannot be opened, the worker recycles the bitmap and ends without reporting it.
        final Bitmap oBitmap = BitmapHelper.trimBitmap(this.m_oView.getCanvasBitmap());
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(_sPath);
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
        bitmapAppearance.recycle();
        // The default display's horizontal and vertical densities are read here and given to the
        // blob along with the canvas size.
        Display oDisplay = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
        DisplayMetrics oDisplayMetrics = new DisplayMetrics();
        oDisplay.getMetrics(oDisplayMetrics);
        ADTGraphometricIsoBlob oADTGraphometricIsoBlob = new ADTGraphometricIsoBlob(getWidth(), getHeight(), oDisplayMetrics.xdpi, oDisplayMetrics.ydpi, PRESSURE_LEVELS, 1.0d);
        // Only m_aCompletedLines is read. CPCanvasView adds a line there on UP, on CANCEL, or when
        // the stroke leaves the view bounds.
        for (ADTDrawLine oLine : this.m_oView.getCompletedLines()) {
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
        // The canvas size matches the recorded points' coordinate space, because the view is laid
        // out at 0,0 with that size.
        return ADTGraphometricData.createInstance(baImage, baAlpha, oADTGraphometricIsoBlob.getIsoBlobData(), 0, 0, getWidth(), getHeight(), PRESSURE_LEVELS, 0, 0, getWidth(), getHeight(), oADTGraphometricIsoBlob.getStrokeCount());
    }

    public CPenGraphometricCanvas(Context _oContext) {
        super(_oContext);
        this.m_oView = new CPCanvasView(_oContext);
        addView(this.m_oView);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void close() {
        // Clearing the view's listener stops pressure and multi-touch events from reaching the
        // caller.
        if (this.m_oView != null) {
            this.m_oView.close();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.m_oView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public void onMeasure(int _iWidthMeasureSpec, int _iHeightMeasureSpec) {
        super.onMeasure(_iWidthMeasureSpec, _iHeightMeasureSpec);
        this.m_oView.measure(_iWidthMeasureSpec, _iHeightMeasureSpec);
        setMeasuredDimension(this.m_oView.getMeasuredWidth(), this.m_oView.getMeasuredHeight());
    }

    @Override
    public void setCanvasEventListener(GraphometricCanvas.CanvasEventListener _oListener) {
        // The view sends NoPressureOverMultiplePoints and MultipleTouch events straight to this
        // listener.
        if (this.m_oView != null) {
            this.m_oView.setCanvasEventListener(_oListener);
        }
    }
}
