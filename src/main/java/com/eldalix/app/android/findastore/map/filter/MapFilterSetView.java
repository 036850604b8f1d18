/*
 * Stacks one row view per filter vertically by binding a list adapter to itself through a
 * converter factory. loadFilters hands a list to the adapter, which creates a MapFilterItemView
 * for each filter. Each row is tagged with its filter key so MapFilterManager.applyFilters can
 * find it, gets its caption and checkbox filled in, and the last row's divider is hidden.
 */
package com.eldalix.app.android.findastore.map.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.List;

/**
 * A vertical list of MapFilterItemViews.
 */

public class MapFilterSetView extends LinearLayout {

    private MapFilterSetView.MapFilterAdapter mAdapter;

    public MapFilterSetView(Context context) {
        super(context);
        init();
    }
    public MapFilterSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public MapFilterSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        setOrientation(VERTICAL);

        mAdapter = new MapFilterSetView.MapFilterAdapter();
        // Connects the adapter to this layout so the items it holds become child views;
        // loadFilters relies on this having run.
        UniversalConverterFactory.create(mAdapter, this);
    }

    public void loadFilters(List<MapFilter> filters) {
        mAdapter.loadItemList(filters);
    }

    private static class MapFilterAdapter extends ListBasedAdapter<MapFilter, ViewHolder> {
        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new MapFilterItemView(parent.getContext()));
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, MapFilter item, int position) {
            MapFilterItemView filterItemView = (MapFilterItemView) holder.itemView;
            // This tag is the key applyFilters passes to findViewWithTag; without it, checkbox
            // changes would never be read back.
            filterItemView.setTag(item.getKey());
            filterItemView.setContents(item);

            // With five filters, only position 4 hides its divider, so no line is drawn under the
            // last row.
            if ((getCount() - 1) == position) {
                filterItemView.findViewById(R.id.view_map_filter_divider)
                        .setVisibility(GONE);
            }
        }
    }
}
