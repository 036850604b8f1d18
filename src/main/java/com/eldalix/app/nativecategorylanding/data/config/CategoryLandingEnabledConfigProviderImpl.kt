/*
 * Exposes the boolean configuration value stored under KEY_CATEGORY_LANDING_ENABLED as the native
 * category landing switch, and answers both flag methods from a cached copy. The cache is read
 * once at construction. It is refreshed whenever the store publishes a ConfigurationState: a
 * coroutine on the default dispatcher re-reads the value under a mutex. Only when the value
 * differs does it store the new value and emit that state's isRefresh on the update flow.
 */
package com.eldalix.app.nativecategorylanding.data.config

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.featureflag.CategoryLandingFeatureFlag

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CategoryLandingEnabledConfigProviderImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : CategoryLandingEnabledConfigProvider, CategoryLandingFeatureFlag {

    /**
     * With no replay, collectors see only changes made after they subscribe.
     */
    private val updateFlow = MutableSharedFlow<Boolean>()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    /**
     * Serializes read, compare and write across overlapping launches. For example, two updates
     * that both read false against a cached true produce one emission.
     */
    private val updateMutex = Mutex()

    /**
     * Written from the observer coroutine and read from other threads. It stays null when the
     * configuration returns no value.
     */
    @Volatile
    private var categoryLandingEnabled: Boolean? = null

    init {
        categoryLandingEnabled = getCategoryLandingEnabled()

        // Re-reads the flag on configuration updates and notifies collectors when it changes.
        store.state.addObserver { state ->
            if (state is ConfigurationState) {
                coroutineScope.launch {
                    updateMutex.withLock {
                    val categoryLandingEnabled = getCategoryLandingEnabled()
                    if (this@CategoryLandingEnabledConfigProviderImpl.categoryLandingEnabled != categoryLandingEnabled) {
                        this@CategoryLandingEnabledConfigProviderImpl.categoryLandingEnabled = categoryLandingEnabled
                        updateFlow.emit(state.isRefresh)
                    }
                    }
                }
            }
        }
    }

    override fun isNativeCategoryLandingFlagOn(): Boolean =
        isNativeCategoryLandingEnabled()

    override fun getConfigUpdatedFlow(): Flow<Boolean> = updateFlow

    /**
     * A null cache, meaning no configuration value, reads as disabled.
     */
    override fun isNativeCategoryLandingEnabled() = categoryLandingEnabled ?: false

    private fun getCategoryLandingEnabled() = configuration.getValue(KEY_CATEGORY_LANDING_ENABLED, Boolean::class.java)

    companion object {
        const val KEY_CATEGORY_LANDING_ENABLED = "search_clp_enabled"
    }
}
