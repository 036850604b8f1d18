/*
 * Keeps bitmaps in one process-wide least-recently-used cache keyed by string, sized to a third of
 * the heap limit and measured in kilobytes. getInstance hands out the shared object, and
 * initializeCache must run before anything is stored; until then adds, removes and clears do
 * nothing and lookups return null.
 */
package com.mivitec.app.utility;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class ImageLruCache {

    private static ImageLruCache cache;
    private static LruCache<String, Bitmap> imagesWarehouse;

    public static ImageLruCache getInstance() {
        if (null == cache) {
            cache = new ImageLruCache();
        }
        return cache;
    }

    public void initializeCache() {

        // maxMemory is in bytes, so the budget is in kilobytes to match sizeOf; a 256 MB limit
        // gives 262144 KB and a cache of 87381 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 3;

        System.out.println("cache size = " + cacheSize);

        // The map is static and built only once, so later calls keep the first size.
        if (imagesWarehouse == null) {
            imagesWarehouse = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Each entry costs its pixel bytes in kilobytes; a 1000x1000 ARGB_8888 bitmap
                    // has 4000 row bytes, so it costs 4000*1000/1024 = 3906 KB.
                    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
                }
            };
        }
    }

    public void addImageToWarehouse(String key, Bitmap value) {
        // A key that is already present keeps its old bitmap rather than being replaced, and the
        // get also marks that entry most recently used.
        if (imagesWarehouse != null && imagesWarehouse.get(key) == null) {
            imagesWarehouse.put(key, value);
        }
    }

    public Bitmap getImageFromWarehouse(String key) {
        return (null != key && imagesWarehouse != null) ? imagesWarehouse.get(key) : null;
    }

    public void removeImageFromWarehouse(String key) {
        if (imagesWarehouse != null) {
            imagesWarehouse.remove(key);
        }
    }

    public void clearCache() {
        if (imagesWarehouse != null) {
            imagesWarehouse.evictAll();
        }
    }
}
