/*
 * Static helpers over android.graphics.Bitmap: lossless PNG encoding, extraction of the alpha
 * channel and cropping of transparent borders. Both pixel-scanning methods copy the bitmap into
 * one int array of width × height through getPixels with a stride equal to the width. Pixel (x, y)
 * is therefore at index y * w + x.
 */
package it.aruba.adt.internal;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class BitmapHelper {

    public static byte[] compressToPNG(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is passed, but PNG is lossless, so the quality value does not change the
        // output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The alpha plane, one byte per pixel, row by row (width x height bytes).
     */
    public static byte[] extractAlpha(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] alpha = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            alpha[i] = (byte) Color.alpha(pixels[i]);
        }
        return alpha;
    }

    /**
     * Crops to the smallest rectangle holding every non-transparent pixel; a fully transparent
     * bitmap is returned as it is.
     */
    public static Bitmap trimBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Bounds start inverted, so right stays -1 only when no pixel has non-zero alpha; e.g. a
        // single opaque pixel at (3, 5) gives a 1 × 1 crop starting at (3, 5).
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(pixels[y * w + x]) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
