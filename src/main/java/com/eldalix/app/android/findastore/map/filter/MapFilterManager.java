/*
 * Keeps one process-wide list of twelve store-service filters, all inactive at start. Their active
 * flags are the filter state. The filter screen asks getFilterSubsetForCountry for the rows to
 * show. applyFilters then copies checkbox states back by matching each row's tag to a filter key.
 * The state is read through getActiveFilters, anyFiltersActive, hasCheckedFilter and getFilterMsg,
 * and overwritten by setSingleFilter and resetFilters. Every method works on the same MapFilter
 * objects, so a change made through one is seen by all.
 */
package com.eldalix.app.android.findastore.map.filter;

import android.content.Context;
import android.view.View;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that manages filters used in the list and map to indicate what to restrict by.
 */

public class MapFilterManager {

    /**
     * Keys serve both as the view tags set on each filter row and as the case labels in
     * getFilterSubsetForCountry, so a renamed key must still match in both places.
     */
    private static class FILTER_KEYS {
        public static final String GAS = "gas";
        public static final String DIESEL = "diesel";
        public static final String AUTO = "auto";
        public static final String FOOD_COURT = "food";
        public static final String PHOTO_CENTER = "photo";
        public static final String OPTICAL = "optical";
        public static final String PHARMACY = "pharmacy";
        public static final String BUSINESS_CENTER = "BD";
        public static final String HEARING_AIDS = "hearing";
        public static final String CAR_WASH = "carwash";
        public static final String PROPANE = "propane";
        public static final String OIL_CHANGE = "oil";
    }

    /**
     * Created eagerly when the class loads, so the filter state lasts for the process. The public
     * constructor builds a separate instance with its own list, and callers of getInstance never
     * see its changes.
     */
    private static final MapFilterManager INSTANCE = new MapFilterManager();

    private ArrayList<MapFilter> mMapFilters;

    public MapFilterManager() {
        this.mMapFilters = new ArrayList<>();
        initializeFilterList();
    }

    public static MapFilterManager getInstance() {
        return INSTANCE;
    }

    /**
     * For each filter, looks up a row tagged with its key under the given view and copies that
     * row's checkbox state. Filters with no row, such as oil change outside CA, keep their current
     * flag. Example: gas is active and its box is unchecked, so the method returns true and gas
     * becomes inactive.
     */
    public boolean applyFilters(View fragmentView) {

        boolean filtersChanged = false;
        for (MapFilter mapFilter : mMapFilters) {

            MapFilterItemView filterItemView = fragmentView.findViewWithTag(mapFilter.getKey());
            if (null != filterItemView) {
                if (mapFilter.isActive() != filterItemView.mCheckBox.isChecked()) {
                    filtersChanged = true;
                }
                mapFilter.setActive(filterItemView.mCheckBox.isChecked());
            }
        }

        return filtersChanged;
    }

    /**
     * Returns a new list in initialization order; it is empty when no filter is active.
     */
    public List<MapFilter> getActiveFilters() {
        List<MapFilter> activeFilters = new ArrayList<>();

        for (MapFilter mapFilter : mMapFilters) {

            if (mapFilter.isActive()) {
                activeFilters.add(mapFilter);
            }
        }

        return activeFilters;
    }

    /**
     * Activates only the filter whose lower-cased key equals the given keyword and
     * deactivates all others.
     */
    public void setSingleFilter(String filterKeyword) {
        // The keyword is not lower-cased, so "bd" selects the business center, while "BD" or null
        // matches nothing and turns every filter off.
        for (MapFilter f : mMapFilters) {
            if (f.getKey().toLowerCase().equals(filterKeyword)) {
                f.setActive(true);
            } else {
                f.setActive(false);
            }
        }
    }

    public void resetFilters() {

        for (MapFilter mapFilter : mMapFilters) {
            mapFilter.setActive(false);
        }
    }

    public boolean anyFiltersActive() {
        return (getActiveFilters().size() > 0);
    }

    // Returns true if any filter is active
    public boolean hasCheckedFilter() {
        for (MapFilter mapFilter : mMapFilters) {
            if (mapFilter.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts active filters in list order. Zero gives an empty string. One gives its caption plus
     * the singular suffix. More than one replaces that with the count and the plural suffix; for
     * example, three active filters give "3 " followed by the plural string.
     */
    public String getFilterMsg(final Context context) {
        String filterMessage = "";
        int singleFilter = 0;

        for (MapFilter mapFilter : mMapFilters) {
            if (mapFilter.isActive()) {
                singleFilter++;
                if (singleFilter == 1) { // only target the first active filter
                    filterMessage = context.getString(mapFilter.getNameResId()) + " " + context.getString(R.string.Location_Filter_Apply);
                }
            }
        }
        if (singleFilter > 1) {
            filterMessage = singleFilter + " " + context.getString(R.string.Location_Filters_Apply);
        }

        return filterMessage;
    }

    /**
     * Builds the rows to show for the user's region and turns off each filter it hides, so a
     * hidden filter cannot stay active with no checkbox to clear it. Puerto Rico counts as US
     * here.
     */
    public ArrayList<MapFilter> getFilterSubsetForCountry() {
        boolean CA = LocaleManager.get().userRegionIsCA();
        boolean UK = LocaleManager.get().userRegionIsUK();
        boolean US = LocaleManager.get().userRegionIsUS() || LocaleManager.get().userRegionIsPR();

        ArrayList<MapFilter> subset = new ArrayList<>();

        for (MapFilter mapFilter : mMapFilters) {
            // Oil change appears only in CA, and car wash only in US or PR. Propane, pharmacy and
            // business center are hidden in the UK. Every other key is always included, and list
            // order is kept.
            switch (mapFilter.getKey()) { // filter for check box
                case FILTER_KEYS.OIL_CHANGE:
                    if (CA) {
                        subset.add(mapFilter);
                    } else {
                        mapFilter.setActive(false);
                    }

                    break;
                case FILTER_KEYS.CAR_WASH:
                    if (US) {
                        subset.add(mapFilter);
                    } else {
                        mapFilter.setActive(false);
                    }
                    break;
                case FILTER_KEYS.PROPANE:
                    if (!UK) {
                        subset.add(mapFilter);
                    } else {
                        mapFilter.setActive(false);
                    }
                    break;
                case FILTER_KEYS.PHARMACY:
                    if (UK) {
                        mapFilter.setActive(false);
                    } else {
                        subset.add(mapFilter);
                    }
                    break;
                case FILTER_KEYS.BUSINESS_CENTER:
                    if (UK) {
                        mapFilter.setActive(false);
                    } else {
                        subset.add(mapFilter);
                    }
                    break;
                default:
                    subset.add(mapFilter);
            }
        }

        return subset;
    }

    /**
     * The order here is the display order of the rows. Only the business center is typed REGION;
     * the rest are SERVICE.
     */
    private void initializeFilterList() {

        // Service filters
        mMapFilters.add(new MapFilter(FILTER_KEYS.GAS, R.string.MapFilter_Filters_Gas
                , false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(FILTER_KEYS.DIESEL, R.string.MapFilter_Filters_Diesel
                , false, MapFilter.FILTER_TYPE.SERVICE));

        mMapFilters.add(new MapFilter(FILTER_KEYS.AUTO, R.string.MapFilter_Filters_Tires
                , false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(FILTER_KEYS.FOOD_COURT, R.string.MapFilter_Filters_FoodCourt
                , false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(FILTER_KEYS.PHOTO_CENTER, R.string.MapFilter_Filters_PhotoCenter
                , false, MapFilter.FILTER_TYPE.SERVICE));

        mMapFilters.add(new MapFilter(FILTER_KEYS.OPTICAL, R.string.MapFilter_Filters_Optical
                , false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(FILTER_KEYS.PHARMACY, R.string.MapFilter_Filters_Pharmacy
                , false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(FILTER_KEYS.BUSINESS_CENTER, R.string.MapFilter_Filters_BusinessCenter
                , false, MapFilter.FILTER_TYPE.REGION));
        mMapFilters.add(new MapFilter(FILTER_KEYS.HEARING_AIDS, R.string.MapFilter_Filters_HearingAids
                , false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(FILTER_KEYS.CAR_WASH, R.string.MapFilter_Filters_CarWash
                , false, MapFilter.FILTER_TYPE.SERVICE));

        mMapFilters.add(new MapFilter(FILTER_KEYS.PROPANE, R.string.MapFilter_Filters_Propane
                , false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(FILTER_KEYS.OIL_CHANGE, R.string.MapFilter_Filters_OilChange
                , false, MapFilter.FILTER_TYPE.SERVICE));
    }
}
