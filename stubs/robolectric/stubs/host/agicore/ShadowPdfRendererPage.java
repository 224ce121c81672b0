/*
 * Stand-in for android.graphics.pdf.PdfRenderer.Page (see ShadowPdfRenderer): a Robolectric shadow
 * giving the page's size in points and rendering it with PDFBox into the bitmap, scaled to fill the
 * bitmap or the clip, the SDK's PDF view's use (no transform matrix).
 */
package stubs.host.agicore;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {

    ShadowPdfRenderer renderer;
    int index;
    boolean closed;

    @Implementation
    protected void __constructor__(PdfRenderer owner, int index) {
        this.renderer = Shadow.extract(owner);
        this.index = index;
    }

    @Implementation
    protected int getIndex() { return index; }

    @Implementation
    protected int getWidth() { return (int) Math.round(AgiCore.pageSize(renderer.document.getPage(index), true)); }

    @Implementation
    protected int getHeight() { return (int) Math.round(AgiCore.pageSize(renderer.document.getPage(index), false)); }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        if (closed) throw new IllegalStateException("Already closed");
        Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
        if (clip.isEmpty()) return;
        // The page is drawn over what the bitmap holds, as the platform's renderer does: PDFBox
        // clears its target first, so it renders on a transparent image laid over those pixels.
        int w = clip.width(), h = clip.height();
        int[] pixels = new int[w * h];
        destination.getPixels(pixels, 0, w, clip.left, clip.top, w, h);
        BufferedImage under = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        under.setRGB(0, 0, w, h, pixels, 0, w);
        BufferedImage page = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = page.createGraphics();
        g.setBackground(new Color(0, 0, 0, 0));
        try {
            new PDFRenderer(renderer.document).renderPageToGraphics(index, g, w / (float) getWidth(), h / (float) getHeight());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot render page " + index, e);
        } finally {
            g.dispose();
        }
        Graphics2D over = under.createGraphics();
        over.drawImage(page, 0, 0, null);
        over.dispose();
        under.getRGB(0, 0, w, h, pixels, 0, w);
        destination.setPixels(pixels, 0, w, clip.left, clip.top, w, h);
    }

    @Implementation
    protected void close() {
        if (closed) throw new IllegalStateException("Already closed");
        closed = true;
    }

    @Implementation
    protected void finalize() { }
}
