/*
 * Supplies the region setting from remote config. loadConfigDto reads the "current_country" string
 * through the Firebase manager, and getDefaultDto offers "US" as the fallback value. setLocale
 * forwards the locale to that same manager.
 */
package com.eldalix.app.android.data.setting.regionselect

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.settings.RegionSettingsRemoteConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RegionSelectRemoteConfigProviderImpl @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : BaseRemoteConfigProvider<String>(
    firebaseManager = firebaseManager,
    analyticsManager = analyticsManager,
    defaultDispatcher = defaultDispatcher
), RegionSelectRemoteConfigProvider, RegionSettingsRemoteConfigProvider {

    override fun setLocale(locale: String) {
        firebaseManager.setLocale(locale)
    }

    override fun getDefaultDto(): String {
        return "US"
    }

    override fun loadConfigDto(): Result<String> {
        // runCatching turns any exception thrown while reading the remote value into
        // Result.failure, so callers get a failed Result instead of the exception.
        return runCatching {
            firebaseManager.getRemoteConfigStringValue(CURRENT_COUNTRY)
        }
    }

    companion object {
        private const val CURRENT_COUNTRY = "current_country"
    }
}
