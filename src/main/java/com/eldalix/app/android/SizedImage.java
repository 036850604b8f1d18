package com.eldalix.app.android;

import com.eldalix.app.android.util.ImageSize;

import java.util.Map;

/**
 * A sized image maintains a set of images and their sizes. From that, it contains a mapping with keys that represent
 * the size and a path.
 *
 */
public abstract class SizedImage {

    /**
     * Returns a path to the image of best size. Chooses the most similar such that it's larger than the imageSize.
     * @param imageSize
     * @return
     */
    public String getBestPathForSize(ImageSize imageSize) {
        Map.Entry<String, ImageSize> bestEntry = getBestEntryForSize(imageSize);
        // Needs at least one size in the map. With an empty map there is no entry to read a key
        // from.
        String key = bestEntry.getKey();
        return getSizeToPathMap().get(key);
    }

    private Map.Entry<String, ImageSize> getBestEntryForSize(ImageSize imageSize) {
        Map.Entry<String, ImageSize> bestEntry = null;

        // Iterate and find the minimum size that contains the required size.
        for (Map.Entry<String, ImageSize> entry : getSizeMap().entrySet()) {
            ImageSize entrySize = entry.getValue();
            if (entrySize.isLargerThanOrEqualTo(imageSize)) {
                // Among the sizes that cover the request, the smallest is kept. On a tie the later
                // entry wins, and HashMap order decides which entry is later.
                if (bestEntry == null || bestEntry.getValue().isLargerThanOrEqualTo(entrySize)) {
                    bestEntry = entry;
                }
            }
        }

        // Fallback case - get the largest if no keys were large enough.
        if (bestEntry == null) {
            // No size covers the request, so the largest one is used and the image will be scaled
            // up.
            for (Map.Entry<String, ImageSize> entry : getSizeMap().entrySet()) {
                ImageSize entrySize = entry.getValue();
                if (bestEntry == null || entrySize.isLargerThanOrEqualTo(bestEntry.getValue())) {
                    bestEntry = entry;
                }
            }
        }

        return bestEntry;
    }

    /**
     * Returns the map of keys to image paths. An extending class must make this available.
     * @return
     */
    protected abstract Map<String, String> getSizeToPathMap();

    /**
     * Returns a map of keys to image sizes. An extending class must make this available.
     * @return
     */
    protected abstract Map<String, ImageSize> getSizeMap();
}
