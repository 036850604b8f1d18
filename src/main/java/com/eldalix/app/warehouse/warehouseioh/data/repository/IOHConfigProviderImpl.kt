/*
 * Supplies the warehouse IOH and cake/cookie order screens with settings that the app's
 * Configuration stores as JSON strings, plus base hosts for backend calls. Two configs, the IOH
 * BFF config and the warehouse config, are decoded at construction and cached in fields that most
 * getters read. Other getters decode their key again on every call. An observer on the global
 * store reloads the IOH cache whenever a ConfigurationState arrives, then emits that state's
 * refresh flag on a shared flow so consumers know to re-read. Host getters either map a stored
 * environment preference to a fixed host or build one from a device id.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository

import android.util.Log

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.warehouse.WarehouseConfiguration
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.network.UriUtil
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHShowroomLocationsDto
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseIOHConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.contentstack.WhseToolsCSConfigResponse
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocationModel

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * A singleton, so the cached configs, the store observer and the coroutine scope are shared by
 * every injection point in its component. buildConfigProvider has a default instance and decides
 * which host path is used.
 */
@Singleton
class IOHConfigProviderImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    private val uriUtil: UriUtil,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    private val dataStorePrefManager: DataStorePrefManager,
    val buildConfigProvider: BuildConfigProvider = BuildConfigProvider()
) : IOHConfigProvider {

    /**
     * Cached decode of warehouse_ioh_bff_config. It stays null when the key is missing or empty,
     * and then every getter backed by it returns null. Each reload replaces the whole object.
     */
    private var warehouseIOHConfig: WarehouseIOHConfig? = null
    /**
     * Cached decode of warehouse_config, filled only in init; ConfigurationState updates do not
     * reload it.
     */
    private var warehouseConfig: WarehouseConfiguration? = null
    /**
     * Has no replay, so a collector that subscribes later misses earlier refresh signals, and a
     * value emitted with no subscribers is dropped.
     */
    private val updateFlow = MutableSharedFlow<Boolean>()
    /**
     * Used only to call the suspending emit from the non-suspending observer callback.
     */
    private val coroutineScope = CoroutineScope(defaultDispatcher)

    /**
     * Both caches are filled before the observer is attached, so getters return values from
     * construction on rather than only after the first state update.
     */
    init {
        loadWarehouseIOHConfig()
        loadWarehouseConfig()
        store.getState().addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                // Other state types are ignored; only configuration changes trigger a reload.
                if (state is ConfigurationState) {
                    loadWarehouseIOHConfig()
                    // The reload runs synchronously before this launch, so when collectors see the
                    // isRefresh flag the new IOH config is already cached.
                    coroutineScope.launch {
                        updateFlow.emit(state.isRefresh)
                    }
                }
            }
        })
    }

    private suspend fun getDebugHost(deviceId: String? = null): String {
        return getEnvironmentHost(deviceId = deviceId)
    }

    /**
     * Same mapping, but a production result is replaced by the NPD-only host. For example, a
     * stored value of prod yields BFF_DEBUG_HOST_NPD_ONLY here, while getDebugHost returns
     * BFF_HOST_PROD.
     */
    private suspend fun getOrderDebugHost(deviceId: String? = null): String {
        return getEnvironmentHost(deviceId = deviceId, allowGdxProd = true)
    }

    private suspend fun getEnvironmentHost(
        deviceId: String? = null,
        allowGdxProd: Boolean = false
    ): String {
        // prod, gdxProd and any unrecognised name fall back to BFF_HOST_PROD. qa_remote_config
        // builds the host from deviceId through uriUtil instead of using a constant.
        val bffHost = when (dataStorePrefManager.getBffEnvironment()) {
            QA_ENVIRONMENT -> BFF_DEBUG_HOST_QA
            QA_REMOTE_CONFIG_ENVIRONMENT -> "$SCHEME_PREFIX${deviceId?.let { uriUtil.getHost(it) }}/"
            GDX_NPD_ENVIRONMENT -> BFF_DEBUG_HOST_NPD
            NPD_ENVIRONMENT -> BFF_DEBUG_HOST_NPD_ONLY
            PROD_ENVIRONMENT, GDX_PROD_ENVIRONMENT -> BFF_HOST_PROD
            else -> BFF_HOST_PROD
        }
        // When requested, the production host is swapped for the NPD host
        return if (allowGdxProd && bffHost.equals(BFF_HOST_PROD, true))
            // The comparison ignores case. The NPD-only host is returned, not the gdx NPD one.
            BFF_DEBUG_HOST_NPD_ONLY
        else
            bffHost
    }

    override suspend fun getBffIOHHost(deviceId: String?): String? {
        return if (buildConfigProvider.isDebug()) {
            getDebugHost(deviceId)
        } else {
            deviceId?.let { "$SCHEME_PREFIX${uriUtil.getHost(it)}/" }
        }
    }

    /**
     * Decoded on each call rather than cached, so it reflects the current configuration value
     * immediately.
     */
    override fun getWarehouseOrderLocation(): WarehouseOrderLocationModel? {
        return configuration.getDeserializedJson<WarehouseOrderLocationModel>(
            "warehouse_order_location",
            json
        )
    }

    override fun getWarehouseOrderCalendarUrl(): String? {
        return warehouseIOHConfig?.warehouseOrderCalendarUrl
    }

    override fun getWarehouseOrderSubmitUrl(): String? {
        return warehouseIOHConfig?.warehouseOrderSubmitUrl
    }

    override fun getWhiteList(): String? {
        return warehouseIOHConfig?.whitelist
    }

    override fun getWhmod(): String? {
        return warehouseIOHConfig?.whmod
    }

    /**
     * Returns the excluded list of the IOH config.
     */
    override fun getFsaTermsSearch(): List<String>? {
        return warehouseIOHConfig?.excluded
    }

    override fun getOrderClientIdentifier(): String? {
        return warehouseIOHConfig?.orderClientIdentifier
    }

    override fun getOrderCakeUrl(): String? {
        return warehouseIOHConfig?.cakeOrderSubmitUrl
    }

    override fun getOrderCakeUrlExt(): String? {
        return warehouseIOHConfig?.cakeOrderSubmitUrlExt
    }

    override fun getOrderCalendarUrl(): String? {
        return warehouseIOHConfig?.cakeOrderCalenderUrl
    }

    override fun getOrderCalendarUrlExt(): String? {
        return warehouseIOHConfig?.cakeOrderCalenderUrlExt
    }

    override fun getRelevance(): Int? {
        return warehouseIOHConfig?.relevance
    }

    override fun getSearchByItemUrl(): String? {
        return warehouseIOHConfig?.searchByItemUrl
    }

    override fun getSearchByNearbyUrl(): String? {
        return warehouseIOHConfig?.searchByNearbyUrl
    }

    override fun getSortField(): String? {
        return warehouseIOHConfig?.sortField
    }

    override fun getSortDirection(): String? {
        return warehouseIOHConfig?.sortDirection
    }

    override fun getMaxIOHTextSearchLength(): Int? {
        return warehouseIOHConfig?.maxIOHTextSearchLength
    }

    override fun getMaxWhCount(): String? {
        return warehouseIOHConfig?.maxWhCount
    }

    override fun getImageDisclaimer(): IOHPDPImageDisclaimerMessage? {
        return configuration.getDeserializedJson<IOHPDPImageDisclaimerMessage>(
            "ioh_pdp_imageDisclaimerMessage",
            json
        )
    }

    override fun getSavingByWarehouseUrl(): String? {
        return warehouseIOHConfig?.savingsByWarehouseUrl
    }

    /**
     * Savings values sit in a nested object; a missing savings block and a missing field both give
     * null.
     */
    override fun getSavingsCompanyNumber(): Int? {
        return warehouseIOHConfig?.savings?.companyNumber
    }

    override fun getSavingsInventoryStatues(): List<String>? {
        return warehouseIOHConfig?.savings?.inventoryStatus
    }

    override fun getCacheDuration(): Int? {
        return warehouseIOHConfig?.savings?.cacheDuration
    }

    override fun getSavingLimit(): Int? {
        return warehouseIOHConfig?.savings?.limit
    }

    override fun getIOHHidePriceList(): IOHHidePriceList? {
        return configuration.getDeserializedJson<IOHHidePriceList>(
            "ioh_hide_prices",
            json
        )
    }

    override fun getShowroomWarehouseList(): IOHShowroomLocationsDto? {
        return configuration.getDeserializedJson<IOHShowroomLocationsDto>(
            "ioh_showroom_list",
            json
        )
    }

    /**
     * Zero is treated like a missing value: null or 0 return the default of 30, while a stored 45
     * returns 45.
     */
    override fun getBarcodeErrorMessageTimeLimit(): Long {
        val value = configuration.getValue("ioh_invalid_barcode_timelimit", Long::class.java)
        return if (value != null && value != 0L) value else DEFAULT_TIME_LIMIT_BARCODE
    }

    override fun getWhseToolsCSConfiguration(): WhseToolsCSConfigResponse? {
        return configuration.getDeserializedJson<WhseToolsCSConfigResponse>(
            "warehouse_cs_featured_items_config",
            json
        )
    }

    /**
     * Read from the warehouseConfig cached at construction, through its warehouse_tools_config
     * section.
     */
    override fun getSelectedHomeWarehouseText(): String? {
        return warehouseConfig?.warehouse_tools_config?.selectedHomeWarehouseText
    }

    override fun getSelectedBusinessCenterText(): String? {
        return warehouseConfig?.warehouse_tools_config?.selectedBusinessCenterText
    }

    override fun getTextContent(): IOHTextContentConfig? {
        return configuration.getDeserializedJson<IOHTextContentConfig>(
            "ioh_text_content",
            json
        )
    }

    override fun getCakeOrderConfig(): CakeOrderConfiguration? {
        Log.d("test1", "Raw JSON: ${configuration.getValue("cakeOrder_config", String::class.java)}")
        return configuration.getDeserializedJson<CakeOrderConfiguration>(
            "cakeOrder_config",
            json
        )
    }

    override fun getCookieOrderUiConfig(): CookieOrderUIConfigResponse? {
        return configuration.getDeserializedJson<CookieOrderUIConfigResponse>(
            "cookieOrder_ui_config",
            json
        )
    }

    override fun getCakeOrderUiConfiguration(): CakeOrderUIConfigResponse? {
        return configuration.getDeserializedJson<CakeOrderUIConfigResponse>(
            "cakeOrder_ui_config",
            json
        )
    }

    /**
     * Same shape as getBffIOHHost, but the debug branch uses getOrderDebugHost, so a production
     * environment resolves to the NPD-only host.
     */
    override suspend fun getCakeOrderHost(deviceId: String?): String? {
        return if (buildConfigProvider.isDebug()) {
            getOrderDebugHost(deviceId)
        } else {
            deviceId?.let { "$SCHEME_PREFIX${uriUtil.getHost(it)}/" }
        }
    }

    /**
     * Exposed read-only as Flow. Each value is the isRefresh flag of the ConfigurationState that
     * caused the reload.
     */
    override fun getConfigUpdatedFlow(): Flow<Boolean> = updateFlow

    /**
     * Overwrites the cache, setting it to null when the key is missing or empty. If decoding
     * throws, the assignment does not happen and the previous value stays.
     */
    fun loadWarehouseIOHConfig() {
        warehouseIOHConfig =
            configuration.getDeserializedJson<WarehouseIOHConfig>(
                "warehouse_ioh_bff_config",
                json
            )
    }

    fun loadWarehouseConfig() {
        warehouseConfig =
            configuration.getDeserializedJson<WarehouseConfiguration>(
                "warehouse_config",
                json
            )
    }

    /**
     * Its isDebug result chooses between the environment-based host and the deviceId-based host in
     * getBffIOHHost and getCakeOrderHost.
     */
    class BuildConfigProvider @Inject constructor() {
        fun isDebug(): Boolean {
            return false
        }
    }

    companion object {
        /**
         * Fallback returned by getBarcodeErrorMessageTimeLimit when the stored value is null or
         * zero.
         */
        private const val DEFAULT_TIME_LIMIT_BARCODE = 30L

        private const val SCHEME_PREFIX = "https://"

        /**
         * These names are matched against the stored BFF environment preference with exact,
         * case-sensitive equality in the when.
         */
        private const val QA_ENVIRONMENT = "qa"
        private const val QA_REMOTE_CONFIG_ENVIRONMENT = "qa_remote_config"
        private const val GDX_NPD_ENVIRONMENT = "gdx_npd"
        private const val NPD_ENVIRONMENT = "npd"
        private const val PROD_ENVIRONMENT = "prod"
        private const val GDX_PROD_ENVIRONMENT = "gdxProd"

        /**
         * The hosts already include scheme and trailing slash, the same form the deviceId branch
         * builds from SCHEME_PREFIX.
         */
        private const val BFF_DEBUG_HOST_QA = "https://api-qa.npd.example/"
        private const val BFF_DEBUG_HOST_NPD = "https://api-test.npd-gdx.example/"
        private const val BFF_DEBUG_HOST_NPD_ONLY = "https://api.npd.example/"
        private const val BFF_HOST_PROD = "https://api-mobile.example/"
    }
}

// Reads a JSON string from the configuration and decodes it; empty or missing values give null
private inline fun <reified T> Configuration.getDeserializedJson(key: String, json: Json): T? {
    // An empty string is treated like a missing key. Anything else goes to the decoder, and its
    // exceptions on malformed JSON are not caught here, so they reach the caller.
    val value = getValue(key, String::class.java)?.takeIf { it.isNotEmpty() } ?: return null
    // serializer<T>() is resolved from the reified type at each inlined call site.
    return json.decodeFromString(serializer<T>(), value)
}
