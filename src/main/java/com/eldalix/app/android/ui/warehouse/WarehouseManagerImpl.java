/*
 * Holds the user's home warehouse and a per-region map of selected warehouse ids, saving both
 * through GeneralPreferences and keeping a memory copy of the home warehouse that is used only
 * while its id matches the stored number. The setters write the stored number, the region map and
 * the memory copy, then raise the home-warehouse event to registered listeners. Clearing writes -1
 * and raises the event with null. Network lookups go through VolleyManager's locator call, either
 * to load a warehouse by id or to detect a relocation and open the relocation screen. Gas-station
 * details are kept here too, and the two feature flags read the injected Configuration, which must
 * be injected before those flags are queried.
 */
package com.eldalix.app.android.ui.warehouse;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.warehouse.hours.HourSet;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.warehouse.warehousemain.data.model.ChangeWarehouseConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.dbflow.StringUtils;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public class WarehouseManagerImpl implements WarehouseManager {
    /**
     * Points at the most recently constructed instance; each constructor run overwrites it.
     */
    static WarehouseManagerImpl instance;

    private final VolleyManager volleyManager;
    private final GeneralPreferences generalPreferences;
    private final Gson gson;
    private final Event<Warehouse> mHomeWarehouseSetEvent;
    private final Event<Void> mWarehouseSaveEvent;
    private Warehouse mHomeWarehouseInMemory;
    private String gasPriceInfo;
    private Service gasService;
    /**
     * Field-injected after construction, so it is null inside the constructor and both config-flag
     * methods depend on member injection having run.
     */
    @Inject Configuration configuration;

    /**
     * Kept as a Provider, so a LocaleManager is fetched each time a region key is computed rather
     * than once at construction.
     */
    private Provider<LocaleManager> localeManagerProvider;
    private final Logger logger;

    @Inject
    public WarehouseManagerImpl(VolleyManager volleyManager, GeneralPreferences generalPreferences, Gson gson,
                                Provider<LocaleManager> localeManager, Logger logger) {
        this.volleyManager = volleyManager;
        this.generalPreferences = generalPreferences;
        this.gson = gson;
        this.localeManagerProvider = localeManager;
        this.logger = logger;
        mHomeWarehouseSetEvent = new Event<>();
        mWarehouseSaveEvent = new Event<>();
        instance = this;
    }

    @Override
    public void addHomeWarehouseEventListener(@NotNull Delegate<Warehouse> warehouseEventListener) {
        mHomeWarehouseSetEvent.addListener(warehouseEventListener);
    }

    @Override
    public void addWarehouseSaveEventListener(@NonNull Delegate<Void> warehouseSaveEventListener) {
        mWarehouseSaveEvent.addListener(warehouseSaveEventListener);
    }

    @Override
    public void clearHomeWarehouse() {
        generalPreferences.setHomeWarehouseNumber(-1);
        mHomeWarehouseInMemory = null;
        // Listeners receive null, which signals that no home warehouse is set; the testing variant
        // below skips this event.
        mHomeWarehouseSetEvent.raiseEvent(null);
    }

    @Override
    public void clearHomeWarehouseForTesting() {
        generalPreferences.setHomeWarehouseNumber(-1);
        mHomeWarehouseInMemory = null;
    }

    @Override
    public String getGasPriceInfo() {
        return gasPriceInfo;
    }

    @Override
    public Service getGasService() {
        return gasService;
    }

    @Override
    @Nullable
    public String getGasStationTempClosed() {
        // Returns an empty string regardless of any state held here.
        return "";
    }

    @Override
    public Warehouse getHomeWarehouse() {

        Warehouse warehouse;
        // -1 in preferences means no home warehouse. The memory copy is used only when its id
        // equals this number: prefs 42 with memory id 42 returns the memory copy, while memory id
        // 17 falls through to the stored copy.
        int homeWarehouseNumberFromPrefs = generalPreferences.getHomeWarehouseNumber();

        if (mHomeWarehouseInMemory != null
                && homeWarehouseNumberFromPrefs == mHomeWarehouseInMemory.getWarehouseId()) {

            // Always return memory copy if set and matches warehouse number from prefs
            warehouse = mHomeWarehouseInMemory;

        } else if (homeWarehouseNumberFromPrefs == -1) {

            // Prefs has invalid warehouse number
            warehouse = null;

        } else {

            // At this point we can try to deserialize prefs
            warehouse = generalPreferences.getStoredHomeWarehouse();

            // The stored copy is accepted only if its id also matches, so this method never
            // returns a serialized warehouse whose id differs from the current number.
            if (warehouse != null && warehouse.getWarehouseId() == homeWarehouseNumberFromPrefs) {

                // Valid preference data. Set memory now.
                mHomeWarehouseInMemory = warehouse;
            } else {

                // Warehouse was either null or doesn't match warehouse number.
                warehouse = null;
            }
        }

        return warehouse;
    }

    @Override
    @NonNull
    public Map<String, Integer> getSelectedWarehousesMap() {
        String preferenceString = generalPreferences.getSelectedWarehousesJson();
        // An empty preference string yields a new empty map; otherwise Gson rebuilds the map from
        // JSON. Each call therefore returns a fresh map, and edits persist only when written back
        // as JSON.
        if (preferenceString.isEmpty()) {
            return new ArrayMap<>();
        } else {
            TypeToken<Map<String, Integer>> token = new TypeToken<Map<String, Integer>>() {};
            return gson.fromJson(preferenceString, token.getType());
        }
    }

    @Override
    public int getWarehouseNumber() {
        Map<String, Integer> selectedWarehouseMap =  getSelectedWarehousesMap();
        String key = getKeyForRegion();
        // Both checks are needed because a key can map to a JSON null; falling back to -1 follows
        // the "none" convention and avoids unboxing null.
        if (selectedWarehouseMap.containsKey(key) && selectedWarehouseMap.get(key) != null) {
            return selectedWarehouseMap.get(key);
        }
        return -1;
    }

    @Override
    public void invalidateHomeWarehouseInMemory() {
        mHomeWarehouseInMemory = null;
    }

    @Override
    public boolean isHomeWarehouseABusinessCenter(WarehouseManager warehouseManager) {
        boolean result = false;
        // Reads the home warehouse from the passed manager, not from this instance. It returns
        // true only for region code CB or BD; a missing warehouse or an empty region code gives
        // false.
        Warehouse homeWarehouse = warehouseManager.getHomeWarehouse();
        if (homeWarehouse != null && !homeWarehouse.getRegionCode().isEmpty()) {
            result = checkWarehouseRegionCode(homeWarehouse);
        }
        return result;
    }

    @Override
    public boolean isStandaloneGasEnabled() {
        // Reads the config stored under "warehouse_config" as ChangeWarehouseConfig; the same key
        // backs isWarehouseEarlyGasWarehouseEnabled.
        final ChangeWarehouseConfig configuration = this.configuration.getValue("warehouse_config", ChangeWarehouseConfig.class);
        return configuration.getStandaloneGasStationEnabled();
    }

    @Override
    public boolean isStandaloneGasStation() {
        Warehouse warehouse = getHomeWarehouse();
        return warehouse != null && warehouse.isStandaloneGas();
    }

    @Override
    public boolean isWarehouseEarlyGasWarehouseEnabled() {
        final ChangeWarehouseConfig config = this.configuration.getValue("warehouse_config", ChangeWarehouseConfig.class);
        return config.getWarehouseEarlyGasWarehouseEnabled();
    }

    @Override
    public void refreshHomeWarehouseFromServer() {
        int warehouseNumber = generalPreferences.getHomeWarehouseNumber();
        if (warehouseNumber != -1) {
            // No success or error callbacks are passed, so nothing in this class acts on the
            // response.
            volleyManager.callLocatorSingle(warehouseNumber, null, null);
        }
    }

    @Override
    public void removeHomeWarehouseEventListener(@NonNull Delegate<Warehouse> warehouseEventListener) {
        mHomeWarehouseSetEvent.removeListener(warehouseEventListener);
    }

    @Override
    public void removeWarehouseSaveEventListener(@NonNull Delegate<Void> warehouseSaveEventListener) {
        mWarehouseSaveEvent.removeListener(warehouseSaveEventListener);
    }

    @Override
    public void setGasPriceInfo(@NonNull String info) {
        gasPriceInfo = info;
    }

    @Nullable
    @Override
    public String setGasStationStatus() {
        return "";
    }

    @Override
    public void setHomeWarehouse(@NonNull Warehouse warehouse, boolean isRefreshFromServer) {
        // Storage and memory are rewritten only when the id differs from the stored number. The
        // event below is raised in both cases, so selecting the current warehouse again still
        // notifies listeners.
        if (warehouse != null && warehouse.getWarehouseId() != generalPreferences.getHomeWarehouseNumber()) {
            generalPreferences.setHomeWarehouseNumber(warehouse.getWarehouseId());
            // This call also records the warehouse in the region map under its own key.
            setSelectedWarehouseData(warehouse);
            // The refresh reads the number written just above, so it must stay after that
            // preference write.
            if (isRefreshFromServer) {
                refreshHomeWarehouseFromServer();
            }
            mHomeWarehouseInMemory = warehouse;
        }
        mHomeWarehouseSetEvent.raiseEvent(warehouse);
    }

    @Override
    public void setHomeWarehouseData(final int warehouseId) {

        // Nothing is written until the locator call succeeds, and on failure the error is only
        // logged, leaving stored state and listeners untouched. Unlike setHomeWarehouse, the write
        // happens even when the id equals the stored one.
        volleyManager.callLocatorSingle(warehouseId, warehouse -> {

            generalPreferences.setHomeWarehouseNumber(warehouse.getWarehouseId());
            setSelectedWarehouseData(warehouse);
            mHomeWarehouseInMemory = warehouse;
            mHomeWarehouseSetEvent.raiseEvent(warehouse);
        }, error -> Log.e(WarehouseManagerImpl.class.getSimpleName(), error.toString()));
    }

    @Override
    public void setHomeWarehouseForTesting(Warehouse warehouse){
        // Uses the testing setter for the number and raises no event.
        generalPreferences.setHomeWarehouseNumberForTesting(warehouse.getWarehouseId());
        mHomeWarehouseInMemory = warehouse;
    }

    @Override
    public void setSelectedWarehouseData(final Warehouse warehouse) {
        LocaleManager localeManager = localeManagerProvider.get();
        Map<String, Integer> selectedWarehouses = getSelectedWarehousesMap();
        // The key comes from the warehouse address. Canada gives "CA-" plus the territory
        // (territory ON gives "CA-ON"), a US warehouse in territory PR gives "PR", and any other
        // gives its country name ("US"). An empty key skips every write, including the home
        // number.
        String keyForRegion = getKeyForSelectedWarehouse(warehouse, localeManager);
        if (StringUtils.isNotNullOrEmpty(keyForRegion)) {
            selectedWarehouses.put(keyForRegion, warehouse.getWarehouseId());
            String jsonValue = gson.toJson(selectedWarehouses);
            generalPreferences.setSelectedWarehousesJson(jsonValue);
            // The stored number becomes this warehouse's id.
            generalPreferences.setHomeWarehouseNumber(warehouse.getWarehouseId());
        }
    }

    @Override
    public void showRelocationPromptIfNecessary(@NonNull final Context appContext) {
        // With no home warehouse there is nothing to check, so no request is made.
        Warehouse warehouse = getHomeWarehouse();
        if (warehouse == null) {
            return;
        }
        volleyManager.callLocatorSingle(warehouse.getWarehouseId(), object -> {

            // The home warehouse for the user
            // was found. No need to take any action.
        }, error -> {

            // Only a relocation error clears the home warehouse and opens the relocation screen;
            // any other error is ignored.
            if (volleyManager.isVolleyErrorRelo(error)) {

                // The home warehouse for the user
                // was relocated. Clear out the current warehouse.
                clearHomeWarehouse();

                if (appContext != null) {

                    try {

                        // Starting an activity from a non-activity context requires
                        // the FLAG_ACTIVITY_NEW_TASK flag.
                        Intent intent = ContextExt.getRelocationIntent(appContext);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);

                    } catch (Exception e) {

                        // Failures to build or start the intent are logged rather than thrown,
                        // because this runs inside a network callback.
                        logger.error("WarehouseManagerImpl", "Unable to start RelocationActivity", e);
                    }
                }
            }
        });
    }

    @Override
    public void updateWarehouseGasStationHours(Warehouse warehouse,@NonNull HourSet hours) {
        // Every service coded "gas" gets the new hours and becomes gasService, so with several the
        // last one wins; with none, gasService keeps its previous value. The services are changed
        // in place on the passed warehouse.
        for(Service service : warehouse.getServices()){
            if (service.getCode().equals("gas")){
                service.setHours(hours.getHours());
                gasService = service;
            }
        }
    }

    private boolean checkWarehouseRegionCode(Warehouse warehouse){
       return "CB".equals(warehouse.getRegionCode()) || "BD".equals(warehouse.getRegionCode());
    }

    /**
     * Region key for Canadian users: the region plus the stored province, so region "CA" with
     * province "ON" gives "CA-ON".
     */
    private String getKeyForCA(String region) {
        return region + '-' + generalPreferences.getProvince();
    }

    /**
     * Builds the lookup key used by getWarehouseNumber from the user's locale; it is the
     * counterpart of the address-based key used when writing the map.
     */
    private String getKeyForRegion() {
        LocaleManager localeManager = localeManagerProvider.get();
        if (localeManager.userRegionIsCA()) {
            return getKeyForCA(localeManager.getRegion());
        } else {
            return localeManager.getRegion();
        }
    }

    private String getKeyForSelectedWarehouse(Warehouse selectedWarehouse, LocaleManager localeManager) {
        String warehouseCountry = selectedWarehouse.getAddress().getCountryName();
        String warehouseTerritory = selectedWarehouse.getAddress().getTerritory();
        if(warehouseCountry.equals("CA")) {
            return warehouseCountry + '-' + selectedWarehouse.getAddress().getTerritory();
        } else {
            return getUSOrPRWarehouseKey(warehouseCountry, warehouseTerritory, localeManager);
        }
    }

    private String getUSOrPRWarehouseKey(String warehouseCountry, String warehouseTerritory, LocaleManager localeManager) {
        // Territory PR inside country US is keyed by the territory alone; every other case is
        // keyed by the country.
        if(warehouseCountry.equals("US") && warehouseTerritory.equals("PR")){
            return warehouseTerritory;
        } else {
            return warehouseCountry;
        }
    }
}
