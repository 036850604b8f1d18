/*
 * Vertical layout that inflates the filter cell and hands the region-specific filter list to its
 * nested MapFilterSetView. A view cannot take constructor injection, so it pulls the singleton
 * MapFilterManager from the application component through an entry point each time loadFilters()
 * runs.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class MapFilterCell extends LinearLayout {

    /**
     * Installed in the singleton component, so the manager returned here is the same instance the
     * fragment receives by injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        MapFilterManager mapFilterManager();
    }

    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private MapFilterManager getMapFilterManager() {
        return getHiltEntryPoint().mapFilterManager();
    }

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

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_map_filter_cell, this);
        // Every constructor runs init(), so this is set before loadFilters() can be called; the
        // inflated layout must contain this id.
        mMapFilterSet = (MapFilterSetView) findViewById(R.id.filter_map_filter_set);
    }

    public void loadFilters() {
        // Each call re-reads the user's region, so reloading after a region change shows the
        // matching subset.
        mMapFilterSet.loadFilters(getMapFilterManager().getFilterSubsetForCountry());
    }
}
