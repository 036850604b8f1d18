/*
 * Turns configuration updates from the global store into a flow. After addObserver registers a
 * listener, each refreshed ConfigurationState launches a coroutine on the default dispatcher that
 * emits true to collectors of doesRegionUpdatedOnRemoteConfig. The eCommerce URL is read straight
 * from the app config repository. Call addObserver before removeObserver, which releases the
 * listener by its saved ID.
 */
package com.eldalix.app.android.data.appconfig

import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.shop.data.repository.ShopAppConfigRepository
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ShopAppConfigRepositoryImpl @Inject constructor(
    private val appConfigRepository: AppConfigRepository,
    private val store: Store<GlobalAppState>,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ShopAppConfigRepository {
    /**
     * Stays -1 until addObserver saves the store's ID. A second addObserver call overwrites it, so
     * only the last listener can be removed.
     */
    private var stateObserverID: Int = -1

    /**
     * This flow has no replay or buffer, so a value emitted while nothing collects is lost, and
     * later collectors never see earlier refreshes.
     */
    internal val doesRegionUpdatedOnRemoteConfig = MutableSharedFlow<Boolean>()

    private val coroutineScope = CoroutineScope(defaultDispatcher)

    override fun getEcommUrlString(): String? = appConfigRepository.getEcommConfigUrlString(
        true,
    )

    override fun addObserver() {
        stateObserverID = store.state.addObserver(
            object : Observer<State> {
                override fun onUpdate(state: State) {
                    if (state !is ConfigurationState) return

                    // A refreshed configuration may carry a new region, so notify collectors
                    if (state.isRefresh) {
                        // emit suspends and onUpdate cannot, so each refresh starts its own
                        // coroutine to emit.
                        coroutineScope.launch {
                            doesRegionUpdatedOnRemoteConfig.emit(true)
                        }
                    }
                }
            },
        )
    }

    override fun removeObserver() {
        store.state.removeObserver(stateObserverID)
    }

    override fun doesRegionUpdatedOnRemoteConfig(): Flow<Boolean> = doesRegionUpdatedOnRemoteConfig
}
