/*
 * Serves the native home and ad category rotation flags from configuration, and signals when the
 * home flag changes. homeEnabled is read once at construction. It is read again on a background
 * coroutine each time the store publishes a ConfigurationState. When the new value differs, it is
 * stored and the state's isRefresh value is emitted on updateFlow. The rotation flag is read from
 * configuration on every call.
 */
package com.eldalix.app.nativehome.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.featureflag.NativeHomeFeatureFlag
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
@StabilityInferred(parameters = 0)
class HomeEnabledConfigProviderImpl @Inject constructor(
    store: Store<GlobalAppState>,
    private val configuration: Configuration,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : HomeEnabledConfigProvider, NativeHomeFeatureFlag {

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted with no subscribers is lost.
     */
    internal val updateFlow = MutableSharedFlow<Boolean>()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    private val updateMutex = Mutex()
    private var adRotatingCategoryExperience: Boolean? = null
    /**
     * Null until configuration supplies a value. isNativeHomePageEnabled reports null as false.
     */
    internal var homeEnabled = getHomeEnabled()

    init {
        store.state.addObserver { state ->
            if (state is ConfigurationState) {
                coroutineScope.launch {
                    // The lock keeps each read, compare, write and emit from overlapping another
                    // update. Because emit runs inside the lock, the next update waits for slow
                    // subscribers.
                    updateMutex.withLock {
                        val currentHomeEnabled = getHomeEnabled()
                        // Unchanged values emit nothing. For example, true followed by true sends
                        // no signal.
                        if (homeEnabled != currentHomeEnabled) {
                            homeEnabled = currentHomeEnabled
                            val isRefresh = state.isRefresh
                            updateFlow.emit(isRefresh)
                        }
                    }
                }
            }
        }
    }

    private fun getAdRotatingExperience() = configuration.getValue(
        AD_SET_CATEGORY_ROTATING_EXPERIENCE, Boolean::class.java
    )

    /**
     * Renamed on the JVM because the homeEnabled property already produces a getHomeEnabled
     * getter.
     */
    @JvmName("readHomeEnabled")
    internal fun getHomeEnabled() = configuration.getValue(
        KEY_HOME_ENABLED, Boolean::class.java
    )

    override fun isAdSetRotatingCategoryExperienceEnabled(): Boolean{
        return isAdSetRotatingCategoryExperience()
    }

    override fun isNativeHomePageEnabled() = homeEnabled ?: false

    override fun isNativeHomeFlagOn(): Boolean =  isNativeHomePageEnabled()

    /**
     * The field is overwritten on every call, so a later configuration change is seen on the next
     * call.
     */
    private fun isAdSetRotatingCategoryExperience(): Boolean{
        adRotatingCategoryExperience = getAdRotatingExperience()
        return adRotatingCategoryExperience ?: false
    }
    override fun getConfigUpdatedFlow(): Flow<Boolean> = updateFlow

    /**
     * Written without the mutex. If configuration still says true, the next ConfigurationState
     * compares false with true, restores true and emits.
     */
    override fun setNativeHomeFlagOff() {
        homeEnabled = false
    }

    override fun isAdCategoryRotatingExperience() = isAdSetRotatingCategoryExperience()

    companion object {
        const val KEY_HOME_ENABLED = "home_enabled"
        const val AD_SET_CATEGORY_ROTATING_EXPERIENCE = "ad_category_rotating_experience"
    }
}
