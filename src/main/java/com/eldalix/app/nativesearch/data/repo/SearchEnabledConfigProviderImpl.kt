/*
 * Tracks whether native search is enabled, taking the value from the configuration key
 * "search_enabled", and serves it as both a search-page switch and a feature flag. The value is
 * read once at construction and cached. A store observer then re-reads it on every
 * ConfigurationState update, swaps the cache under a lock, and emits on configUpdatedFlow only
 * when the value differs. Readers see only the cache, and a missing value counts as enabled.
 */
package com.eldalix.app.nativesearch.data.repo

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
) :
    SearchEnabledConfigProvider, NativeSearchFeatureFlag {

    companion object {
        const val KEY_SEARCH_ENABLED = "search_enabled"
    }

    /**
     * No replay or extra buffer, so emit suspends until every current collector takes the value,
     * and a collector that subscribes later misses earlier emissions.
     */
    private val updateFlow = MutableSharedFlow<Boolean>()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    /**
     * Readers of isNativeSearchPageEnabled skip the lock, so the field must be volatile for them
     * to see writes made on the dispatcher thread.
     */
    @Volatile
    private var searchEnabled: Boolean? = null

    init {
        searchEnabled = getSearchEnabled()
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is ConfigurationState) {
                    coroutineScope.launch {
                        val config = getSearchEnabled()
                        // Only notify listeners when the flag actually changed
                        val changed = synchronized(this@SearchEnabledConfigProviderImpl) {
                            // Compare and set share one lock, so two overlapping updates with the
                            // same new value report a change only once.
                            if (searchEnabled != config) {
                                searchEnabled = config
                                true
                            } else {
                                false
                            }
                        }
                        if (changed) {
                            // The emitted Boolean is the update's isRefresh, not the flag;
                            // collectors read the new flag through isNativeSearchPageEnabled.
                            updateFlow.emit(state.isRefresh)
                        }
                    }
                }
            }
        })
    }

    private fun getSearchEnabled(): Boolean {
        // If the key is absent the call returns null, and search defaults to on: for example, a
        // configuration without search_enabled yields true.
        return configuration.getValue(KEY_SEARCH_ENABLED, Boolean::class.java) ?: true
    }

    override val configUpdatedFlow: Flow<Boolean>
        get() = updateFlow

    override fun isNativeSearchFlagOn(): Boolean = isNativeSearchPageEnabled

    override val isNativeSearchPageEnabled: Boolean
        get() {
            return searchEnabled ?: true
        }
}
