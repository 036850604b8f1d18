package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * A class for the calculation of the screen size and key figures to download images.
 *
 */
@SuppressWarnings("all")
public final class SpecialEventDetailImageSize {

    /**
     * Both are in pixels and fixed at construction; later screen changes are not reflected.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Fixed image aspect ratio (width / height).
     */
    private static double ASPECT_RATIO = 1.55;


    /**
     * Constructor.
     *
     * @param activity Activity object to get window metrics.
     */
    public SpecialEventDetailImageSize(Activity activity) {
        // Width is the full default-display width, so the image spans the screen edge to edge.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        width = metrics.widthPixels;
        // Truncates toward zero, e.g. 1080 / 1.55 = 696.77 gives 696.
        height = (int)(width / ASPECT_RATIO);
    }


    /**
     * Calculate the key figures and integrate it into the URL for the server request.
     *
     * @return A string with the size parameter of the image.
     */
    public String getUrlParameter() {
        // Yields e.g. "resize=1080px:696px" for a 1080 px wide display.
        String imageWidth = Integer.toString(width);
        String imageHeight = Integer.toString(height);

        return String.format("resize=%spx:%spx", imageWidth, imageHeight);
    }


    /**
     * The method determines the width of the top event image.
     *
     * @return integer with the width of the top event image in pixels
     */
    public int getWidth() {
        return width;
    }


    /**
     * The method determines the height of the top event image.
     *
     * @return integer with the height of the top event image in pixels
     */
    public int getHeight() {
        return height;
    }
}
