/*
 * Singleton store of the map filters and their on/off states. The fragment reads a
 * region-dependent subset for display, and applyFilters copies the checkbox states back from the
 * view tree. The query methods report which filters are on or build a summary message. Keys are
 * computed on each read, so the region filter's key follows LocaleManager.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import android.content.Context;
import android.view.View;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MapFilterManager {

    /**
     * These strings double as row tags and as the names matched by setSingleFilter, so changing
     * one changes both lookups.
     */
    private static class FILTER_KEYS {
        public static final String GAS = "gas";
        public static final String DIESEL = "diesel";
        public static final String AUTO = "auto";
        public static final String FOOD_COURT = "food";
        public static final String PHARMACY = "pharmacy";
        public static final String OPTICAL = "optical";
        public static final String HEARING_AIDS = "hearing";
        public static final String CAR_WASH = "carwash";
        public static final String PROPANE = "propane";
        public static final String OIL_CHANGE = "oil";

    }

    private final LocaleManager localeManager;

    /**
     * US and any region other than Canada get the US code; Canada gets the Canadian code.
     */
    private final Callable<String> BusinessCenterFilter = new Callable<String>() {
        @Override
        public String call() {
            if (localeManager.userRegionIsUS()) {
                return BUSINESS_CENTER.US_BUSINESS_CENTER;
            } else if (localeManager.userRegionIsCA()) {
                return BUSINESS_CENTER.CANADA_BUSINESS_CENTER;
            } else {
                return BUSINESS_CENTER.US_BUSINESS_CENTER;
            }
        }
    };

    public static class BUSINESS_CENTER {
        public static final String US_BUSINESS_CENTER = "BD";
        public static final String CANADA_BUSINESS_CENTER = "CB";

        private BUSINESS_CENTER() {
            throw new IllegalStateException("Business constant class");
        }
    }

    /**
     * The order here is the display order, and every filter starts inactive. The initializer runs
     * after BusinessCenterFilter is assigned; that callable reads localeManager only when called,
     * after the constructor has set it.
     */
    private final ArrayList<MapFilter> mMapFilters = new ArrayList<>();
    {
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.GAS, R.string.MapFilter_Filters_Gas, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.DIESEL, R.string.MapFilter_Filters_Diesel, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.AUTO, R.string.MapFilter_Filters_Tires, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.FOOD_COURT, R.string.MapFilter_Filters_FoodCourt, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.OPTICAL, R.string.MapFilter_Filters_Optical, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.PHARMACY, R.string.MapFilter_Filters_Pharmacy, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(BusinessCenterFilter, R.string.MapFilter_Filters_BusinessCenter, false, MapFilter.FILTER_TYPE.REGION));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.HEARING_AIDS, R.string.MapFilter_Filters_HearingAids, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.CAR_WASH, R.string.MapFilter_Filters_CarWash, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.PROPANE, R.string.MapFilter_Filters_Propane, false, MapFilter.FILTER_TYPE.SERVICE));
        mMapFilters.add(new MapFilter(() -> FILTER_KEYS.OIL_CHANGE, R.string.MapFilter_Filters_OilChange, false, MapFilter.FILTER_TYPE.SERVICE));
    }

    /**
     * Holds whichever instance was constructed last; it stays null until one is constructed.
     */
    private static MapFilterManager instance;

    /**
     * The older screens' static form: the one instance Hilt creates (set in the constructor).
     */
    public static MapFilterManager getInstance() {
        return instance;
    }

    @Inject
    public MapFilterManager(LocaleManager localeManager) {
        this.localeManager = localeManager;
        instance = this;
    }

    /**
     * Returns true if at least one shown row's checkbox differs from its stored flag. Filters with
     * no row tagged by their key keep their state. Example: gas is on and its box is now unticked,
     * others unchanged, so gas is set off and the method returns true.
     */
    public boolean applyFilters(View fromView) {
        boolean changed = false;
        for (MapFilter filter : mMapFilters) {
            MapFilterItemView itemView = fromView.findViewWithTag(filter.getKey());
            if (itemView != null) {
                if (filter.isActive() != itemView.mCheckBox.isChecked()) {
                    changed = true;
                }
                filter.setActive(itemView.mCheckBox.isChecked());
            }
        }
        return changed;
    }

    public void resetFilters() {
        for (MapFilter filter : mMapFilters) {
            filter.setActive(false);
        }
    }

    public List<MapFilter> getActiveFilters() {
        List<MapFilter> activeFilters = new ArrayList<>();
        for (MapFilter filter : mMapFilters) {
            if (filter.isActive()) {
                activeFilters.add(filter);
            }
        }
        return activeFilters;
    }

    /**
     * Gives the same answer as anyFiltersActive, but stops at the first active filter without
     * building a list.
     */
    public boolean hasCheckedFilter() {
        for (MapFilter filter : mMapFilters) {
            if(filter.isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean anyFiltersActive() {
        List<MapFilter> activeFilters = getActiveFilters();
        return activeFilters.size() > 0;
    }

    /**
     * With none on it returns an empty string; with one on, that filter's label plus the singular
     * suffix. With more, the prefix, the count and the plural suffix; e.g. gas and pharmacy on
     * gives prefix + "2" + " " + plural suffix.
     */
    public String getFilterMsg(Context context) {
        int activeFilters = 0;
        String activeFilterName = "";
        for (MapFilter filter : mMapFilters) {
            if (filter.isActive()) {
                activeFilters++;
                if (activeFilters == 1) {
                    activeFilterName = context.getString(filter.getNameResId()) + " " + context.getString(R.string.Location_Filter_Apply);
                }
            }
        }
        if (activeFilters > 1) {
            return context.getString(R.string.ActionBar_Filter) + activeFilters  +" " + context.getString(R.string.Location_Filters_Apply);
        }
        return activeFilterName;
    }

    /**
     * Turns on only filters whose lowercased key equals filterName; filterName itself is not
     * lowercased, and null turns every filter off.
     */
    public void setSingleFilter(String filterName) {
        for (MapFilter filter : mMapFilters) {
            filter.setActive(filter.getKey().toLowerCase().equals(filterName));
        }
    }

    /**
     * Oil change is shown only for Canada and car wash only for the US or Puerto Rico; all others
     * are shown for every region. An excluded filter is also switched off so it cannot stay active
     * while hidden. Example: a Canadian user loses car wash, now inactive, and keeps oil change.
     */
    public ArrayList<MapFilter> getFilterSubsetForCountry() {
        boolean isCA = localeManager.userRegionIsCA();
        boolean isUSorPR = localeManager.userRegionIsUS() || localeManager.userRegionIsPR();

        ArrayList<MapFilter> subsetList = new ArrayList<>();
        for (MapFilter filter : mMapFilters) {
            // Each key is computed here; the region filter's code matches neither case and falls
            // to default.
            switch (filter.getKey()) {
                case FILTER_KEYS.OIL_CHANGE:
                    if (isCA) {
                        subsetList.add(filter);
                    } else {
                        filter.setActive(false);
                    }
                    break;
                case FILTER_KEYS.CAR_WASH:
                    if (isUSorPR) {
                        subsetList.add(filter);
                    } else {
                        filter.setActive(false);
                    }
                    break;
                default:
                    subsetList.add(filter);
            }
        }
        return subsetList;
    }

}
