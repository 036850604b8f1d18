/*
 * Shows, in the first tab, the warehouses the locator service returns around a map location, each
 * row with its current hours and its distance from the user. newInstance packs both locations, the
 * search city and two pharmacy flags into the arguments. onCreateView reads them, wires a
 * row-click listener and starts the request, with a ViewFlipper showing child 1 until a response
 * or an error switches it to child 0. The pharmacy flags decide what a tap does: open the
 * warehouse details screen, or broadcast the chosen warehouse and finish the activity with
 * RESULT_OK.
 */
package com.eldalix.app.android.findastore.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.R;
import com.eldalix.app.android.findastore.LocationUtils;
import com.eldalix.app.android.pharmacy.PharmacyUtils;
import com.eldalix.app.android.warehousedetails.WarehouseDetailsActivity;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.eldalix.app.android.webservices.VolleyManager;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.universaladapter.converter.UniversalAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

import java.util.List;

public class OpenWarehousesFragment extends Fragment {

    /**
     * Bundle keys for the values newInstance stores, so that they survive fragment re-creation.
     */
    private static final String ARG_USER_LOCATION = "OpenWarehouses:UserLocation";
    private static final String ARG_MAP_LOCATION = "OpenWarehouse:Maplocation";
    private static final String ARG_SEARCH_CITY = "OpenWarehouse:SearchCity";
    private static final String ARG_PHARMACY_STORE = "OpenWarehouse:PharmacyStore";
    private static final String ARG_PHARMACY_DETAILS = "OpenWarehouse:PharmacyDETAILS";
    private static final String TAG = OpenWarehousesFragment.class.getSimpleName();


    /**
     * Copied from the arguments in onCreateView and read by the click listener; both default to
     * false.
     */
    private boolean mPharmacyStore = false;
    private boolean mPharmacyDetails = false;


    ViewFlipper viewFlipper;
    ListView lstOpenWarehouse;
    private WarehouseMapListAdapter mOpenWhseListAdapter;


    public OpenWarehousesFragment() {
        // Required empty public constructor
    }

    public static OpenWarehousesFragment newInstance(LatLng userLocation, LatLng mapLocation,String SearchCity,boolean isPharmacyStore,boolean isPharmacyDetails) {
        OpenWarehousesFragment fragment = new OpenWarehousesFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_LOCATION, userLocation);
        args.putParcelable(ARG_MAP_LOCATION, mapLocation);
        args.putString(ARG_SEARCH_CITY,SearchCity);
        args.putBoolean(ARG_PHARMACY_STORE,isPharmacyStore);
        args.putBoolean(ARG_PHARMACY_DETAILS,isPharmacyDetails);

        fragment.setArguments(args);
        return fragment;
    }

    private LatLng getUserLocation() {
        return getArguments().getParcelable(ARG_USER_LOCATION);
    }

    private LatLng getMapLocation() {
        return getArguments().getParcelable(ARG_MAP_LOCATION);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_open_warehouses, container, false);
        this.lstOpenWarehouse = (ListView) rootView.findViewById(R.id.fragment_Open_Warehouses_listView);
        // The user location, which may be null, is the point row distances are measured from; the
        // map location only decides which warehouses are requested.
        this.mOpenWhseListAdapter = new WarehouseMapListAdapter(getUserLocation());
        this.viewFlipper = (ViewFlipper) rootView.findViewById(R.id.fragment_open_warehouses_viewFlipper);
        // Child 1 stays displayed until the request completes; a non-empty response or an error
        // switches to child 0.
        viewFlipper.setDisplayedChild(1);
        mPharmacyStore = getArguments().getBoolean(ARG_PHARMACY_STORE,false);
        mPharmacyDetails=getArguments().getBoolean(ARG_PHARMACY_DETAILS,false);

        mOpenWhseListAdapter.setItemClickedListener(new ItemClickedListener<Warehouse, WarehouseMapListAdapter.WarehouseMapListItemHolder>() {
            @Override
            public void onItemClicked(UniversalAdapter<Warehouse, WarehouseMapListAdapter.WarehouseMapListItemHolder> adapter, Warehouse item, WarehouseMapListAdapter.WarehouseMapListItemHolder holder, int position) {
                // A tap opens the details screen, given the warehouse and the user's location,
                // only when neither pharmacy flag is set.
                if(!mPharmacyStore && !mPharmacyDetails) {
                    Intent intent = WarehouseDetailsActivity.getIntentForWarehouse(getActivity(), item, getUserLocation());
                    startActivity(intent);
                }
                else
                {
                    // In pharmacy mode the selection goes back through a local broadcast, and then
                    // the activity reports RESULT_OK to whatever started it and closes.
                    LocalBroadcastManager mBroadcaster = LocalBroadcastManager.getInstance(getContext());

                    // If building or sending the intent throws, setResult and finish are skipped,
                    // so the error is logged and the activity stays open.
                    try {
                        mBroadcaster.sendBroadcast(PharmacyUtils.getLocatorIntent(item));
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } catch (Exception ex) {
                        Logger.e(TAG, "Pharmacy error", ex);
                    }
                }
            }
        });
        CallOpenWarehouses();
        return rootView;
    }

    private void CallOpenWarehouses() {
        // No request is made without a WarehouseManager instance or a map location; the flipper
        // then stays on child 1.
        if (WarehouseManager.getSharedInstance() != null && getMapLocation() != null) {
            VolleyManager.getSharedInstance().callLocatorGeographic(getMapLocation(), new Response.Listener<List<Warehouse>>() {
                @Override
                public void onResponse(List<Warehouse> warehouses) {
                    // A null or empty response leaves the flipper on child 1 and the list without
                    // an adapter.
                    if (warehouses != null && !warehouses.isEmpty()) {
                        mOpenWhseListAdapter.loadItemList(warehouses);
                        UniversalConverterFactory.create(mOpenWhseListAdapter, lstOpenWarehouse);
                        viewFlipper.setDisplayedChild(0);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An error also switches to child 0 before showing the locator error, so child
                    // 1 is not left on screen.
                    viewFlipper.setDisplayedChild(0);
                    LocationUtils.showWarehouseLocatorError();
                }
            });
        }
    }


}
