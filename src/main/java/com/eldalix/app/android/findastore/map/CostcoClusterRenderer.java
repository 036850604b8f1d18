/*
 * Draws the map's warehouse markers and cluster bubbles for a clustering manager. Every cluster
 * bubble gets one fixed blue color, whatever its size. Each single warehouse marker gets a pin
 * icon and a title just before the library renders it. The home warehouse, matched by number
 * against the saved preference, gets a distinct pin, and all others share a default pin. Both pin
 * bitmaps are built on first use and kept in static fields that every renderer instance shares.
 */
package com.eldalix.app.android.findastore.map;

import android.content.Context;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.warehouses.Warehouse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Customizes the cluster and item markers on the google maps fragment.
 */
public class CostcoClusterRenderer extends DefaultClusterRenderer<Warehouse> {

    /**
     * Cached pin icon, null until first requested; being static, it is created once per process
     * and reused by later renderers.
     */
    private static BitmapDescriptor MAP_PIN_DESCRIPTOR;
    private static BitmapDescriptor MAP_PIN_MY_WAREHOUSE;
    /**
     * Resolved once, when the class loads, from the application's resources.
     */
    private static final int MAPCLUSTER_BLUE = CostcoApplication.getInstance().getResources().getColor(R.color.MapCluster_Blue, null);

    static BitmapDescriptor getMyWareHouseMapPinDescriptor() {
        if (MAP_PIN_MY_WAREHOUSE == null) {
            MAP_PIN_MY_WAREHOUSE = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_selected_whse);
        }
        return MAP_PIN_MY_WAREHOUSE;
    }

    static BitmapDescriptor getDefaultMapPinDescriptor() {
        if (MAP_PIN_DESCRIPTOR == null) {
            MAP_PIN_DESCRIPTOR = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_small_normal);
        }
        return MAP_PIN_DESCRIPTOR;
    }

    public CostcoClusterRenderer(Context context, GoogleMap map, ClusterManager<Warehouse> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    public int getColor(int dominantBucketCount) {
        // The bucket count is ignored, so a cluster of 5 and a cluster of 500 get the same color.
        return MAPCLUSTER_BLUE;
    }

    @Override
    protected void onBeforeClusterItemRendered(Warehouse item, MarkerOptions markerOptions) {
        // The saved home warehouse number is compared with this item's number; on a match the
        // selected pin is used, otherwise the default pin.
        markerOptions.icon(GeneralPreferences.getInstance().getHomeWarehouseNumber() == item.getNumber() ? getMyWareHouseMapPinDescriptor() : getDefaultMapPinDescriptor());
        // The title is the localized pin label, then a space, then the warehouse name.
        markerOptions.title(CostcoApplication.getInstance().getResources().getString(R.string.ContentDescription_Map_Pin) + " " + item.getName());
    }
}
