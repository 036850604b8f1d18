/*
 * Draws individual warehouse markers for a Google Maps cluster manager and keeps the last marker
 * drawn for each warehouse id, so getMarker can find it later. Before an item is drawn, its icon
 * is chosen by comparing the home warehouse number, read through a Hilt entry point, with the
 * warehouse's id. Its title is also set then. After drawing, the marker is tagged and recorded.
 * Pin bitmaps are decoded lazily into static fields that all renderer instances share, and every
 * cluster gets the same blue.
 */
package com.eldalix.app.android.ui.findastore.map;

import android.content.Context;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.HashMap;
import java.util.Map;

public class CostcoClusterRenderer extends DefaultClusterRenderer<Warehouse> {

    /**
     * Tag given to each item marker that has no tag when it is rendered.
     */
    public static final String MARKER_TAG = "costcoMarker";
    /**
     * Both descriptors are static and created on first use, so each bitmap is decoded from
     * resources once and then shared by all renderers.
     */
    private static BitmapDescriptor MAP_PIN_DESCRIPTOR = null;
    private static BitmapDescriptor MAP_PIN_MY_WAREHOUSE = null;
    /**
     * Keyed by warehouse id. A later render of the same id replaces the earlier entry, so the map
     * holds the most recent marker for each warehouse.
     */
    Map<Integer, Marker> clusterMarkerMap = new HashMap<>();
    private Context context;

    /**
     * Looks the marker up by warehouse id rather than by object identity, so any Warehouse with
     * the same id returns the stored marker. Returns null if that id has not been rendered yet.
     */
    @Override
    public Marker getMarker(Warehouse clusterItem) {
        return clusterMarkerMap.get(clusterItem.getWarehouseId());
    }

    @Override
    protected void onBeforeClusterItemRendered(Warehouse warehouse, MarkerOptions markerOptions) {
        // If the home warehouse number is 5 and this warehouse's id is 5, it gets the
        // selected-warehouse pin; any other id gets the small normal pin. Preferences are looked
        // up again for every item rendered.
        markerOptions.icon(getGeneralPreferences(context).getHomeWarehouseNumber() == warehouse.getWarehouseId() ? getMyWareHouseMapPinDescriptor( )
                : getDefaultMapPinDescriptor( ) );
        markerOptions.title( context.getResources( ).getString( R.string.ContentDescription_Map_Pin) +" "+ warehouse.getName());
    }

    @Override
    protected void onClusterItemRendered(Warehouse clusterItem, Marker marker) {
        // The superclass runs first. The tag is set only when the marker has none, so an existing
        // tag is kept.
        super.onClusterItemRendered(clusterItem, marker);
        if(marker.getTag( ) == null){
            marker.setTag( MARKER_TAG );
        }
        clusterMarkerMap.put(clusterItem.getWarehouseId(), marker);
    }

    public CostcoClusterRenderer(final Context context, final GoogleMap map, final ClusterManager<Warehouse> clusterManager) {
        super(context, map, clusterManager);
        this.context =context;
    }


    static BitmapDescriptor getDefaultMapPinDescriptor() {
        if (MAP_PIN_DESCRIPTOR == null) {
            MAP_PIN_DESCRIPTOR = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_small_normal);
        }
        return MAP_PIN_DESCRIPTOR;
    }

    private GeneralPreferences getGeneralPreferences(@NonNull Context context) {
        HiltEntryPoint entryPoint = getHiltEntryPoint(context);
        return entryPoint.generalPreferences();
    }

    /**
     * Uses the application context, so the entry point resolves from the singleton component
     * whatever context the renderer was built with.
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    static BitmapDescriptor getMyWareHouseMapPinDescriptor() {
        if (MAP_PIN_MY_WAREHOUSE == null) {
            MAP_PIN_MY_WAREHOUSE = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_selected_whse);
        }
        return MAP_PIN_MY_WAREHOUSE;
    }

    /**
     * Entry point into the singleton component. The renderer is built with new rather than
     * injected, so it fetches GeneralPreferences through this interface.
     */
    @InstallIn(SingletonComponent.class)
    @EntryPoint
    interface HiltEntryPoint {
        GeneralPreferences generalPreferences();
    }

    /**
     * Ignores clusterSize, so clusters of every size get the same blue. The null theme means the
     * color is resolved without theme attributes.
     */
    @Override
    public int getColor(int clusterSize) {
        return context.getResources().getColor(R.color.MapCluster_Blue, null);
    }

}
