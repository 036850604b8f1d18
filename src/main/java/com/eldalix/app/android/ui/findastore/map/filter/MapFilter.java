/*
 * Holds one map filter: a lazily computed key, a string resource for its label, an on/off flag
 * that the manager and views toggle, and a type tag.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import java.util.concurrent.Callable;

public class MapFilter {

    /**
     * String constants for mType; the private constructor throws, so this holder is never
     * instantiated.
     */
    public static class FILTER_TYPE {
        public static final String SERVICE = "service";
        public static final String REGION = "region";

        private FILTER_TYPE() {
            throw new IllegalStateException("Filter Type class");
        }
    }

    /**
     * Called on every getKey(), so a key such as the region one can follow the user's current
     * region.
     */
    private Callable<String> mKey;
    private int mNameResId;
    private boolean mActive;
    private String mType;

    public MapFilter(Callable<String> key, int nameResId, boolean active, String type) {
        mKey = key;
        mNameResId = nameResId;
        mActive = active;
        mType = type;
    }

    /**
     * Any exception from the callable is printed and yields an empty string rather than
     * propagating to the caller.
     */
    public String getKey() {
        try {
            return mKey.call();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getNameResId() {
        return mNameResId;
    }

    public String getType() {
        return mType;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public void setType(String type) {
        mType = type;
    }
}
