/*
 * Reads a JSON list of service item configs from Configuration, decodes it with kotlinx Json, and
 * caches it in memory. A store observer decodes the list again whenever a ConfigurationState
 * arrives and then emits that state's isRefresh on updateFlow. getServiceConfig reads the cache,
 * while getAllServiceConfigs decodes the current value again on each call.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHServiceItemConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Singleton
internal class IOHServicesConfigProviderImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : IOHServicesConfigProvider {

    private var iohServicesConfig: List<IOHServiceItemConfig>? = null

    /**
     * Has no replay and no buffer: an emit with no collectors is dropped, and with collectors
     * present it suspends until all of them receive it.
     */
    internal val updateFlow = MutableSharedFlow<Boolean>()

    /**
     * Used only to emit from the observer callback, which cannot suspend.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(defaultDispatcher)

    /**
     * Loading comes before subscribing, so getServiceConfig has data before the first
     * configuration update.
     */
    init {
        loadIOHServicesConfig()
        subscribeToUpdates()
    }

    private companion object {
        private const val KEY_IOH_SERVICES_CONFIG = "ioh_warehouse_services"
    }

    private fun subscribeToUpdates() {
        store.getState().addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                // Other state types are ignored and leave the cache unchanged.
                if (state is ConfigurationState) {
                    // The reload runs synchronously before the launched emit, so collectors
                    // reacting to the signal see the new cache.
                    loadIOHServicesConfig()
                    coroutineScope.launch {
                        updateFlow.emit(state.isRefresh)
                    }
                }
            }
        })
    }

    private fun loadIOHServicesConfig() {
        // A missing or empty value leaves the cache null, while malformed JSON makes
        // decodeFromString throw out of init or the observer.
        iohServicesConfig = configuration.getValue(KEY_IOH_SERVICES_CONFIG, String::class.java)
            ?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString<List<IOHServiceItemConfig>>(it) }
    }

    override fun getAllServiceConfigs(): List<IOHServiceItemConfig>? {
        return configuration.getValue(KEY_IOH_SERVICES_CONFIG, String::class.java)?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString<List<IOHServiceItemConfig>>(it) }
    }

    override fun getServiceConfig(serviceCode: String): IOHServiceItemConfig? {
        // Returns the first entry whose code matches exactly and ignores any later duplicates;
        // returns null if the cache is null or nothing matches.
        return iohServicesConfig?.firstOrNull { it.serviceCode == serviceCode }
    }
}
