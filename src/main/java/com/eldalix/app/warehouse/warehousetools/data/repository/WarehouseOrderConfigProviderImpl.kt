/*
 * Keeps a cached WarehouseOrderConfig decoded from a JSON configuration value and reloads it
 * whenever the global store publishes a ConfigurationState. After each reload, the state's
 * isRefresh flag is emitted on updateFlow so listeners can react. The getters read only the cache
 * and return null while no config is loaded.
 */
package com.eldalix.app.warehouse.warehousetools.data.repository

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseOrderConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@Singleton
class WarehouseOrderConfigProviderImpl @Inject constructor(
    store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : WarehouseOrderConfigProvider {
    /**
     * Null until a non-empty string is decoded; each reload overwrites it, so a later missing or
     * empty value clears it again.
     */
    private var warehouseOrderConfig: WarehouseOrderConfig? = null
    /**
     * No replay or buffer: emit waits for current collectors, and values emitted with none
     * subscribed are dropped.
     */
    internal val updateFlow = MutableSharedFlow<Boolean>()
    private val coroutineScope = CoroutineScope(defaultDispatcher)

    init {
        // Loads eagerly so the getters work before the first store update.
        loadWarehouseOrderConfig()
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is ConfigurationState) {
                    // Reloads synchronously before the emit is launched, so collectors reading the
                    // getters see the new config.
                    loadWarehouseOrderConfig()
                    coroutineScope.launch {
                        updateFlow.emit(state.isRefresh)
                    }
                }
            }
        })
    }

    private fun loadWarehouseOrderConfig() {
        val warehouseOrderConfigString =
            configuration.getValue(KEY_WAREHOUSE_ORDER_CONFIG, String::class.java)?.takeIf { it.isNotEmpty() }
        val data = warehouseOrderConfigString?.let {
            // A malformed string throws here, out of the constructor or onUpdate, and the cache
            // keeps its previous value.
            json.decodeFromString<WarehouseOrderConfig>(it)
        }
        warehouseOrderConfig = data
    }

    companion object {
        const val KEY_WAREHOUSE_ORDER_CONFIG = "warehouse_order_config"
    }

    override fun getPhoneConsentDisclaimerMessage() = warehouseOrderConfig?.phoneConsentDisclaimerMessage
    override fun getPickUpDateDisclaimer() = warehouseOrderConfig?.pickUpDateDisclaimer
    override fun getWarehouseOrderButtonList() = warehouseOrderConfig?.warehouseOrderButtonList
    override fun getWarehouseOrderTitle() = warehouseOrderConfig?.warehouseOrderTitle
}
