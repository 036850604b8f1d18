/*
 * Tracks the search_enabled configuration flag as a singleton: it reads the flag once when built,
 * then watches the global store and reads it again on each configuration state update. When the
 * value changes, it caches the new value and emits that update's refresh marker on a shared flow.
 * Collectors learn from this that something changed, then call isNativeSearchPageEnabled for the
 * current value.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.featureflag.NativeSearchFeatureFlag

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Singleton
class SearchEnabledConfigProviderImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : SearchEnabledConfigProvider, NativeSearchFeatureFlag {

    /**
     * Has no replay, so a subscriber sees only changes emitted after it starts collecting, and an
     * emission made while there are no subscribers is dropped.
     */
    internal val updateFlow = MutableSharedFlow<Boolean>()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    internal var seachEnabled: Boolean? = null

    init {
        seachEnabled = getSearchEnabled()
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is ConfigurationState) {
                    // Re-read the flag on configuration changes and notify only when it changed
                    coroutineScope.launch {
                        val flag = getSearchEnabled()
                        // Example: if the cached value is true and the new read gives false, the
                        // cache becomes false and one event is emitted; reading false again emits
                        // nothing.
                        if (flag != seachEnabled) {
                            seachEnabled = flag
                            updateFlow.emit(state.isRefresh)
                        }
                    }
                }
            }
        })
    }

    internal fun getSearchEnabled() = configuration.getValue(KEY_SEARCH_ENABLED, java.lang.Boolean.TYPE)

    override fun getConfigUpdatedFlow(): Flow<Boolean> {
        return updateFlow
    }

    override fun isNativeSearchFlagOn(): Boolean {
        return isNativeSearchPageEnabled()
    }

    override fun isNativeSearchPageEnabled(): Boolean {
        // A null cached value is reported as disabled.
        return if (seachEnabled != null) seachEnabled!! else false
    }

    companion object {
        const val KEY_SEARCH_ENABLED = "search_enabled"
    }
}
