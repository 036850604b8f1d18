package com.eldalix.app.android;

import com.eldalix.app.android.util.ImageSize;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple sized image maintains maps that can be configured to key -> size and key -> path.
 */
public abstract class SimpleSizedImage extends SizedImage {
    private Map<String, String> sizeToPathMap = new HashMap<>();
    private Map<String, ImageSize> sizeMap = new HashMap<>();

    @Override
    protected Map<String, String> getSizeToPathMap() {
        return sizeToPathMap;
    }

    @Override
    protected Map<String, ImageSize> getSizeMap() {
        return sizeMap;
    }

    /***
     * Adds a size to this image with the key specified.
     * @param key
     * @param file
     */
    public void addSize(String key, String file) {
        // Keys for which getSizeForKey returns null are skipped, so this method adds to both maps
        // or to neither. Adding the same key again replaces its size and path.
        ImageSize size = getSizeForKey(key);
        if (size != null) {
            getSizeMap().put(key, size);
            getSizeToPathMap().put(key, file);
        }
    }

    /**
     * Returns the {@link ImageSize} for the given key.
     * @param sizeKey
     * @return
     */
    protected abstract ImageSize getSizeForKey(String sizeKey);
}
