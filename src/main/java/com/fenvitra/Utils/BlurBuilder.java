/*
 * Makes a blurred, smaller copy of a bitmap. blur scales the image to 40% of each side and reads
 * its pixels. boxBlur then runs across the rows into a scratch array and back down the columns
 * into the first array. The two one-dimensional passes together average a square of side 2 *
 * BLUR_RADIUS + 1, which is 13 pixels at the reduced size.
 */
package com.fenvitra.Utils;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs a bitmap in plain Java: the image is scaled down, then box-blurred across and down. */
public class BlurBuilder {
    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 6;

    public static Bitmap blur(Context context, Bitmap image) {
        // Rounded, with a floor of 1 so that tiny images still give a non-empty array; a width of
        // 100 gives 40.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, false);
        int[] pixels = new int[width * height];
        int[] across = new int[pixels.length];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, across, width, height, 1, 0);
        boxBlur(across, pixels, width, height, 0, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /** Each pixel of dst becomes the mean of the pixels of src within BLUR_RADIUS along (dx, dy). */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int dx, int dy) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -BLUR_RADIUS; k <= BLUR_RADIUS; k++) {
                    int xx = x + k * dx, yy = y + k * dy;
                    // Neighbours past an edge are skipped, not clamped, so edge pixels average
                    // fewer samples; n is at least 1 because k = 0 is always inside.
                    if (xx < 0 || yy < 0 || xx >= width || yy >= height) continue;
                    int c = src[yy * width + xx];
                    // The unsigned shift keeps alpha in 0..255 even when its top bit is set.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
