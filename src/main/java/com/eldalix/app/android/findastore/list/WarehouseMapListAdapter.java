/*
 * Binds warehouses to rows that show the name, the current hours and, when a reference location
 * was given, the distance to it. The location passed to the constructor is fixed for the adapter's
 * life and is read again on every bind.
 */
package com.eldalix.app.android.findastore.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.findastore.LocationUtils;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.hours.CurrentHours;
import com.eldalix.app.android.widget.CurrentHoursView;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

public class WarehouseMapListAdapter extends ListBasedAdapter<Warehouse, WarehouseMapListAdapter.WarehouseMapListItemHolder> {

    /**
     * Reference point for distances; when it is null, the distance is hidden in every row.
     */
    private LatLng mLocation;

    public WarehouseMapListAdapter(LatLng mLocation) {
        this.mLocation = mLocation;
    }

    @Override
    protected void onBindViewHolder(WarehouseMapListItemHolder holder, Warehouse item, int position) {
        holder.WarehouseName.setText(item.getName());
        // The hours view fills itself from the warehouse and the CurrentHours.WAREHOUSE constant.
        holder.CurrentHours.load(item, CurrentHours.WAREHOUSE);

        if(mLocation != null) {
            // LocationUtils turns the two points into a float distance and then into display text.
            float distance = LocationUtils.distanceBetween(mLocation, item.getLocation());
            holder.DistanceView.setText(LocationUtils.getDistanceText(distance));
            holder.DistanceView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the distance view's space, so rows keep the same
            // layout with or without a location.
            holder.DistanceView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected WarehouseMapListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WarehouseMapListItemHolder(inflateView(parent, WarehouseMapListItemHolder.LAYOUT_RESOURCE));
    }

    @Override
    public boolean isHeaderEnabled(int position) {
        // Returns false for every position, so the adapter treats no position as a header.
        return false;
    }

    /**
     * The {@link ViewHolder} for items in the list.
     */
    static class WarehouseMapListItemHolder extends ViewHolder {

        static final int LAYOUT_RESOURCE = R.layout.list_item_nearby_warehouses;

        TextView WarehouseName;
        CurrentHoursView CurrentHours;

        TextView DistanceView;

        public WarehouseMapListItemHolder(View itemView) {
            super(itemView);
            WarehouseName = (TextView)itemView.findViewById(R.id.listItem_warehouseMapList_warehouseName);
            CurrentHours = (CurrentHoursView)itemView.findViewById(R.id.listItem_warehouseMapList_hoursView);
            DistanceView = (TextView)itemView.findViewById(R.id.listItem_warehouseMapList_distanceView);
        }
    }
}
