/*
 * Picks the path of the stored size that best fits a requested size, using two maps that
 * subclasses supply and that share the same keys.
 */
package com.eldalix.app.android.ui.customview;

import com.eldalix.app.android.util.ImageSize;

import java.util.Map;

public abstract class SizedImage {


    protected abstract Map<String, String> getSizeToPathMap();

    protected abstract Map<String, ImageSize> getSizeMap();

    /**
     * Needs at least one entry in the size map, because getKey is called on the chosen entry
     * directly.
     */
    public String getBestPathForSize(ImageSize desiredSize) {
        Map.Entry<String, ImageSize> bestSize = getBestEntryForSize(desiredSize);
        String key = bestSize.getKey();
        return getSizeToPathMap().get(key);
    }

    /**
     * The first pass keeps the smallest size that is at least the desired size. If no size is
     * large enough, the second pass keeps the largest size. For example, with sizes 100, 200 and
     * 400, a request for 150 picks 200 and a request for 500 picks 400. Ties depend on HashMap
     * iteration order.
     */
    private Map.Entry<String, ImageSize> getBestEntryForSize(ImageSize desiredSize) {
        Map.Entry<String, ImageSize> bestSize = null;
        for (Map.Entry<String, ImageSize> imageSize : getSizeMap().entrySet()) {
            ImageSize value = imageSize.getValue();
            if (value.isLargerThanOrEqualTo(desiredSize) &&
                    (bestSize == null || (bestSize.getValue().isLargerThanOrEqualTo(value)))) {
                bestSize = imageSize;
            }
        }

        if (bestSize == null) {
            for (Map.Entry<String, ImageSize> imageSize : getSizeMap().entrySet()) {
                if (bestSize == null || imageSize.getValue().isLargerThanOrEqualTo(bestSize.getValue())) {
                    bestSize = imageSize;
                }
            }
        }

        return bestSize;
    }
}
