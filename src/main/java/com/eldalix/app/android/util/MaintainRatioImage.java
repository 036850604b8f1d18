/*
 * Computes integer image dimensions that keep a stored width-to-height ratio, which setRatio can
 * change between calls.
 */
package com.eldalix.app.android.util;

public class MaintainRatioImage {
    private double ratio; // ratio = width / height

    public  MaintainRatioImage(double ratio) {
        this.ratio = ratio;
    }

    // Calculate image size from specified width
    public ImageSize getImageSizeForWidth(double imageWidth) {
        ImageSize size = new ImageSize();
        size.width = (int) imageWidth;
        // Both results are truncated: a width of 300.9 at ratio 2 gives 300 by 150.
        size.height = (int) (imageWidth * (1/ratio));
        return size;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
