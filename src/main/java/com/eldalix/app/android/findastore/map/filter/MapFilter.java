package com.eldalix.app.android.findastore.map.filter;

/**
 * Filter
 */

public class MapFilter {

    /**
     * Constant for a specific filter type
     */
    public static class FILTER_TYPE {

        public static final String REGION = "region";

        public static final String SERVICE = "service";
    }

    /**
     * Key used to identify the filter.
     */
    private String mKey;

    /**
     * Resource id of the string to display as the caption text for this filter.
     */
    private int mNameResId;

    /**
     * Flag describing whether this filter is active or not.
     */
    private boolean mActive;

    /**
     * One of the following: REGION, SERVICE
     */
    private String mType;

    /**
     * The key is also set as the tag of this filter's row, and applyFilters finds the row by that
     * tag, so each key must be unique among filters.
     */
    public MapFilter(String key, int nameResId, boolean active, String type) {
        mKey = key;
        mNameResId = nameResId;
        mActive = active;
        mType = type;
    }

    public String getKey() {
        return mKey;
    }

    public int getNameResId() {
        return mNameResId;
    }

    public boolean isActive() {
        return mActive;
    }

    /**
     * applyFilters and the manager's reset and region methods change this state in place on shared
     * instances.
     */
    public void setActive(boolean active) {
        mActive = active;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }
}
