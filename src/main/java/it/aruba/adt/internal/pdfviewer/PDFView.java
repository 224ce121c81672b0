/*
 * load opens the file through a ParcelFileDescriptor and PdfRenderer, reads the first page's
 * aspect ratio and stores the start page as pending. computeOptimalSize turns that ratio into a
 * page size once the view has a width, then jumps to the pending page. onDraw renders only the
 * pages overlapping the view and caches their bitmaps by page index. Touch moves go through
 * moveTo, which clamps the offset and recomputes the current page.
 */
package it.aruba.adt.internal.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import it.aruba.adt.internal.pdfviewer.listener.OnDrawListener;
import it.aruba.adt.internal.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file as pages stacked top to bottom, each fitted to the view width (the "optimal"
 * page size, taken from the first page), scrolled vertically by dragging. Offsets are the
 * translation of the document: 0 or negative. Pages are numbered from 1 in defaultPage and jumpTo,
 * from 0 in getCurrentPage.
 */
public class PDFView extends View {

    /**
     * Non-null only between a successful load and recycle; onDraw and onTouchEvent check it first.
     */
    public PdfRenderer m_oRenderer;
    public ParcelFileDescriptor m_oFileDescriptor;
    public int m_iPageCount;
    public float m_fPageRatio;              // page height / page width of the first page
    /**
     * Zero until a document is loaded into a measured view; onDraw draws nothing while the width
     * is zero.
     */
    public float m_fOptimalPageWidth, m_fOptimalPageHeight;
    public float m_fZoom = 1.0f;
    public float m_fCurrentXOffset, m_fCurrentYOffset;
    public int m_iCurrentPage;
    public int m_iPendingPage = -1;        // 0-based page to show once the view has a size
    public SparseArray<Bitmap> m_aPageBitmaps = new SparseArray<>();
    public OnDrawListener m_oDrawListener;
    public float m_fLastTouchY;

    public PDFView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public class Configurator {
        public final Uri uri;
        public int defaultPage = 1;
        public OnLoadCompleteListener onLoadCompleteListener;
        public OnDrawListener onDrawListener;
        public boolean swipeVertical = true;
        public boolean showMinimap;
        public boolean annotationRendering;

        Configurator(Uri uri) { this.uri = uri; }

        public Configurator defaultPage(int page) { defaultPage = page; return this; }
        public Configurator onLoad(OnLoadCompleteListener listener) { onLoadCompleteListener = listener; return this; }
        public Configurator onDraw(OnDrawListener listener) { onDrawListener = listener; return this; }
        public Configurator swipeVertical(boolean value) { swipeVertical = value; return this; }
        public Configurator showMinimap(boolean value) { showMinimap = value; return this; }
        public Configurator enableAnnotationRendering(boolean value) { annotationRendering = value; return this; }

        public void load() {
            PDFView.this.load(this);
        }
    }

    /**
     * recycle also clears the draw listener, so the new one is assigned after it.
     */
    public void load(Configurator config) {
        recycle();
        m_oDrawListener = config.onDrawListener;
        try {
            // A URI with a path opens that path; one without falls back to its whole text as a
            // file name.
            String path = config.uri.getPath() != null ? config.uri.getPath() : config.uri.toString();
            m_oFileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            m_oRenderer = new PdfRenderer(m_oFileDescriptor);
        } catch (IOException e) {
            recycle();
            throw new IllegalStateException("Cannot open " + config.uri, e);
        }
        m_iPageCount = m_oRenderer.getPageCount();
        if (m_iPageCount > 0) {
            PdfRenderer.Page page = m_oRenderer.openPage(0);
            m_fPageRatio = (float) page.getHeight() / page.getWidth();
            page.close();
        }
        // Converts the 1-based defaultPage to 0-based and clamps it: defaultPage 9 on a 5-page
        // file gives min(8, 4) = 4, and a file with no pages gives max(0, -1) = 0.
        m_iPendingPage = Math.max(0, Math.min(config.defaultPage - 1, m_iPageCount - 1));
        // With no width yet this returns early, and onSizeChanged applies the pending page later.
        computeOptimalSize();
        if (config.onLoadCompleteListener != null) config.onLoadCompleteListener.loadComplete(m_iPageCount);
        invalidate();
    }

    public void recycle() {
        for (int i = 0; i < m_aPageBitmaps.size(); i++) m_aPageBitmaps.valueAt(i).recycle();
        m_aPageBitmaps.clear();
        if (m_oRenderer != null) m_oRenderer.close();
        m_oRenderer = null;
        if (m_oFileDescriptor != null) {
            try { m_oFileDescriptor.close(); } catch (IOException ignored) { }
        }
        m_oFileDescriptor = null;
        m_iPageCount = 0;
        m_iCurrentPage = 0;
        m_fCurrentXOffset = m_fCurrentYOffset = 0;
        m_fZoom = 1.0f;
        m_oDrawListener = null;
    }

    private void computeOptimalSize() {
        if (m_iPageCount == 0 || getWidth() == 0) return;
        m_fOptimalPageWidth = getWidth();
        // Pages fill the width: e.g. a 1080-pixel view and a ratio of 1.414 give pages about 1527
        // pixels tall.
        m_fOptimalPageHeight = getWidth() * m_fPageRatio;
        if (m_iPendingPage >= 0) {
            jumpTo(m_iPendingPage + 1);
            m_iPendingPage = -1;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < m_aPageBitmaps.size(); i++) m_aPageBitmaps.valueAt(i).recycle();
        m_aPageBitmaps.clear();
        // Keeps the reader on the current page across resizes, unless a start page from load is
        // still waiting.
        if (m_iPendingPage < 0) m_iPendingPage = m_iCurrentPage;
        computeOptimalSize();
    }

    public void jumpTo(int page) {
        if (m_iPageCount == 0) return;
        int index = Math.max(0, Math.min(page - 1, m_iPageCount - 1));
        // Puts the page top at the view top: e.g. index 2 with pages 1500 tall asks for offset
        // -3000, which moveTo may raise near the end.
        moveTo(0, -index * m_fOptimalPageHeight * m_fZoom);
    }

    private void moveTo(float x, float y) {
        float docHeight = m_iPageCount * m_fOptimalPageHeight * m_fZoom;
        m_fCurrentXOffset = x;
        // The offset stays between 0 (document top at view top) and height − docHeight (document
        // bottom at view bottom). E.g. a 2000-pixel view and 5 pages of 1500 give a range of -5500
        // to 0. A document shorter than the view stays pinned at 0.
        m_fCurrentYOffset = Math.max(Math.min(y, 0), Math.min(0, getHeight() - docHeight));
        // E.g. offset -3000, view height 2000 and pages 1500 tall: the middle, 1000, lies at
        // document y 4000, so the current page is 4000 / 1500 truncated to 2.
        float pageHeight = m_fOptimalPageHeight * m_fZoom;
        // The current page is the one at the middle of the view.
        m_iCurrentPage = pageHeight <= 0 ? 0
                : Math.max(0, Math.min(m_iPageCount - 1, (int) ((getHeight() / 2f - m_fCurrentYOffset) / pageHeight)));
        invalidate();
    }

    public int getCurrentPage() { return m_iCurrentPage; }
    public float getCurrentXOffset() { return m_fCurrentXOffset; }
    public float getCurrentYOffset() { return m_fCurrentYOffset; }
    public float getOptimalPageWidth() { return m_fOptimalPageWidth; }
    public float getOptimalPageHeight() { return m_fOptimalPageHeight; }
    public float getZoom() { return m_fZoom; }
    public int getPageCount() { return m_iPageCount; }

    private Bitmap pageBitmap(int index, int width, int height) {
        Bitmap bitmap = m_aPageBitmaps.get(index);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The page is filled white first, because PdfRenderer draws the content without
            // painting a background.
            bitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page page = m_oRenderer.openPage(index);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            m_aPageBitmaps.put(index, bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (m_oRenderer == null || m_fOptimalPageWidth <= 0) return;

        float pageWidth = m_fOptimalPageWidth * m_fZoom;
        float pageHeight = m_fOptimalPageHeight * m_fZoom;
        for (int i = 0; i < m_iPageCount; i++) {
            float top = m_fCurrentYOffset + i * pageHeight;
            if (top + pageHeight < 0 || top > getHeight()) {
                m_aPageBitmaps.remove(i);
                continue;
            }

            // Sizes are truncated to whole pixels with a minimum of 1, since createBitmap rejects
            // a zero dimension.
            canvas.drawBitmap(pageBitmap(i, Math.max(1, (int) pageWidth), Math.max(1, (int) pageHeight)),
                    m_fCurrentXOffset, top, null);
            if (m_oDrawListener != null) {
                int save = canvas.save();
                // The shift is the document offset, not the page top; saving and restoring the
                // canvas undoes it before the next page.
                canvas.translate(m_fCurrentXOffset, m_fCurrentYOffset);
                m_oDrawListener.onLayerDrawn(canvas, pageWidth, pageHeight, i);
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (m_oRenderer == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                m_fLastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scrolls by the finger's movement since the last event: moving from y 500 to 460
                // shifts the document up 40 pixels, clamped by moveTo.
                moveTo(m_fCurrentXOffset, m_fCurrentYOffset + event.getY() - m_fLastTouchY);
                m_fLastTouchY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
