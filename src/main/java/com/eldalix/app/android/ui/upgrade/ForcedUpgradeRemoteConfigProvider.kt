/*
 * Reads the forced-upgrade settings from Firebase Remote Config as a JSON string under the key
 * forced_update and parses it with Gson into a ForcedUpgradeDTO for the base provider.
 * getDefaultDto supplies null as the fallback value.
 */
package com.eldalix.app.android.ui.upgrade

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ForcedUpgradeRemoteConfigProvider @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : BaseRemoteConfigProvider<ForcedUpgradeDTO?>(
    firebaseManager,
    analyticsManager,
    defaultDispatcher,
) {
    override fun getDefaultDto(): ForcedUpgradeDTO? = null

    /**
     * Exceptions from the Remote Config read or the Gson parse are caught by runCatching and
     * returned as a failed Result instead of being thrown.
     */
    override fun loadConfigDto(): Result<ForcedUpgradeDTO> {
        return runCatching {
            val jsonString = firebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_FORCED_UPDATE)
            gson.fromJson(jsonString, ForcedUpgradeDTO::class.java)
        }.fold(
            onSuccess = { Result.success(it)},
            onFailure = { Result.failure(it)}
        )
    }

    companion object {
        private const val KEY_FIREBASE_FORCED_UPDATE = "forced_update"
    }
}
