/*
 * Lists warehouses near a map location, sorted by distance from the user. newInstance packs both
 * locations and the pharmacy flags into arguments. onCreateView reads those arguments, builds the
 * adapter and its click handler, then starts the request in CallOpenWarehouses. On success the
 * response is filtered, sorted and loaded into the adapter before the adapter is attached to the
 * ListView, and every callback path switches the ViewFlipper from child 1 to child 0. Tapping a
 * warehouse that is already open either returns it to a pharmacy flow through a local broadcast or
 * opens its detail screen.
 */
package com.eldalix.app.android.ui.findastore.list;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterManager;
import com.eldalix.app.android.ui.pharmacy.PharmacyUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.location.LocationUtil;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

@AndroidEntryPoint(Fragment.class)
public class OpenWarehousesFragment extends Hilt_OpenWarehousesFragment {
    private static final String TAG = "OpenWarehousesFragment";
    /**
     * Argument keys. Values are written in newInstance and read back through getArguments, so the
     * fragment's inputs survive recreation by the framework.
     */
    private static final String ARG_USER_LOCATION = "OpenWarehouses:UserLocation";
    private static final String ARG_MAP_LOCATION = "OpenWarehouse:Maplocation";
    private static final String ARG_SEARCH_CITY = "OpenWarehouse:SearchCity";
    private static final String ARG_PHARMACY_STORE = "OpenWarehouse:PharmacyStore";
    private static final String ARG_PHARMACY_DETAILS = "OpenWarehouse:PharmacyDETAILS";

    @Inject
    LocationUtil locationUtil;
    ListView lstOpenWarehouse;
    @Inject
    PharmacyUtil pharmacyUtil;
    /**
     * Created in onCreateView and filled only by a successful request.
     */
    private WarehouseMapListAdapter mOpenWarehouseListAdapter;
    /**
     * Copied from the arguments in onCreateView. When either flag is true, a tap returns the
     * warehouse to the pharmacy flow instead of opening its detail screen.
     */
    private boolean mPharmacyStore = false;
    private boolean mPharmacyDetails = false;

    ViewFlipper viewFlipper;

    @Inject
    VolleyManager volleyManager;
    @Inject
    MapFilterManager mapFilterManager;
    @Inject
    WarehouseManager warehouseManager;

    /**
     * Requests warehouses for the map location with the active map filters. When warehouseManager
     * or the map location is null, no request is sent and the flipper stays on child 1.
     */
    private void CallOpenWarehouses() {

        if (warehouseManager != null && getMapLocation() != null) {
            volleyManager.callLocatorGeographic(getMapLocation(), mapFilterManager.getActiveFilters(),
                    list -> {
                        // With standalone gas disabled, warehouses whose subtype name is exactly
                        // "Standalone Gas Station" are dropped before the empty check, so a list
                        // made only of such stations counts as empty.
                        if(!warehouseManager.isStandaloneGasEnabled()) {
                            list = list.stream().filter(warehouse ->
                                    !Objects.equals(warehouse.getSubType().getName(), "Standalone Gas Station"))
                                    .collect(Collectors.toList());
                        }

                        if (list == null || list.isEmpty()) {
                            viewFlipper.setDisplayedChild(0);
                            return;
                        }
                        // Sort warehouses by distance from user location
                        sortWarehousesByDistance(list, getUserLocation());
                        
                        // The adapter already holds the sorted list when UniversalConverterFactory
                        // binds it to the ListView, and it is bound only here, so an empty or
                        // failed response leaves the ListView without it.
                        mOpenWarehouseListAdapter.loadItemList(list);
                        UniversalConverterFactory.create(mOpenWarehouseListAdapter, lstOpenWarehouse);
                        viewFlipper.setDisplayedChild(0);

                    },
                    error -> {
                        // The flipper switches first, so it leaves child 1 even when the fragment
                        // is detached and no error is shown.
                        viewFlipper.setDisplayedChild(0);
                        // A list left before the request fails shows no error.
                        if (isAdded()) {
                            // requireContext throws when the fragment is not attached, which the
                            // isAdded check prevents.
                            locationUtil.showWarehouseLocatorError(requireContext());
                        }
                        Log.e(TAG, "Error loading warehouses", error);
                    });
        }

    }

    /**
     * Both location getters read the arguments set in newInstance and return null when a null
     * LatLng was passed in.
     */
    private LatLng getMapLocation() {
        return getArguments().getParcelable(ARG_MAP_LOCATION);
    }

    private LatLng getUserLocation() {
        return getArguments().getParcelable(ARG_USER_LOCATION);
    }

    /**
     * A missing or empty opening date counts as open, and so does any error from DateUtil, so a
     * bad date never blocks a tap.
     */
    private boolean isFutureWarehouse(Warehouse warehouse) {
        try {
            return !StringExt.isNullOrEmpty(warehouse.getOpeningDate()) && DateUtil.isOpenOnFuture(warehouse.getOpeningDate());
        } catch (Exception e) {
            Log.e(TAG, "Error checking if warehouse is future", e);
            return false;
        }
    }

    /**
     * Example: newInstance(user, map, city, false, true) yields a fragment whose taps send the
     * pharmacy broadcast.
     */
    public static OpenWarehousesFragment newInstance(LatLng userLocation, LatLng mapLocation, String searchCity, boolean pharmacyStore, boolean pharmacyDetails) {
        OpenWarehousesFragment fragment = new OpenWarehousesFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_USER_LOCATION, userLocation);
        bundle.putParcelable(ARG_MAP_LOCATION, mapLocation);
        bundle.putString(ARG_SEARCH_CITY, searchCity);
        bundle.putBoolean(ARG_PHARMACY_STORE, pharmacyStore);
        bundle.putBoolean(ARG_PHARMACY_DETAILS, pharmacyDetails);

        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Sorts the list of warehouses by distance from the user's current location
     * @param warehouses List of warehouses to sort
     * @param userLocation User's current location
     */
    private void sortWarehousesByDistance(List<Warehouse> warehouses, LatLng userLocation) {
        // Without a user location there is nothing to measure from, so the list keeps its response
        // order.
        if (userLocation == null || warehouses == null || warehouses.isEmpty()) {
            return;
        }
        
        // Sort warehouses by distance from user's location
        warehouses.sort((warehouse1, warehouse2) -> {
            // distanceBetween writes the distance in meters into index 0 of each array. Example:
            // if warehouse1 is 1200 m away and warehouse2 is 800 m away, Float.compare returns a
            // positive value and warehouse2 sorts first.
            try {
                float[] results = new float[1];
                float[] results2 = new float[1];
                
                // Calculate distance for first warehouse
                Location.distanceBetween(
                        userLocation.latitude, userLocation.longitude,
                        warehouse1.getAddress().getLatitude(), warehouse1.getAddress().getLongitude(),
                        results);
                
                // Calculate distance for second warehouse
                Location.distanceBetween(
                        userLocation.latitude, userLocation.longitude,
                        warehouse2.getAddress().getLatitude(), warehouse2.getAddress().getLongitude(),
                        results2);
                
                // Compare distances
                return Float.compare(results[0], results2[0]);
            } catch (Exception e) {
                // Any failure, such as a missing address, makes the pair compare as equal instead
                // of ending the sort.
                Log.e(TAG, "Error sorting warehouses by distance", e);
                return 0;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_open_warehouses, container, false);
        lstOpenWarehouse = view.findViewById(R.id.fragment_Open_Warehouses_listView);
        

        // Built before CallOpenWarehouses runs, since its success callback loads items into this
        // adapter.
        mOpenWarehouseListAdapter = new WarehouseMapListAdapter(getUserLocation(), locationUtil,warehouseManager.isWarehouseEarlyGasWarehouseEnabled());
        
        viewFlipper = view.findViewById(R.id.fragment_open_warehouses_viewFlipper);
        // Child 1 stays on screen until a request callback sets child 0.
        viewFlipper.setDisplayedChild(1);

        mPharmacyStore = getArguments().getBoolean(ARG_PHARMACY_STORE,false);
        mPharmacyDetails = getArguments().getBoolean(ARG_PHARMACY_DETAILS,false);

        mOpenWarehouseListAdapter.setItemClickedListener((itemView, warehouse, viewHolder, pos) -> {
            // Taps on warehouses that open in the future do nothing.
            if (!isFutureWarehouse(warehouse) ) {

                 if(mPharmacyStore || mPharmacyDetails)
                {
                    LocalBroadcastManager pharmacyReceiverManager = LocalBroadcastManager.getInstance(requireContext());
                    try {
                        // The broadcast reaches receivers inside this app only, and the host
                        // activity then finishes with RESULT_OK. If building or sending the intent
                        // throws, the error is logged and the activity stays open.
                        pharmacyReceiverManager.sendBroadcast(pharmacyUtil.getLocatorIntent(warehouse));
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } catch (Exception e) {
                        Log.e(TAG, "Pharmacy error", e);
                    }
                }
                 else {
                    // Otherwise the warehouse screen opens with the user location and the gas
                    // price info.
                    Intent intent = ContextExt.getIntentForWarehouse(requireContext(), warehouse, getUserLocation(), warehouseManager.getGasPriceInfo());
                    startActivity(intent);
                }
            }

        });
        
        // Runs from onCreateView, so a new request goes out each time the view is recreated.
        CallOpenWarehouses();
        
        return view;
    }
}
