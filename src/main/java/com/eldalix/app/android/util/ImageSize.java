package com.eldalix.app.android.util;

/**
 * An image's size in pixels. Missing from the tree; written from its callers: MaintainRatioImage fills
 * width and height, and the image loaders (ImageDownloader, the offer image fetch and cover adapter)
 * read them to resize or download at that size.
 */
public class ImageSize {
    public int width;
    public int height;

    public ImageSize() {
    }

    /**
     * A size of the given width and height in pixels (the older offer image prefetch and cover
     * adapter make their resize targets this way).
     */
    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * True when this size holds the other in both directions (SizedImage's "minimum size that
     * contains the required size").
     */
    public boolean isLargerThanOrEqualTo(ImageSize other) {
        return width >= other.width && height >= other.height;
    }
}
