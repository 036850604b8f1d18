/*
 * Turns free-text queries into geocoded addresses on one background looper thread shared by all
 * instances. Each query call cancels the previous task and posts a new one. The task geocodes up
 * to five matches, keeps those with coordinates and adds a placeholder when nothing remains. It
 * then calls back through dispatchQueryResult, which forwards only the current task's results to
 * the listener on the worker thread.
 */
package com.eldalix.app.android.findastore.search;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.LooperThread;
import com.raizlabs.android.coreutils.collections.ListUtils;
import com.raizlabs.android.coreutils.functions.Predicate;
import com.raizlabs.android.coreutils.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Geocodes search queries into addresses on a background thread
 */
public class WarehouseSearch {

    private Geocoder mGeocoder;
    /**
     * Static so every instance queues onto the same thread; the constructor starts it once under
     * the class lock.
     */
    private static final LooperThread mBackgroundWorker = new LooperThread(WarehouseSearch.class.getSimpleName() + " Worker");
    private static boolean sWorkerStarted;
    private WarehouseSearchListener mListener;
    private QueryTask mCurrentQuery;

    public WarehouseSearch(Context context) {
        synchronized (WarehouseSearch.class) {
            if (!sWorkerStarted) {
                mBackgroundWorker.start();
                sWorkerStarted = true;
            }
        }
        mGeocoder = new Geocoder(context);
    }

    public BaseSearchTask<Address> query(String query) {
        synchronized (this) {
            if (mCurrentQuery != null) {
                mCurrentQuery.cancel();
            }

            // Replacing mCurrentQuery under the lock makes any result from an older task fail the
            // equality check in dispatchQueryResult and be dropped.
            mCurrentQuery = new QueryTask(query, mGeocoder);
            mBackgroundWorker.getHandler().post(mCurrentQuery);
            return mCurrentQuery;
        }
    }


    /**
     * Registers a listener to warehouse search events
     */
    public void setListener(WarehouseSearchListener listener) {
        mListener = listener;
    }

    protected void dispatchQueryResult(QueryTask forTask, List<Address> result) {
        synchronized (this) {
            // This second check catches a task that passed its own isCanceled test but was
            // replaced before reaching this lock.
            if (forTask != null && forTask.equals(mCurrentQuery)) {
                if (mListener != null) {
                    // The listener runs on the worker thread while this lock is held. It receives
                    // the query with the region suffix that performWork appended.
                    mListener.onQueryResult(forTask.mQuery, result);
                }
            }
        }
    }

    public interface WarehouseSearchListener {
        void onQueryResult(String query, List<Address> result);
    }

    private class QueryTask extends BaseSearchTask<Address> {

        private String mQuery;
        private Geocoder mGeocoder;

        public QueryTask(String query, Geocoder geocoder) {
            mQuery = query;
            mGeocoder = geocoder;
        }

        @Override
        protected void performWork() {
            List<Address> results = null;
            try {
                String region = LocaleManager.get().getUserRegion();

                if (!StringExt.isNullOrEmpty(mQuery)) {
                    // For example, "Seattle" with region "US" becomes "Seattle,US"; an empty or
                    // null query stays as it is.
                    mQuery += "," + region;
                }
                results = mGeocoder.getFromLocationName(mQuery, 5);
                if (results == null) {
                    results = new ArrayList<Address>();
                }

                // first, filter out any results without lat-lon. These are useless.
                ListUtils.filter(results, new Predicate<Address>() {
                    @Override
                    public boolean evaluate(Address subject) {
                        return subject.hasLatitude() && subject.hasLongitude();
                    }
                });

                // if our results were empty, and we got some text at least, show a "Not found" result
                if (results.isEmpty() && mQuery != null && !mQuery.isEmpty()) {
                    Address noResultFoundAddress = new Address(LocaleManager.get().getDeviceLocale());

                    // Geocoder.isPresent separates an empty match from a device without a
                    // geocoding backend, so the placeholder explains which case happened.
                    if (Geocoder.isPresent()) {
                        // No matching results found
                        noResultFoundAddress.setAddressLine(0, CostcoApplication.getInstance().getString(R.string.Warehouse_SearchResultNotFound));
                        noResultFoundAddress.setLocality(CostcoApplication.getInstance().getString(R.string.Warehouse_SearchResultNotFound_Description));
                    } else {
                        // No geocoder service available
                        noResultFoundAddress.setAddressLine(0, CostcoApplication.getInstance().getString(R.string.Warehouse_SearchNotAvailable));
                        noResultFoundAddress.setLocality(CostcoApplication.getInstance().getString(R.string.Warehouse_SearchNotAvailable_Description));
                    }

                    // The placeholder has no coordinates, so it is added after the filter.
                    results.add(noResultFoundAddress);
                }

                setResult(results);

            } catch (IOException e) {
                // An IO failure reports a null list instead of an empty one, so listeners must
                // handle null.
                Logger.e(getClass().getName(), "Error performing geocoding query", e);
                setResult(null);
            }
        }

        @Override
        protected void dispatchResult(List<Address> result) {
            dispatchQueryResult(this, result);
        }

        public String getQuery() {
            return mQuery;
        }
    }
}
