/*
 * Supplies per-service settings decoded from a JSON list stored in the app configuration. The list
 * is parsed at construction and again whenever the store reports a ConfigurationState, and the
 * cached copy serves lookups by service code. After each reload, the state's isRefresh flag is
 * emitted on updateFlow.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.Json

@Singleton
internal class IOHServicesConfigProviderImpl @Inject constructor(
    store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : IOHServicesConfigProvider {
    companion object {
        private const val KEY_IOH_SERVICES_CONFIG = "ioh_warehouse_services"
    }

    /**
     * Cache read by getServiceConfig; null when the key is missing or its value is empty.
     */
    private var iohServicesConfig: List<IOHServiceItemConfig>? = null

    /**
     * With no replay or buffer, a value emitted while nobody collects is dropped.
     */
    internal val updateFlow = MutableSharedFlow<Boolean>()

    private val coroutineScope = CoroutineScope(defaultDispatcher)

    init {
        loadIOHServicesConfig()

        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                // The reload runs synchronously here, so the cache is already replaced before the
                // flag is emitted.
                if (state is ConfigurationState) {
                    // load config
                    loadIOHServicesConfig()

                    // emit update flow after config load
                    coroutineScope.launch {
                        updateFlow.emit(state.isRefresh)
                    }
                }
            }
        })
    }

    /**
     * An empty string counts as a missing key; malformed JSON makes decodeFromString throw.
     */
    private fun loadIOHServicesConfig() {
        iohServicesConfig =
            configuration.getValue(KEY_IOH_SERVICES_CONFIG, String::class.java)
                ?.takeIf { it.isNotEmpty() }
                ?.let { json.decodeFromString<List<IOHServiceItemConfig>>(it) }
    }

    /**
     * Decodes again on every call instead of reading the cache, so it reflects the configuration
     * at call time.
     */
    override fun getAllServiceConfigs(): List<IOHServiceItemConfig>? =
        configuration.getValue(KEY_IOH_SERVICES_CONFIG, String::class.java)
            ?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString<List<IOHServiceItemConfig>>(it) }

    /**
     * Returns the first match, or null if nothing is cached or no item has that code.
     */
    override fun getServiceConfig(serviceCode: String): IOHServiceItemConfig? =
        iohServicesConfig?.firstOrNull { it.serviceCode == serviceCode }
}
