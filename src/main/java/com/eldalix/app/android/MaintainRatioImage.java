/*
 * Turns a width into an ImageSize whose height comes from a stored width-to-height ratio, which
 * defaults to 1 and can be changed after construction.
 */
package com.eldalix.app.android;

import com.eldalix.app.android.util.ImageSize;

/**
 * To maintain a ratio
 */
public class MaintainRatioImage {

    private double ratio;

    public MaintainRatioImage() {
        this.ratio = 1;
    }

    public MaintainRatioImage(double ratio) {
        this.ratio = ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public ImageSize getImageSizeForWidth(double width) {
        ImageSize imageSize = new ImageSize();

        imageSize.width = (int) width;
        // Height is width divided by ratio, truncated to int: width 300 with ratio 1.5 gives 200.
        imageSize.height = (int) (width * (1 / ratio));

        return imageSize;
    }
}
