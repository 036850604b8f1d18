/*
 * Runs Geocoder lookups for store-search text on one shared background looper thread and reports
 * only the newest query's results to a listener. query cancels the previous task, posts a new
 * QueryTask and keeps it as current. The task appends the user's region and asks for up to five
 * matches. It then filters by coordinates or substitutes one message address, and hands the list
 * to dispatchQueryResult. The instance lock guards both the current-task swap and the dispatch.
 */
package com.eldalix.app.android.ui.findastore.search;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.raizlabs.LooperThread;
import com.raizlabs.android.coreutils.collections.ListUtils;

import dagger.hilt.android.qualifiers.ActivityContext;
import dagger.hilt.android.scopes.FragmentScoped;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <b>Description</b>
 * <p>
 * Performs searches for Warehouse Addresses
 */
@FragmentScoped
public class WarehouseSearch {

    private static final LooperThread mBackgroundWorker = new LooperThread(WarehouseSearch.class.getSimpleName() + " Worker");
    /**
     * Guarded by the class lock, so the static worker thread is started by exactly one constructor
     * call.
     */
    private static boolean sWorkerStarted;
    private Geocoder mGeocoder;
    private QueryTask mCurrentQuery;
    private final Context context;

    public interface WarehouseSearchListener {
        void onQueryResult(String query, List<Address> result);
    }

    private WarehouseSearchListener mListener;

    private final LocaleManager localeManager;

    @Inject
    public WarehouseSearch(@ActivityContext Context context, LocaleManager localeManager) {
        this.localeManager = localeManager;
        // One background looper thread for all instances, started once, so queries run one after another on it.
        synchronized (WarehouseSearch.class) {
            if (!sWorkerStarted) {
                mBackgroundWorker.start();
                sWorkerStarted = true;
            }
        }
        mGeocoder = new Geocoder(context);
        this.context = context;
    }

    /**
     * Sends a search result back to the source of the search
     */
    protected void dispatchQueryResult(QueryTask task, List<Address> result) {
        synchronized (this) {
            // Drops stale results: a task replaced by a newer query no longer equals
            // mCurrentQuery, even if it finished before its cancel flag was seen. A null listener
            // also discards the result.
            if (task != null && task.equals(mCurrentQuery)) {
                if (mListener != null) {
                    mListener.onQueryResult(task.getQuery(), result);
                }
            }
        }
    }

    /**
     * Performs a search for the given query
     * @param query Query to search
     * @return Returns a handle to the search task created
     */
    public BaseSearchTask<Address> query(String query) {
        synchronized (this) {
            if (mCurrentQuery != null) {
                mCurrentQuery.cancel();
            }
            // The swap and the post happen under the same lock that dispatch takes, so a dispatch
            // never sees the old task as current after this point.
            mCurrentQuery = new QueryTask(query, mGeocoder);
            mBackgroundWorker.getHandler().post(mCurrentQuery);
            return mCurrentQuery;
        }
    }

    public void setListener(WarehouseSearchListener listener) {
        this.mListener = listener;
    }


    private class QueryTask extends BaseSearchTask<Address> {

        private String mQuery;
        private Geocoder mGeocoder;

        public QueryTask(String query, Geocoder geocoder) {
            super();
            this.mQuery = query;
            mGeocoder = geocoder;
        }

        @Override
        protected void dispatchResult(List<Address> result) {
            dispatchQueryResult(this, result);
        }

        public String getQuery() {
            return mQuery;
        }

        @Override
        protected void performWork() {
            try {
                String countryCode = localeManager.getUserRegion();
                if (!StringExt.isNullOrEmpty(mQuery)) {
                    // Mutates mQuery itself, so getQuery and the listener see the suffixed text;
                    // for example "Seattle" with region "US" becomes "Seattle,US".
                    mQuery += "," + countryCode;
                }
                // At most five matches are requested from the Geocoder.
                List<Address> addressList = mGeocoder.getFromLocationName(mQuery, 5);
                List<Address> results = new ArrayList<Address>(addressList);
                ListUtils.filter(results, address -> address.hasLatitude() && address.hasLongitude());
                if (results.isEmpty()) {
                    // An empty query gets an empty list instead of the message entry.
                    if (mQuery != null && !mQuery.isEmpty()) {
                        Address tooFarAddress = new Address(localeManager.getDeviceLocale());
                        // The placeholder carries text but no coordinates. Its message depends on
                        // whether a Geocoder backend is present on the device: either nothing
                        // matched, or search is unavailable.
                        if (Geocoder.isPresent()) {
                            tooFarAddress.setAddressLine(0, context.getString(R.string.Warehouse_SearchResultNotFound));
                            tooFarAddress.setLocality(context.getString(R.string.Warehouse_SearchResultNotFound_Description));
                        } else {
                            tooFarAddress.setAddressLine(0, context.getString(R.string.Warehouse_SearchNotAvailable));
                            tooFarAddress.setLocality(context.getString(R.string.Warehouse_SearchNotAvailable_Description));
                        }
                        results.add(tooFarAddress);
                    }
                }
                setResult(results);
            } catch (IOException e) {
                Log.e(getClass().getName(), "Error performing geocoding query", e);
                // On a lookup failure the listener receives a null list, provided the task was
                // neither canceled nor replaced.
                setResult(null);
            }
        }

    }

}
