/*
 * Works out which warehouse features apply by checking whether a warehouse id plus "-wh" appears
 * in the current region's list for each config key in the cached warehouse config. It keeps two
 * tiers of values. Home values are recomputed whenever global state reports a HomeWarehouse update
 * or setWareHouseConfigData is called. PDP values are computed for any warehouse id by
 * updatePdpWarehouseConfig and take precedence while non-null. Results are published through three
 * StateFlows and a Compose state that moves from Loading to Ready, which carries the WAPO value;
 * clearPdpWarehouseConfig drops the PDP tier and republishes the home values.
 */
package com.eldalix.app.sdui.contentstack.model.warehouseconfig

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.contentstack.cache.WarehouseConfigCache
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class WareHouseConfigHandlerImpl @Inject constructor(
    private val warehouseConfigCache: WarehouseConfigCache,
    private val globalState: Store<GlobalAppState>,
    private val localUtilModule: LocaleUtil,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val featureFlag: FeatureFlag
) : WarehouseConfigHandler {

    // Values for the warehouse selected on the PDP; null falls back to the home warehouse values
    private var pdpIsBOPIEnabled: Boolean? = null
    /**
     * Null means no PDP override, and getters fall back to the home value;
     * updatePdpWarehouseConfig sets these and clearPdpWarehouseConfig nulls them.
     */
    private var pdpIsWIOEnabled: Boolean? = null
    private var pdpIsWareHouseEnabled: Boolean? = null

    /**
     * Home values start as false, not null; they become null only when a matching config key lacks
     * its custom data or region list, because the safe-call chain yields null; getters turn that
     * into false.
     */
    private var isWareHouseEnabled: Boolean? = false
    private var isBOPIEnabled: Boolean? = false
    private var isWIOEnabled: Boolean? = false
    /**
     * The WAPO flag is split so a PDP selection can differ from home; the other three features use
     * the pdp* overrides instead.
     */
    private var isWapoEnabledForSelectedWarehouse: Boolean? = false
    private var isWapoEnabledForHomeWarehouse: Boolean? = false

    /**
     * Overwritten from the user locale at the start of both fetch methods before any comparison
     * with REGION_US.
     */
    private var currentRegion: String = "US"
    private val postfix = "-wh"
    /**
     * Home warehouse id with postfix, e.g. homeWarehouseId 452 becomes "452-wh", the form matched
     * against the enabled lists.
     */
    private var wareHoseIdwithPrefix: String = ""

    /**
     * Idle until the first fetch, Loading while the cache is read, then Ready with the
     * selected-warehouse WAPO value.
     */
    private val selectedWareHouseState: MutableState<SelectedWareHouseState> =
        mutableStateOf(SelectedWareHouseState.Idle)
    override fun getSelectedWareHouseState(): MutableState<SelectedWareHouseState> = selectedWareHouseState

    /**
     * Each flow holds the effective PDP value, meaning the override if set and otherwise the home
     * value, starting at false.
     */
    private val _pdpWioEnabledFlow = MutableStateFlow(false)
    private val pdpWioEnabledFlow: StateFlow<Boolean> = _pdpWioEnabledFlow.asStateFlow()
    override fun getPdpWioEnabledFlow(): StateFlow<Boolean> = pdpWioEnabledFlow

    private val _pdpBopieEnabledFlow = MutableStateFlow(false)
    private val pdpBopieEnabledFlow: StateFlow<Boolean> = _pdpBopieEnabledFlow.asStateFlow()
    override fun getPdpBopieEnabledFlow(): StateFlow<Boolean> = pdpBopieEnabledFlow

    private val _pdpWarehouseEnabledFlow = MutableStateFlow(false)
    private val pdpWarehouseEnabledFlow: StateFlow<Boolean> = _pdpWarehouseEnabledFlow.asStateFlow()
    override fun getPdpWarehouseEnabledFlow(): StateFlow<Boolean> = pdpWarehouseEnabledFlow

    /**
     * Only registers the observer; no values are computed at construction, so all getters return
     * false until a HomeWarehouse update or an explicit fetch.
     */
    init {
        loadWarehouseConfig()
    }

    private fun fetchWarehouseConfig() {
        // Region and id are read on the calling thread before launching, so the coroutine matches
        // against the home warehouse current at call time.
        currentRegion = localUtilModule.getUserLocale().toString()
        wareHoseIdwithPrefix =
            globalState.state.warehouseState.homeWarehouseId.toString() + postfix

        // Set synchronously so observers see Loading before the cache read starts.
        selectedWareHouseState.value = SelectedWareHouseState.Loading

        // A new unstructured scope per call means overlapping fetches run concurrently and are
        // never cancelled; whichever finishes last writes the fields.
        CoroutineScope(Dispatchers.IO).launch {
            val warehouseConfig = warehouseConfigCache.getCache()

            if (warehouseConfig != null) {
                // Each key is matched independently and unknown keys are ignored; if two entries
                // share a key, the later one wins.
                warehouseConfig.mapToWareHouseConfigDto().entries.forEach { entry ->
                    if (entry.configkey == KEY_ENABLE_WAREHOUSE_LIST) {
                        // Only an exact "en_US" locale uses the us list; any other locale, e.g.
                        // "en_CA" or "fr_FR", checks the ca list.
                        isWareHouseEnabled = if (currentRegion == REGION_US) {
                            entry.custom?.enabledWarehousesList?.us?.contains(wareHoseIdwithPrefix)
                        } else {
                            entry.custom?.enabledWarehousesList?.ca?.contains(wareHoseIdwithPrefix)
                        }
                    }

                    if (entry.configkey == KEY_ENABLE_WAREHOUSE_LIST_WIO) {
                        isWIOEnabled = if (currentRegion == REGION_US) {
                            entry.custom?.enabledWarehousesList?.us?.contains(wareHoseIdwithPrefix)
                        } else {
                            entry.custom?.enabledWarehousesList?.ca?.contains(wareHoseIdwithPrefix)
                        }
                    }

                    if (entry.configkey == KEY_ENABLE_WAREHOUSE_LIST_BOPIW) {
                        isBOPIEnabled = if (currentRegion == REGION_US) {
                            entry.custom?.enabledWarehousesList?.us?.contains(wareHoseIdwithPrefix)
                        } else {
                            entry.custom?.enabledWarehousesList?.ca?.contains(wareHoseIdwithPrefix)
                        }
                    }

                    if (entry.configkey == KEY_ENABLE_WAREHOUSE_LIST_WAPO) {
                        isWapoEnabledForHomeWarehouse = if (currentRegion == REGION_US) {
                            entry.custom?.enabledWarehousesList?.us?.contains(wareHoseIdwithPrefix)
                        } else {
                            entry.custom?.enabledWarehousesList?.ca?.contains(wareHoseIdwithPrefix)
                        }
                        // The selected-warehouse WAPO flag follows the home value only while no
                        // PDP override is active.
                        if (pdpIsWIOEnabled == null && pdpIsBOPIEnabled == null &&
                            pdpIsWareHouseEnabled == null
                        ) {
                            // The three pdp* fields stand in for "PDP active": while a PDP
                            // warehouse is selected, a home refresh must not overwrite its WAPO
                            // value.
                            isWapoEnabledForSelectedWarehouse = isWapoEnabledForHomeWarehouse
                        }
                    }
                }

                // Flows are touched only where no override exists, so an open PDP keeps showing
                // its selected warehouse values after a home refresh.
                if (pdpIsWIOEnabled == null) _pdpWioEnabledFlow.value = isWIOEnabled ?: false
                if (pdpIsBOPIEnabled == null) _pdpBopieEnabledFlow.value = isBOPIEnabled ?: false
                if (pdpIsWareHouseEnabled == null) {
                    _pdpWarehouseEnabledFlow.value = isWareHouseEnabled ?: false
                }
            }

            // Ready is posted even when the cache is null, leaving the previous values in place,
            // so observers do not stay in Loading.
            withContext(Dispatchers.Main) {
                selectedWareHouseState.value =
                    SelectedWareHouseState.Ready(isWapoEnabledForSelectedWarehouse ?: false)
            }
        }
    }

    private fun loadWarehouseConfig() {
        // Fires on every global state update, but only a HomeWarehouse state triggers a refetch;
        // the observer is never removed.
        globalState.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is WarehouseDeliveryCodeSelectorState.HomeWarehouse) {
                    fetchWarehouseConfig()
                }
            }
        })
    }

    /**
     * Restores the home tier synchronously without reading the cache, so the values are only as
     * fresh as the last home fetch.
     */
    override fun clearPdpWarehouseConfig() {
        pdpIsWareHouseEnabled = null
        pdpIsBOPIEnabled = null
        pdpIsWIOEnabled = null
        isWapoEnabledForSelectedWarehouse = isWapoEnabledForHomeWarehouse

        selectedWareHouseState.value =
            SelectedWareHouseState.Ready(isWapoEnabledForHomeWarehouse ?: false)

        _pdpWioEnabledFlow.value = isWIOEnabled ?: false
        _pdpBopieEnabledFlow.value = isBOPIEnabled ?: false
        _pdpWarehouseEnabledFlow.value = isWareHouseEnabled ?: false
    }

    override fun initPdpWarehouseConfig() {
        // Seeds the PDP tier with the home warehouse, so every override becomes non-null and later
        // home refreshes stop updating the flows.
        updatePdpWarehouseConfig(globalState.state.warehouseState.homeWarehouseId.toString())
    }

    override fun isBOPIEnabled() = isBOPIEnabled ?: false

    override fun isMDOEnabled() = featureFlag.isMDOEnabled()

    /**
     * Override first, then home, then false, e.g. pdpIsBOPIEnabled false with isBOPIEnabled true
     * gives false, while a null override gives true.
     */
    override fun isPdpBOPIEnabled() = pdpIsBOPIEnabled ?: isBOPIEnabled ?: false

    override fun isPdpWIOEnabled() = pdpIsWIOEnabled ?: isWIOEnabled ?: false

    override fun isPdpWarehouseEnabled() = pdpIsWareHouseEnabled ?: isWareHouseEnabled ?: false

    override fun isWIOEnabled() = isWIOEnabled ?: false

    override fun isWapoPdpEnabledForSelectedWarehouse() =
        isWapoEnabledForSelectedWarehouse ?: false

    /**
     * Comes from search remote config and does not depend on the warehouse cache.
     */
    override fun isWareHousePickupStock() = searchRemoteConfigProvider.shouldShowPickUpInStock()

    override fun isWarehouseEnabled() = isWareHouseEnabled ?: false

    /**
     * Public entry for recomputing the home tier outside the observer path.
     */
    override fun setWareHouseConfigData() = fetchWarehouseConfig()

    override fun shouldShowAvailableInWareHouse() =
        searchRemoteConfigProvider.shouldShowAvailableInWarehouse()

    /**
     * Computes overrides for an arbitrary warehouse id, e.g. "780" is matched as "780-wh".
     */
    override fun updatePdpWarehouseConfig(warehouseId: String) {
        currentRegion = localUtilModule.getUserLocale().toString()
        val pdpWareHouseIDwithPrefix = warehouseId + postfix

        // Runs on Main so Loading and Ready are set on the main thread; only the cache read and
        // matching move to IO.
        CoroutineScope(Dispatchers.Main).launch {
            selectedWareHouseState.value = SelectedWareHouseState.Loading

            withContext(Dispatchers.IO) {
                val cachedData = warehouseConfigCache.getCache()

                if (cachedData != null) {
                    cachedData.mapToWareHouseConfigDto().entries.forEach { warehouseConfig ->

                        if (warehouseConfig.configkey == KEY_ENABLE_WAREHOUSE_LIST) {
                            pdpIsWareHouseEnabled = if (currentRegion == REGION_US) {
                                warehouseConfig.custom?.enabledWarehousesList?.us?.contains(
                                    pdpWareHouseIDwithPrefix
                                )
                            } else {
                                warehouseConfig.custom?.enabledWarehousesList?.ca?.contains(
                                    pdpWareHouseIDwithPrefix
                                )
                            }
                        }

                        if (warehouseConfig.configkey == KEY_ENABLE_WAREHOUSE_LIST_WIO) {
                            pdpIsWIOEnabled = if (currentRegion == REGION_US) {
                                warehouseConfig.custom?.enabledWarehousesList?.us?.contains(
                                    pdpWareHouseIDwithPrefix
                                )
                            } else {
                                warehouseConfig.custom?.enabledWarehousesList?.ca?.contains(
                                    pdpWareHouseIDwithPrefix
                                )
                            }
                        }

                        if (warehouseConfig.configkey == KEY_ENABLE_WAREHOUSE_LIST_BOPIW) {
                            pdpIsBOPIEnabled = if (currentRegion == REGION_US) {
                                warehouseConfig.custom?.enabledWarehousesList?.us?.contains(
                                    pdpWareHouseIDwithPrefix
                                )
                            } else {
                                warehouseConfig.custom?.enabledWarehousesList?.ca?.contains(
                                    pdpWareHouseIDwithPrefix
                                )
                            }
                        }

                        // Unlike the home fetch, this always writes the selected WAPO value, so a
                        // PDP selection replaces the home value until clearPdpWarehouseConfig.
                        if (warehouseConfig.configkey == KEY_ENABLE_WAREHOUSE_LIST_WAPO) {
                            isWapoEnabledForSelectedWarehouse = if (currentRegion == REGION_US) {
                                warehouseConfig.custom?.enabledWarehousesList?.us?.contains(
                                    pdpWareHouseIDwithPrefix
                                )
                            } else {
                                warehouseConfig.custom?.enabledWarehousesList?.ca?.contains(
                                    pdpWareHouseIDwithPrefix
                                )
                            }
                        }
                    }

                    // A key missing from the config leaves its override at its previous value,
                    // null if cleared, so the flow falls back to home.
                    _pdpWioEnabledFlow.value = pdpIsWIOEnabled ?: isWIOEnabled ?: false
                    _pdpBopieEnabledFlow.value = pdpIsBOPIEnabled ?: isBOPIEnabled ?: false
                    _pdpWarehouseEnabledFlow.value = pdpIsWareHouseEnabled ?: isWareHouseEnabled ?: false
                }
            }

            // Runs after withContext returns, so Ready always follows the IO work, including when
            // the cache is null and nothing changed.
            selectedWareHouseState.value =
                SelectedWareHouseState.Ready(isWapoEnabledForSelectedWarehouse ?: false)
        }
    }

    /**
     * Compose-facing state; only Ready carries data, namely the WAPO flag for the currently
     * selected warehouse.
     */
    sealed interface SelectedWareHouseState {
        object Idle : SelectedWareHouseState
        object Loading : SelectedWareHouseState
        class Ready(val isWapoEnabledForSelectedWarehouse: Boolean) : SelectedWareHouseState
    }

    companion object {
        /**
         * Config keys compared against each entry's configkey; each one selects which feature
         * field is updated.
         */
        const val KEY_ENABLE_WAREHOUSE_LIST = "enabled_warehouses_list"
        const val KEY_ENABLE_WAREHOUSE_LIST_WIO = "enabled_warehouses_list_wio"
        const val KEY_ENABLE_WAREHOUSE_LIST_BOPIW = "enabled_warehouses_list_bopiw"
        const val KEY_ENABLE_WAREHOUSE_LIST_WAPO = "enabled_warehouses_list_wapo"
        const val REGION_US = "en_US"
    }
}
