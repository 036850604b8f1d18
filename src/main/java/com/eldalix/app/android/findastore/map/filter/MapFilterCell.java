/*
 * A vertical container that inflates the filter-cell layout into itself and finds the nested
 * filter set view. loadFilters fills that view with the country subset from the shared manager,
 * which also turns off any filters hidden for the user's region.
 */
package com.eldalix.app.android.findastore.map.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;

/**
 * A group of contiguous map filter rows.
 */

public class MapFilterCell extends LinearLayout {

    MapFilterSetView mMapFilterSet;

    public MapFilterCell(Context context) {
        super(context);
        init();
    }

    public MapFilterCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapFilterCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this view as the root attaches the layout's children directly, so
     * findViewById can resolve the set view; every constructor runs this.
     */
    private void init() {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext())
                .inflate(R.layout.view_map_filter_cell, this);

        mMapFilterSet = findViewById(R.id.filter_map_filter_set);
    }

    public void loadFilters() {
        mMapFilterSet.loadFilters(MapFilterManager.getInstance().getFilterSubsetForCountry());
    }
}
