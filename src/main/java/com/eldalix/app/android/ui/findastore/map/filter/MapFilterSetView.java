/*
 * Vertical layout that renders a list of MapFilter rows through an adapter bound to this layout.
 * loadFilters() replaces the adapter's items. Binding tags each row with its filter key, which is
 * how MapFilterManager later finds the rows and reads their checkboxes.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.List;

public class MapFilterSetView extends LinearLayout {

    private static class MapFilterAdapter extends ListBasedAdapter<MapFilter, ViewHolder> {

        @Override
        protected void onBindViewHolder(ViewHolder holder, MapFilter item, int position) {
            MapFilterItemView itemView = (MapFilterItemView) holder.itemView;
            // The tag must be the filter key, since applyFilters looks rows up with
            // findViewWithTag(filter.getKey()).
            itemView.setTag(item.getKey());
            itemView.setContents(item);
            // Hides the divider under the last row only; with 10 filters that is position 9.
            if (getCount()-1 == position) {
                itemView.findViewById(R.id.view_map_filter_divider).setVisibility(GONE);
            }
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MapFilterItemView itemView = new MapFilterItemView(parent.getContext());
            return new ViewHolder(itemView);
        }
    }

    private MapFilterAdapter mAdapter;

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

        setOrientation(LinearLayout.VERTICAL);
        mAdapter = new MapFilterAdapter();
        // Connects the adapter to this layout so its items are shown as this layout's rows.
        UniversalConverterFactory.create(mAdapter, this);
    }

    public void loadFilters(List<MapFilter> filters) {
        mAdapter.loadItemList(filters);
    }
}
