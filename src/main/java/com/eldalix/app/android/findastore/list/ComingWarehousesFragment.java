/*
 * Shows, in one tab of the warehouse list screen, the warehouses whose opening date lies in the
 * future. onCreateView creates an empty adapter and requests the pins around the map location
 * passed in through newInstance. When results arrive, getComingWarehouse filters and sorts them.
 * The adapter is then loaded and attached to the ListView, and the host activity's tab bar is made
 * visible; failures are only logged.
 */
package com.eldalix.app.android.findastore.list;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.R;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.eldalix.app.android.webservices.VolleyManager;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ComingWarehousesFragment extends Fragment {

    private static final String ARG_MAP_LOCATION = "ComingWarehouse:Maplocation";
    private static final String TAG = ComingWarehousesFragment.class.getSimpleName();

    private ListView lstComingWarehouse;

    private ComingWarehouseListAdapter mComingWhseListAdapter;
    public ComingWarehousesFragment() {
    }

    public static ComingWarehousesFragment newInstance(LatLng mapLocation) {
        ComingWarehousesFragment fragment = new ComingWarehousesFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_MAP_LOCATION, mapLocation);

        fragment.setArguments(args);
        return fragment;
    }

    private LatLng getMapLocation() {
        // Requires the fragment to have been built through newInstance; otherwise getArguments
        // returns null and this call throws.
        return getArguments().getParcelable(ARG_MAP_LOCATION);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coming_warehouse_fragment, container, false);
        this.lstComingWarehouse = rootView.findViewById(R.id.fragment_Coming_Warehouses_listView);
        // The adapter starts empty and is attached to the list only once a response delivers at
        // least one coming warehouse.
        this.mComingWhseListAdapter = new ComingWarehouseListAdapter();
        CallComingWarehouseList();
        return rootView;
    }

    private void CallComingWarehouseList()
    {
        // No request is made when no WarehouseManager instance exists, which leaves the list
        // empty.
        if(WarehouseManager.getSharedInstance() != null)
        {
                VolleyManager.getSharedInstance().callLocatorPins(getMapLocation(), false, new Response.Listener<List<Warehouse>>() {
                    @Override
                    public void onResponse(List<Warehouse> warehouses) {
                        // getActivity is null once the fragment is detached, so a late response is
                        // dropped. getComingWarehouse returns null for empty input and an empty
                        // list when nothing qualifies, and both leave the list and tabs untouched.
                        if (getActivity() != null && warehouses != null && getComingWarehouse(warehouses) != null && !getComingWarehouse(warehouses).isEmpty()) {
                            if (getComingWarehouse(warehouses).size() > 0) {
                                mComingWhseListAdapter.loadItemList(getComingWarehouse(warehouses));
                                // Connects the filled adapter to the ListView, which happens in
                                // the response callback rather than in onCreateView.
                                UniversalConverterFactory.create(mComingWhseListAdapter, lstComingWarehouse);
                                // The tab bar belongs to the host activity's layout, not this
                                // fragment's, and this is the only place it is made visible.
                                TabLayout mWarehouseListTabs = getActivity().findViewById(R.id.warehouse_list_tabs);
                                mWarehouseListTabs.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the list stays empty and the tab bar's
                        // visibility is not changed.
                        Logger.e(TAG, error.toString());
                    }
                });
        }
    }

    /**
     * Returns warehouses with a non-empty opening date that DateUtils.isOpenOnFuture accepts, in
     * ascending order of the opening-date string. Returns null for null or empty input. A
     * warehouse whose date check throws is logged and skipped.
     */
    private List<Warehouse> getComingWarehouse(List<Warehouse> warehouses)
    {
        // Stays null when the input is null or empty, a result the caller treats the same as no
        // coming warehouses.
        List<Warehouse> futureWarehouses = null;
        if(warehouses != null && warehouses.size() >0)
        {
            futureWarehouses = new ArrayList<Warehouse>();
            for (Warehouse whse : warehouses)
            {
                try{
                    if(!StringExt.isNullOrEmpty(whse.getOpeningDate()) && DateUtils.isOpenOnFuture(whse.getOpeningDate()))
                    {
                        futureWarehouses.add(whse);

                    }
                }
                catch (Exception ex)
                {
                    // Catching inside the loop means one unreadable date costs only that
                    // warehouse, not the whole list.
                    Logger.e(TAG, "Could not check opening date: " + whse.getOpeningDate());
                }
            }
            if(futureWarehouses.size() > 0)
            {
                //sort based on opening date
                Collections.sort(futureWarehouses, new Comparator<Warehouse>() {
                    @Override
                    public int compare(final Warehouse object1, final Warehouse object2) {
                        // Compares the raw strings character by character with no date parsing, so
                        // the order is chronological only as far as the string format makes
                        // lexical order match date order.
                        return object1.getOpeningDate().compareTo(object2.getOpeningDate());
                    }
                });

            }
        }
        return futureWarehouses;
    }



}
