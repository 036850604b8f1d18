/*
 * Backs SizedImage's lookups with two hash maps filled through addSize, so a subclass only has to
 * map a key to an ImageSize.
 */
package com.eldalix.app.android.ui.customview;

import com.eldalix.app.android.util.ImageSize;

import java.util.HashMap;
import java.util.Map;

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

    protected abstract ImageSize getSizeForKey(String key);

    /**
     * A key with no size is dropped, so both maps always hold the same keys. Adding a key again
     * overwrites both its size and its path.
     */
    public void addSize(String key, String path) {
        ImageSize imageSize = getSizeForKey(key);
        if (imageSize != null) {
            getSizeMap().put(key, imageSize);
            getSizeToPathMap().put(key, path);
        }
    }
}
