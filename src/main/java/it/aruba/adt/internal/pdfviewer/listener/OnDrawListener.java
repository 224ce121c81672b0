package it.aruba.adt.internal.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {

    /**
     * Called after a page is drawn, with the canvas placed so that page pageIndex starts at
     * (-pageIndex * pageWidth, pageIndex * pageHeight); sizes are in view pixels at the current zoom.
     */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int pageIndex);
}
