/*
 * Binds each upcoming Warehouse to a row showing its name and its opening month and year. The
 * framework calls onCreateViewHolder to inflate a row and look up its two TextViews once. It then
 * calls onBindViewHolder for each position, which fills those TextViews through the holder's
 * stored references without searching the view tree again.
 */
package com.eldalix.app.android.findastore.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.Warehouse;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

public class ComingWarehouseListAdapter extends ListBasedAdapter<Warehouse, ComingWarehouseListAdapter.ComingWarehouseListItemHolder>
{
    /**
     * {@inheritDoc}
     */
    @Override
    protected ComingWarehouseListItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates the same row layout for every view type, because this adapter does not
        // distinguish types.
        return new ComingWarehouseListItemHolder(inflateView(parent, ComingWarehouseListItemHolder.LAYOUT_RESOURCE));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onBindViewHolder(ComingWarehouseListItemHolder holder, Warehouse warehouse, int position)
    {
        holder.WarehouseName.setText(warehouse.getName());
        // A null or empty formatted date becomes an empty string, so every bind overwrites the
        // text and a recycled row never keeps an earlier warehouse's date.
        holder.OpeningDate.setText(StringExt.isNullOrEmpty(DateUtils.getSimpleMonthYearDate(warehouse.getOpeningDate())) ? "" : DateUtils.getSimpleMonthYearDate(warehouse.getOpeningDate()));
    }

    /**
     * The {@link ViewHolder} for items in the list.
     */
    static class ComingWarehouseListItemHolder extends ViewHolder
    {
        static final int LAYOUT_RESOURCE = R.layout.list_item_coming_warehouse;

        TextView WarehouseName;
        TextView OpeningDate;

        public ComingWarehouseListItemHolder(View itemView)
        {
            super(itemView);
            this.WarehouseName = (TextView)itemView.findViewById(R.id.listItem_warehouseMapList_comingWhseName);
            this.OpeningDate = (TextView)itemView.findViewById(R.id.listItem_warehouseMapList_openingDate);
        }
    }
}
