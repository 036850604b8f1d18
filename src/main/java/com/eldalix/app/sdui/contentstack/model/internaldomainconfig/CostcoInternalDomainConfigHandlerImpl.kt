/*
 * Holds a list of internal domains, seeded with defaults and replaced on a background coroutine by
 * the domains read from the cached config. Construction starts one read, and setInternalDomainList
 * adds an observer so every NetworkState update starts another.
 */
package com.eldalix.app.sdui.contentstack.model.internaldomainconfig

import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.contentstack.cache.InternalDomainConfigCache
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.network.NetworkState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class CostcoInternalDomainConfigHandlerImpl @Inject constructor(
    private val internalDomainConfigCache: InternalDomainConfigCache,
    private val globalState: Store<GlobalAppState>,
) : CostcoInternalDomainConfigHandler{

    // Default domains, replaced once the cached config has been read
    @Volatile
    private var internalDomainList: List<String> = listOf(
        "eldalix.com",
        "www.eldalix.com",
        "costco.ca",
        "www.costco.ca",
    )

    /**
     * Until this read finishes, getInternalDomainList returns the defaults.
     */
    init {
        fetchInternalDomainConfig()
    }

    private fun fetchInternalDomainConfig() {
        // Each call creates a new IO scope that nothing awaits, so the caller returns before the
        // list changes.
        CoroutineScope(Dispatchers.IO).launch {
            val cacheData = internalDomainConfigCache.getCache()
            cacheData?.let {
                val dto = it.mapToInternalDomainConfigDto()
                // Only the first entry's dev_browse and its first element's domains are used; any
                // null along the way keeps the current list.
                val envConfig = dto.entries.firstOrNull()?.dev_browse
                envConfig?.firstOrNull()?.domains?.let { domains ->
                    internalDomainList = domains }
            }
        }
    }

    private fun loadInternalDomainConfig() {
        // Reload the domain config whenever the network state changes
        globalState.state.addObserver(object : Observer<State>{
            override fun onUpdate(state: State) {
                if (state is NetworkState)
                    fetchInternalDomainConfig()
            }
        })
    }

    override fun getInternalDomainList(): List<String> {
        return internalDomainList
    }

    /**
     * Registers the network observer rather than storing a list.
     */
    override fun setInternalDomainList() {
        loadInternalDomainConfig()
    }
}
