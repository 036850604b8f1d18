package com.eldalix.app.android.offers;

import android.graphics.Color;

/**
 * Color utility methods
 */
public class PaletteUtils {

    /**
     * Gets the toolbar shade color
     *
     * @param color The base color to parse
     * @return The toolbar color
     */
    public static int getToolbarShade(int color) {
        // Each channel is scaled to 75% and truncated, and alpha becomes opaque: (200,100,50)
        // gives (150,75,37).
        return Color.rgb((int)(Color.red(color) * 0.75f),
                (int)(Color.green(color) * 0.75f),
                (int)(Color.blue(color) * 0.75f));
    }
}
