/*
 * Supplies the forced-upgrade dialog text by reading one remote config string and parsing it as
 * JSON into the text holder. The base provider is given the Firebase manager, the analytics
 * manager and the default dispatcher, and it calls this class through loadConfigDto and
 * getDefaultDto.
 */
package com.eldalix.app.android.ui.upgrade

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ForcedUpgradeTextRemoteConfigProvider @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : BaseRemoteConfigProvider<ForcedUpgradeTextDTO?>(
    firebaseManager,
    analyticsManager,
    defaultDispatcher
) {

    companion object {
        private const val KEY_FIREBASE_FORCED_UPDATE_TEXT = "forced_update_text"
    }

    /**
     * runCatching puts any exception from the read or the Gson parse into the returned Result
     * instead of throwing it.
     */
    override fun loadConfigDto() = runCatching {
        val forcedUpgradeTextString = firebaseManager
            .getRemoteConfigStringValue(KEY_FIREBASE_FORCED_UPDATE_TEXT)
        gson.fromJson(forcedUpgradeTextString, ForcedUpgradeTextDTO::class.java)
    }

    /**
     * There is no built-in fallback text, so the default is null.
     */
    override fun getDefaultDto(): ForcedUpgradeTextDTO? = null
}
