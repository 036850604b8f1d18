/*
 * Shows warehouses that have not opened yet as a tab of WarehouseTabListActivity. onCreateView
 * inflates the list, creates the adapter and requests locator pins around the map location from
 * the arguments, using the active map filters. The response is reduced to warehouses with a future
 * opening date, sorted by that date. If none remain or the list view is missing, the tab at index
 * 1 is removed while an activity is attached. Otherwise the list is filled and the tab strip is
 * shown. A failed request is only logged.
 */
package com.eldalix.app.android.ui.findastore.list;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterManager;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(Fragment.class)
public class ComingWarehousesFragment extends Hilt_ComingWarehousesFragment {
    private static final String TAG = ComingWarehousesFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the map location and getMapLocation reads it back.
     */
    private static final String ARG_MAP_LOCATION = "ComingWarehouse:Maplocation";

    /**
     * Hilt fills these when the fragment attaches, before onCreateView runs, so
     * setupComingWarehouseList can use them.
     */
    @Inject
    VolleyManager volleyManager;
    @Inject
    WarehouseManager warehouseManager;
    @Inject
    MapFilterManager mapFilterManager;

    /**
     * Both are set in onCreateView before the request starts; the response callback reads them
     * later.
     */
    private ListView lstComingWarehouse;
    private ComingWarehouseListAdapter mComingWhseListAdapter;
    public ComingWarehousesFragment() {
    }


    /**
     * Keeps warehouses with a set, future opening date. Returns null for null or empty input.
     * A warehouse whose date check throws is logged and skipped. Returns an empty list when none qualify.
     */
    private List<Warehouse> getComingWarehouse(List<Warehouse> lstWhse) {
        if (lstWhse != null && !lstWhse.isEmpty()) {
            List<Warehouse> lstComing = new ArrayList<>();
            for (Warehouse warehouse : lstWhse) {
                try {
                    // The empty check runs first, so isOpenOnFuture never receives a null or empty
                    // date.
                    if (!StringExt.isNullOrEmpty(warehouse.getOpeningDate()) && DateUtil.isOpenOnFuture(warehouse.getOpeningDate())) {
                        lstComing.add(warehouse);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Could not check opening date: " + warehouse.getOpeningDate(), e);
                }
            }
            // Every kept entry passed the null-or-empty check, so the comparator never meets a
            // null date.
            if (!lstComing.isEmpty())
                lstComing.sort(Comparator.comparing(Warehouse::getOpeningDate));
            return lstComing;
        }
        return null;
    }

    /*
     * Get Map Latitude and Longitude
     *
     */
    private LatLng getMapLocation() {
        // Assumes the fragment was built by newInstance; otherwise getArguments returns null and
        // this throws.
        return getArguments().getParcelable(ARG_MAP_LOCATION);
    }

    /**
     * Puts the location in the arguments Bundle so it survives the system recreating the fragment.
     */
    public static ComingWarehousesFragment newInstance(LatLng location) {
        ComingWarehousesFragment lnStoreFragment = new ComingWarehousesFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MAP_LOCATION, location);
        lnStoreFragment.setArguments(arguments);

        return lnStoreFragment;
    }

    private void setupComingWarehouseList() {
        // The request only starts while the fragment is attached, which is also after injection.
        if (isAdded() && warehouseManager != null) {

            volleyManager.callLocatorPins(getMapLocation(), mapFilterManager.getActiveFilters(), false, comingWarehouse -> {

                List<Warehouse> lstComing = getComingWarehouse(comingWarehouse);


                // Any of these means there is nothing to show or nowhere to show it. The activity
                // is cast to WarehouseTabListActivity, so the fragment must be hosted there.
                if (getActivity() == null || comingWarehouse == null || lstComing == null || lstComing.isEmpty() || lstComingWarehouse == null) {

                    if (getActivity() != null)
                        ((WarehouseTabListActivity) getActivity()).removeTab(1);
                } else {
                    mComingWhseListAdapter.loadItemList(lstComing);
                    mComingWhseListAdapter.loadItemList(getComingWarehouse(comingWarehouse));

                    // Binds the adapter to the ListView so its rows appear.
                    UniversalConverterFactory.create(mComingWhseListAdapter, lstComingWarehouse);

                    // The tab strip lives in the activity layout and is made visible only once
                    // there are coming warehouses to list.
                    TabLayout lnTabLayout = getActivity().findViewById(R.id.warehouse_list_tabs);
                    lnTabLayout.setVisibility(View.VISIBLE);
                }
            }, (error) -> {
                // A failed request leaves the tabs and the list as they were.
                Log.e(TAG, error.toString());
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coming_warehouse_fragment, container, false);
        lstComingWarehouse = v.findViewById(R.id.fragment_Coming_Warehouses_listView);
        mComingWhseListAdapter = new ComingWarehouseListAdapter();
        setupComingWarehouseList();
        return v;
    }
}
