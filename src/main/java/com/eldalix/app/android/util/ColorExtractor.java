/*
 * Picks an accent colour from a bitmap with Palette: among swatches with saturation above 0.3 and
 * brightness below 0.85, the most populous wins. With no such swatch it falls back to the
 * Blue_Primary resource colour, and with a null context or image it returns DEFAULT_COLOR.
 */
package com.eldalix.app.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

import com.eldalix.app.android.R;

public class ColorExtractor {

    private static final float MAX_BRIGHTNESS = 0.85F;

    private static final float MIN_SATURATION = 0.3F;

    private static final int DEFAULT_COLOR = 0xFF3071A9;

    public static int fromBitmap(Context context, Bitmap image) {
        if(context == null || image == null) {
            // The fixed constant is used here because the resource colour cannot be looked up
            // without a context.
            return DEFAULT_COLOR;
        }

        Palette p = Palette.from(image).generate();
        Palette.Swatch swatch = null;
        int defaultColor = context.getResources().getColor(R.color.Blue_Primary, null);
        for(Palette.Swatch swatch1 : p.getSwatches()) {
            float[] hsv = new float[3];
            Color.colorToHSV(swatch1.getRgb(), hsv);
            if(hsv[1] > MIN_SATURATION && hsv[2] < MAX_BRIGHTNESS) {
                if(swatch == null) {
                    swatch = swatch1;
                } else if(swatch1.getPopulation() > swatch.getPopulation()) {
                    swatch = swatch1;
                }
            }
        }

        return swatch != null ? swatch.getRgb() : defaultColor;
    }
}
