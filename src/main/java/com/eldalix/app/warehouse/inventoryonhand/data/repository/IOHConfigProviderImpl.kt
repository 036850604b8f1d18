/*
 * Provides warehouse inventory and cake-order settings read from a Configuration source, and picks
 * backend hosts for the inventory and cake-order services. The values in the
 * "warehouse_ioh_bff_config" key are decoded once into a cached WarehouseIOHConfig, and the many
 * nullable getters read from that cache. The other keys are decoded again on every read. An
 * observer on the global store reloads the cache whenever a ConfigurationState arrives, then emits
 * that state's isRefresh flag on configUpdatedFlow. Host selection either takes the host of a
 * given URL or, in debug builds, maps an environment name stored in DataStore to a fixed host.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.UriUtil
import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.cakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHShowroomLocationsDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.inventoryonhand.data.model.WarehouseIOHConfig
import com.eldalix.app.warehouse.inventoryonhand.data.model.contentstack.WhseToolsCSConfigResponse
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
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    private val dataStorePrefManager: DataStorePrefManager,
    val buildConfigProvider: BuildConfigProvider = BuildConfigProvider(),
) : IOHConfigProvider {
    /**
     * With this implementation isDebug always returns false, so getBffIOHHost and getCakeOrderHost
     * build their host from the passed URL rather than from the stored environment.
     */
    class BuildConfigProvider @Inject constructor() {
        fun isDebug(): Boolean = false
    }

    /**
     * Stays null until a non-empty value decodes successfully, and every getter that reads it
     * returns null in that case.
     */
    private var warehouseIOHConfig: WarehouseIOHConfig? = null
    /**
     * There is no replay or buffer, so emit waits for current collectors and a value sent while
     * nothing collects is dropped; late subscribers never see past updates.
     */
    internal val updateFlow = MutableSharedFlow<Boolean>()
    /**
     * Lets the non-suspending observer callback call the suspending emit.
     */
    private val coroutineScope = CoroutineScope(defaultDispatcher)

    init {
        // Loading before the observer is registered means getters already return values right
        // after construction, without waiting for the first configuration update.
        loadWarehouseIOHConfig()
        store.getState().addObserver(
            object : Observer<State> {
                override fun onUpdate(state: State) {
                    // Updates of any other state type are ignored, so neither a reload nor an
                    // emission happens for them.
                    if (state is ConfigurationState) {
                        // The reload runs synchronously before the emission is launched, so a
                        // collector reacting to the flag already reads the new cached values.
                        loadWarehouseIOHConfig()
                        coroutineScope.launch {
                            updateFlow.emit(state.isRefresh)
                        }
                    }
                }
            },
        )
    }

    /**
     * Outside debug the result keeps only the scheme and the host that uriUtil extracts, plus a
     * trailing slash, so any path in urlString is dropped.
     */
    override suspend fun getBffIOHHost(urlString: String): String =
        if (buildConfigProvider.isDebug()) {
            getDebugHost(urlString)
        } else {
            "https://${uriUtil.getHost(urlString)}/"
        }

    private suspend fun getDebugHost(urlString: String?): String =
        getEnvironmentHost(urlString, false)

    /**
     * The cake-order variant passes true, so a prod environment resolves to the NPD host for
     * orders.
     */
    private suspend fun getOrderDebugHost(urlString: String?): String =
        getEnvironmentHost(urlString, true)

    private suspend fun getEnvironmentHost(
        urlString: String?,
        overrideProdWithNpd: Boolean,
    ): String {
        val bffEnvironment =
            dataStorePrefManager.getBffEnvironment()

        // The stored name decides the host: "prod" gives PROD_HOST, "npd" gives NPD_DIGITAL_HOST,
        // "qa" gives QA_ADT002_HOST, "gdx_npd" gives NPD_GDX_HOST, and "qa_remote_config" takes
        // the host of urlString.
        val host = when (bffEnvironment) {
            BFF_PROD_VALUE.takeIf { it.equals(BFF_PROD_VALUE) } ->
                PROD_HOST

            BFF_NPD_VALUE -> {
                NPD_DIGITAL_HOST
            }

            BFF_QA_VALUE -> {
                QA_ADT002_HOST
            }

            // This is the only environment whose result depends on urlString; every other case
            // returns a fixed constant.
            BFF_QA_REMOTE_CONFIG_VALUE -> {
                val qaMockHost = urlString?.let { uriUtil.getHost(it) }
                "https://$qaMockHost/"
            }

            BFF_GDX_NPD_VALUE -> {
                NPD_GDX_HOST
            }

            else -> {
                // An unknown or unset environment name falls back to prod, and with
                // overrideProdWithNpd it then becomes NPD as well.
                PROD_HOST
            }
        }

        // When requested, a resolved prod host is replaced by the NPD host.
        if (overrideProdWithNpd &&
            host.equals(PROD_HOST, ignoreCase = true)
        ) {
            return NPD_DIGITAL_HOST
        }

        return host
    }

    /**
     * Follows the same pattern as getBffIOHHost but uses the order variant in debug.
     */
    override suspend fun getCakeOrderHost(urlString: String): String =
        if (buildConfigProvider.isDebug()) {
            getOrderDebugHost(urlString)
        } else {
            "https://${uriUtil.getHost(urlString)}/"
        }

    /**
     * There is no caching or catch here, so each read decodes again and a malformed JSON value
     * makes decodeFromString throw to the caller. An empty string gives null.
     */
    override val cakeOrderWarehouseList: CakeOrderConfiguration? get() =
        configuration.getValue(
            "cakeOrder_config",
            String::class.java,
        )
            ?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString<CakeOrderConfiguration>(it) }

    override val cakeOrderUiConfiguration: CakeOrderUIConfigResponse? get() =
        configuration
            .getValue(
                "cakeOrder_ui_config",
                String::class.java,
            )
            ?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString<CakeOrderUIConfigResponse>(it) }

    /**
     * The savings-related getters return null both when the whole config is missing and when its
     * savings section is absent.
     */
    override val savingLimit: Int? get() = warehouseIOHConfig?.savings?.limit

    override val savingByWarehouseUrl: String? get() = warehouseIOHConfig?.savingsByWarehouseUrl

    override val searchByItemUrl: String? get() = warehouseIOHConfig?.searchByItemUrl

    override val searchByNearbyUrl: String? get() = warehouseIOHConfig?.searchByNearbyUrl

    override val cacheDuration: Int? get() = warehouseIOHConfig?.savings?.cacheDuration

    override val orderCalendarUrl: String? get() = warehouseIOHConfig?.cakeOrderCalenderUrl

    override val orderCakeUrl: String? get() = warehouseIOHConfig?.cakeOrderSubmitUrl

    override val maxWhCount: String? get() = warehouseIOHConfig?.maxWhCount

    /**
     * A missing or zero value falls back to 30. For example, 0 gives 30, 45 gives 45, and null
     * gives 30.
     */
    override val barcodeErrorMessageTimeLimit: Long get() =
        configuration
            .getValue(
                "ioh_invalid_barcode_timelimit",
                Long::class.java,
            ).takeIf { it != null && it != 0L } ?: 30

    override val whmod: String? get() = warehouseIOHConfig?.whmod

    override val savingsCompanyNumber: Int? get() = warehouseIOHConfig?.savings?.companyNumber

    override val savingsInventoryStatues: List<String>? get() =
        warehouseIOHConfig?.savings?.inventoryStatus

    override val maxIOHTextSearchLength: Int? get() = warehouseIOHConfig?.maxIOHTextSearchLength

    override val whiteList: String? get() = warehouseIOHConfig?.whitelist

    override val fsaTermsSearch: List<String>? get() = warehouseIOHConfig?.excluded

    override val relevance: Int? get() = warehouseIOHConfig?.relevance

    override val sortField: String? get() = warehouseIOHConfig?.sortField

    override val sortDirection: String? get() = warehouseIOHConfig?.sortDirection

    /**
     * Checks for null explicitly before isNotEmpty, so an absent or empty key yields null and no
     * decode is attempted.
     */
    override val iOHHidePriceList: IOHHidePriceList? get() {
        return configuration
            .getValue(
                "ioh_hide_prices",
                String::class.java,
            ).takeIf { it != null && it.isNotEmpty() }
            ?.let { json.decodeFromString<IOHHidePriceList>(it) }
    }

    override val imageDisclaimer: IOHPDPImageDisclaimerMessage? get() {
        return configuration
            .getValue(
                "ioh_pdp_imageDisclaimerMessage",
                String::class.java,
            ).takeIf { it != null && it.isNotEmpty() }
            ?.let { json.decodeFromString<IOHPDPImageDisclaimerMessage>(it) }
    }

    /**
     * Exposes the shared flow as a read-only Flow, so callers can only collect it, while emission
     * stays inside this class.
     */
    override val configUpdatedFlow: Flow<Boolean> get() = updateFlow

    override val whseToolsCSConfiguration: WhseToolsCSConfigResponse? get() =
        configuration.getValue(
            "warehouse_cs_featured_items_config",
            String::class.java,
        )
            ?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString<WhseToolsCSConfigResponse>(it) }

    override val showroomWarehouseList: IOHShowroomLocationsDto? get() =
        configuration
            .getValue(
                "ioh_showroom_list",
                String::class.java,
            )
            ?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString<IOHShowroomLocationsDto>(it) }

    /**
     * Runs from init and on every ConfigurationState update, replacing the whole cached value.
     * That includes setting it to null when the key is cleared. A value that fails to decode also
     * leaves it null.
     */
    fun loadWarehouseIOHConfig() {
        warehouseIOHConfig =
            configuration.getValue(
                "warehouse_ioh_bff_config",
                String::class.java,
            )
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Unlike the other decoded getters, a parse failure here is swallowed and
                    // clears the cache to null instead of throwing.
                    try {
                        json.decodeFromString<WarehouseIOHConfig>(it)
                    } catch (e: Exception) {
                        null
                    }
                }
    }

    override val textContent: IOHTextContentConfig? get() {
        return configuration
            .getValue(
                "ioh_text_content",
                String::class.java,
            )
            ?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString<IOHTextContentConfig>(it) }
    }

    /**
     * The environment names are the values compared against what DataStore returns in
     * getEnvironmentHost, and the host constants are the results, each with a trailing slash.
     */
    companion object {
        private const val BFF_NPD_VALUE = "npd"
        private const val BFF_QA_VALUE = "qa"
        private const val BFF_PROD_VALUE = "prod"
        private const val QA_ADT002_HOST = "https://api.qa.example/"
        private const val NPD_DIGITAL_HOST = "https://api.npd.example/"
        private const val BFF_QA_REMOTE_CONFIG_VALUE = "qa_remote_config"
        private const val BFF_GDX_NPD_VALUE = "gdx_npd"
        private const val NPD_GDX_HOST =
            "https://api-tst.gdx.example/consumer-mobile/core/warehouse-mode/v1/"
        private const val PROD_HOST =
            "https://api.prod.example/"
    }
}
