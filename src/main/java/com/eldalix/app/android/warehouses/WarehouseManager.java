package com.eldalix.app.android.warehouses;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.findastore.relocation.RelocationActivity;
import com.eldalix.app.android.util.GeneralPreferences;
import com.eldalix.app.android.webservices.VolleyManager;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;

import java.util.HashMap;

/**
 * The class that manages the user's "home warehouse" as well as keeps an up to date copy of the
 * warehouse in memory at all times
 */
public class WarehouseManager {

    static final String TAG = "WarehouseManager";
    /**
     * Created eagerly; every caller shares this one instance.
     */
    private static final WarehouseManager INSTANCE = new WarehouseManager();
    private Event<Warehouse> mHomeWarehouseSetEvent = new Event<>();
    private Event<Void> mWarehouseSaveEvent = new Event<>();
    /**
     * We keep a copy of the user's warehouse here, so we don't need to constantly read it from
     * shared preferences.
     */
    private Warehouse mHomeWarehouseInMemory;

    /**
     * Grab the globally accessible WarehouseManager instance
     *
     * @return The one and only WarehouseManager instance
     */
    public static WarehouseManager getSharedInstance() {
        return INSTANCE;
    }

    private WarehouseManager() {
    }

    //<editor-fold desc="Getters and Setters">

    /**
     * Returns the user's home warehouse - if it has been set. We will return the data if we have it
     * in memory, else the stored warehouse is returned if its number matches the user's stored
     * warehouse number
     *
     * @return null if no warehouse is set, or the data for the user's home warehouse
     */
    public Warehouse getHomeWarehouse() {
        //check if we have the data in memory first
        if (mHomeWarehouseInMemory != null) {
            return mHomeWarehouseInMemory;
        }

        // Look up the stored warehouse in Shared Preferences and check it against the stored
        // warehouse number
        int num = GeneralPreferences.getInstance().getHomeWarehouseNumber();
        // -1 means no home warehouse. clearHomeWarehouse writes the same value.
        if (num == -1) {
            return null;
        }

        Warehouse storedWarehouse = GeneralPreferences.getInstance().getStoredHomeWarehouse();

        // The stored copy is used only when its number matches the stored number, so data from an
        // earlier home warehouse is never returned.
        if (storedWarehouse != null && storedWarehouse.getNumber() == num) {
            // data is good: return
            this.mHomeWarehouseInMemory = storedWarehouse;
            return storedWarehouse;
        }

        // Stored data doesn't match
        return null;
    }
    //</editor-fold>

    /**
     * Calls the warehouse endpoint to fetch warehouse info.
     */
    public void refreshHomeWarehouseFromServer() {
        int number = GeneralPreferences.getInstance().getHomeWarehouseNumber();
        if (number != GeneralPreferences.INVALID_WAREHOUSE_NUMBER) {
            // No listeners are passed, so this method does nothing with the response or an error.
            VolleyManager.getSharedInstance().callLocatorSingle(number, null, null);
        }
    }

    public void invalidateHomeWarehouseInMemory() {
        // Clearing first makes the next getHomeWarehouse read from preferences again.
        mHomeWarehouseInMemory = null;
        refreshHomeWarehouseFromServer();
    }

    /**
     * Set the user's home warehouse to a specific warehouse, based on the warehouseNumber and store
     * it in the local preferences
     *
     * @param warehouse The Warehouse to set as the user's home warehouse
     */
    public void setHomeWarehouse(Warehouse warehouse) {
        //Init warehouse that is the home warehouse.
        if (warehouse != null) {

            HashMap<String, Object> contextData = new HashMap<>();
            contextData.put("warehousenum", Integer.toString(warehouse.getNumber()));
            contextData.put("mywarehouse", Integer.toString(warehouse.getNumber()));
            AnalyticsManager.getInstance().trackCustomAction("mywarehouseset", contextData);

            // The number is written before the refresh, because refreshHomeWarehouseFromServer
            // reads it back from preferences.
            GeneralPreferences.getInstance().setHomeWarehouseNumber(warehouse.getNumber());
            refreshHomeWarehouseFromServer();
            mHomeWarehouseInMemory = warehouse;
        }
        // Raised even for null, which changes neither the stored number nor the cache. Listeners
        // must accept null.
        mHomeWarehouseSetEvent.raiseEvent(warehouse);
    }

    public void setHomeWarehouseForTesting(Warehouse testWarehouse) {
        // Unlike setHomeWarehouse, this sends no analytics, makes no server call and raises no
        // event.
        GeneralPreferences.getInstance().setHomeWarehouseNumberForTesting(testWarehouse.getNumber());
        this.mHomeWarehouseInMemory = testWarehouse;
    }

    /**
     * Clears the user's home warehouse and the in memory copy of the data that we keep for quicker
     * access.
     */
    public void clearHomeWarehouse() {
        GeneralPreferences.getInstance().setHomeWarehouseNumber(GeneralPreferences.INVALID_WAREHOUSE_NUMBER);
        mHomeWarehouseInMemory = null;
        // Listeners receive null to signal that no home warehouse is set.
        mHomeWarehouseSetEvent.raiseEvent(null);
    }

    /**
     * Clears the user's home warehouse and the in memory copy of the data that we keep for quicker
     * access. Unlike clearHomeWarehouse() this method does not send out an event.
     * Do not use this method while manually testing. ONLY use this method for testing purposes.
     */
    public void clearHomeWarehouseForTesting() {
        GeneralPreferences.getInstance().setHomeWarehouseNumber(GeneralPreferences.INVALID_WAREHOUSE_NUMBER);
        mHomeWarehouseInMemory = null;
    }

    /**
     * Adds a home warehouse update event listener.
     *
     * @param listener Delegate that takes a warehouse
     */
    public void addHomeWarehouseEventListener(Delegate<Warehouse> listener) {
        mHomeWarehouseSetEvent.addListener(listener);
    }

    /**
     * Removes a home warehouse update event listener.
     *
     * @param listener Delegate that takes a warehouse
     */
    public void removeHomeWarehouseEventListener(Delegate<Warehouse> listener) {
        mHomeWarehouseSetEvent.removeListener(listener);
    }

    /**
     * Adds a warehouse save event listener.
     *
     * @param listener Delegate without a value
     */
    public void addWarehouseSaveEventListener(Delegate<Void> listener) {
        mWarehouseSaveEvent.addListener(listener);
    }

    /**
     * Removes a warehouse save event listener.
     *
     * @param listener Delegate without a value
     */
    public void removeWarehouseSaveEventListener(Delegate<Void> listener) {
        mWarehouseSaveEvent.removeListener(listener);
    }

    /**
     * Determines if the user needs to be notified of Relocation, and if so, clears the home
     * warehouse and launches the relocation screen.
     *
     * @param context the activity context
     */
    public void showRelocationPromptIfNecessary(final Context context) {
        // Does nothing when no home warehouse is set. A successful response is ignored.
        Warehouse warehouse = getHomeWarehouse();

        if (warehouse == null) {
            return;
        }

        VolleyManager.getSharedInstance().callLocatorSingle(
                warehouse.getNumber(),
                new Response.Listener<Warehouse>() {
                    @Override
                    public void onResponse(Warehouse mWarehouseTemp) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // Only a relocation error clears the home warehouse, raising the null
                        // event, and opens the relocation screen. Other errors are ignored.
                        if (VolleyManager.isVolleyErrorRelo(error)) {
                            WarehouseManager.getSharedInstance().clearHomeWarehouse();
                            context.startActivity(RelocationActivity.getLaunchIntent(context));
                        }
                    }
                }
        );
    }
}
