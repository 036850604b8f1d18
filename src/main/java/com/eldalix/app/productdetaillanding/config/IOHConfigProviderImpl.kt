/*
 * Exposes in-warehouse (IOH) settings by reading JSON strings from Configuration, decoding them
 * with kotlinx.serialization and answering each getter from the decoded snapshot. Construction
 * loads both the IOH config and the region-specific warehouse locator item, then registers a store
 * observer. On each ConfigurationState update, only the IOH config is reloaded, and the state's
 * isRefresh flag is then emitted on updateFlow for collectors of getConfigUpdatedFlow. The locator
 * item is loaded only once, at construction. getBffIOHHost builds an HTTPS base URL, choosing
 * between a preference-selected environment host and one derived through uriUtil.
 */
package com.eldalix.app.productdetaillanding.config

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.network.UriUtil

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@Singleton
class IOHConfigProviderImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    private val uriUtil: UriUtil,
    private val localeUtil: LocaleUtil,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    private val dataStorePrefManager: DataStorePrefManager,
    val buildConfigProvider: BuildConfigProvider = BuildConfigProvider()
) : IOHConfigProvider {

    /**
     * Set once, during construction; loadWarehouseLocatorConfig falls back to an empty item, so it
     * is not null after init.
     */
    private var configWarehouseUrlItem: ConfigWarehouseUrlItem? = null
    /**
     * Replaced on every ConfigurationState update; it is null whenever the value is missing, empty
     * or fails to decode.
     */
    private var warehouseIOHConfig: WarehouseIOHConfig? = null
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and
     * collectors that subscribe later miss earlier emissions.
     */
    private val updateFlow = MutableSharedFlow<Boolean>()

    init {
        loadWarehouseIOHConfig()
        loadWarehouseLocatorConfig()
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(value: State) {
                if (value is ConfigurationState) {
                    // The reload runs on the observer's thread before the emission is launched, so
                    // a collector that reacts to the flow reads the new values from the getters.
                    loadWarehouseIOHConfig()
                    // Launched on the default dispatcher so onUpdate does not block while emit
                    // waits on collectors.
                    coroutineScope.launch {
                        updateFlow.emit(value.isRefresh)
                    }
                }
            }
        })
    }

    /**
     * isDebug returns false here, so getBffIOHHost takes the debug branch only when a different
     * provider is passed to the constructor.
     */
    class BuildConfigProvider @Inject constructor() {
        fun isDebug() = false
    }

    fun loadWarehouseIOHConfig() {
        // A missing or empty value leaves the config null, and every getter below then returns
        // null. A value that fails to decode also leaves the config null.
        warehouseIOHConfig = configuration.getValue(CONFIG_KEY_WAREHOUSE_IOH_BFF, String::class.java)
            ?.takeIf { it.isNotEmpty() }?.let {
                try {
                    json.decodeFromString<WarehouseIOHConfig>(it)
                } catch (e: Exception) {
                    null
                }
            }
    }

    fun loadWarehouseLocatorConfig() {
        // A US or PR region uses the US/PR key, and every other region uses the Canada key.
        val key = if (localeUtil.currentRegionIsUSorPR()) {
            CONFIG_KEY_WAREHOUSE_LOCATOR_USPR
        } else {
            CONFIG_KEY_WAREHOUSE_LOCATOR_CA
        }
        val value = configuration.getValue(key, String::class.java)
        configWarehouseUrlItem = try {
            value?.let { jsonString ->
                json.decodeFromString<List<ConfigWarehouseUrlItem>>(jsonString)
            }?.find {
                it.key?.startsWith(
                    VALUE_FMAPI_WAREHOUSE,
                    true
                ) == true
            }
        } catch (e: Exception) {
            // A decode failure, a null value and a list with no match all produce an empty item
            // instead of null.
            ConfigWarehouseUrlItem()
        } ?: ConfigWarehouseUrlItem()
    }

    override fun getBarcodeErrorMessageTimeLimit() =
        configuration.getValue(CONFIG_KEY_BARCODE_TIME_LIMIT, Long::class.java).let {
            // A missing value or zero falls back to 30: a config value of 0 gives 30, and 45 gives
            // 45.
            if (it == null || it == 0L) {
                DEFAULT_BARCODE_TIME_LIMIT
            } else {
                it
            }
        }

    override suspend fun getBffIOHHost(httpMethod: String): String? {
        return if (buildConfigProvider.isDebug()) getDebugHost(httpMethod) else "${DEFAULT_HTTPS}${
            httpMethod?.let {
                uriUtil.getHost(httpMethod)
            }
        }/"
    }

    /**
     * Each getter reads the snapshot current at call time, so it changes after a reload and
     * returns null while the IOH config is null.
     */
    override fun getCacheDuration(): Int? = warehouseIOHConfig?.savings?.cacheDuration
    override fun getConfigUpdatedFlow(): Flow<Boolean> = updateFlow
    override fun getFsaTermsSearch(): List<String>? = warehouseIOHConfig?.excluded
    override fun getMaxIOHTextSearchLength(): Int? = warehouseIOHConfig?.maxIOHTextSearchLength
    override fun getMaxWhCount(): String? = warehouseIOHConfig?.maxWhCount
    override fun getOrderCakeUrl(): String? = warehouseIOHConfig?.cakeOrderSubmitUrl
    override fun getOrderCalendarUrl(): String? = warehouseIOHConfig?.cakeOrderCalenderUrl
    override fun getRelevance(): Int? = warehouseIOHConfig?.relevance
    override fun getSavingByWarehouseUrl(): String? = warehouseIOHConfig?.savingsByWarehouseUrl
    override fun getSavingLimit(): Int? = warehouseIOHConfig?.savings?.limit
    override fun getSavingsCompanyNumber(): Int? = warehouseIOHConfig?.savings?.companyNumber
    override fun getSavingsInventoryStatues(): List<String>? =
        warehouseIOHConfig?.savings?.inventoryStatus

    override fun getSearchByItemUrl(): String? = warehouseIOHConfig?.searchByItemUrl
    override fun getSearchByNearbyUrl(): String? = warehouseIOHConfig?.searchByNearbyUrl
    override fun getSortDirection(): String? = warehouseIOHConfig?.sortDirection
    override fun getSortField(): String? = warehouseIOHConfig?.sortField
    /**
     * Not refreshed by configuration updates and not affected by the IOH reload.
     */
    override fun getWarehouseLocatorUrl(): ConfigWarehouseUrlItem? = configWarehouseUrlItem
    override fun getWhiteList(): String? = warehouseIOHConfig?.whitelist
    override fun getWhmod(): String? = warehouseIOHConfig?.whmod

    // Picks the host for the BFF environment stored in preferences.
    private suspend fun getDebugHost(httpMethod: String? = null): String =
        when (dataStorePrefManager.getBffEnvironment()) {
            NPD -> DEBUG_HTTPS_NPD
            GDX_NPD -> DEBUG_HTTPS_GDX_NPD
            QA -> DEBUG_HTTPS_QA
            PROD -> DEBUG_HTTPS_PROD
            // This environment builds its host like the non-debug path, while any unrecognised or
            // null environment value falls through to the production host.
            QA_REMOTE_CONFIG -> "$DEFAULT_HTTPS${
                httpMethod?.let {
                    uriUtil.getHost(httpMethod)
                }
            }/"

            else -> DEBUG_HTTPS_PROD
        }

    companion object {
        const val USER_REGION_CA = "CA"
        const val USER_REGION_US = "US"

        private const val DEFAULT_HTTPS = "https://"
        private const val DEBUG_HTTPS_PROD = "https://mobile-api.example/"
        private const val DEBUG_HTTPS_GDX_NPD = "https://api-tst.np.gateway.example/consumer-mobile/core/warehouse-mode/v1/"
        private const val DEBUG_HTTPS_NPD = "https://api.npd.digital.example/"
        private const val DEBUG_HTTPS_QA = "https://api.qa.npd.digital.example/"

        private const val NPD = "npd"
        private const val GDX_NPD = "gdx_npd"
        private const val QA = "qa"
        private const val PROD = "prod"
        private const val QA_REMOTE_CONFIG = "qa_remote_config"

        /**
         * The IOH key is re-read on each update, while the two locator keys are read only at
         * construction.
         */
        private const val CONFIG_KEY_WAREHOUSE_IOH_BFF = "warehouse_ioh_bff_config"
        private const val CONFIG_KEY_WAREHOUSE_LOCATOR_USPR = "config_ecom_urls"
        private const val CONFIG_KEY_WAREHOUSE_LOCATOR_CA = "config_ecom_urls_canada"
        private const val VALUE_FMAPI_WAREHOUSE = "warehouseSaleLocationsAPI"
        private const val CONFIG_KEY_BARCODE_TIME_LIMIT = "ioh_invalid_barcode_timelimit"
        private const val DEFAULT_BARCODE_TIME_LIMIT = 30L
    }
}
