/*
 * Picks a tint colour from a bitmap: among the Palette swatches that are saturated enough and not
 * too bright, the one covering the most pixels wins.
 */
package com.eldalix.app.android.offers.images;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.palette.graphics.Palette;

import com.eldalix.app.android.R;

public class ColorExtractor {
    /**
     * Returned only when the context or bitmap is null; when no swatch qualifies, the Blue_Primary
     * resource colour is returned instead.
     */
    private static final int DEFAULT_COLOR = 0xFF3071A9;

    private static final float MIN_SATURATION = 0.3f;
    private static final float MAX_BRIGHTNESS = 0.85f;

    @SuppressWarnings("ResourceType")
    public static int fromBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return DEFAULT_COLOR;
        }

        // Get the most populous vibrant color from the Bitmap that isn't very pale
        final Palette palette = Palette.from(bitmap).generate();
        final Resources ctxResources = context.getResources();
        final int defaultColor = ctxResources.getColor(R.color.Blue_Primary, null);
        int color;
        Palette.Swatch bestSwatch = null;
        for (Palette.Swatch swatch : palette.getSwatches()) {
            final float[] hsv = new float[3];
            Color.colorToHSV(swatch.getRgb(), hsv);
            // A swatch with saturation 0.5 and value 0.6 passes; one at 0.2 saturation or 0.9
            // value is skipped. The strict comparison below keeps the first of equally populous
            // swatches.
            if (hsv[1] > MIN_SATURATION && hsv[2] < MAX_BRIGHTNESS) {
                if (bestSwatch == null || swatch.getPopulation() > bestSwatch.getPopulation()) {
                    bestSwatch = swatch;
                }
            }
        }
        if (bestSwatch != null) {
            color = bestSwatch.getRgb();
        } else {
            color = defaultColor;
        }
        return color;
    }
}
