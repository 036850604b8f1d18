/*
 * Loads the inbox espot setting from Firebase Remote Config by reading one string key and parsing
 * it as JSON with Gson into InboxESpot. It plugs into BaseRemoteConfigProvider, handing over the
 * Firebase manager, analytics manager and default dispatcher, and overrides a null default plus a
 * loader that returns a failed Result instead of throwing.
 */
package com.eldalix.app.android.data.inbox

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.inbox.model.InboxESpot
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher

class InboxEspotRemoteConfigProvider @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    analyticsManager: AnalyticsManager,
    private val gson: Gson,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : BaseRemoteConfigProvider<InboxESpot?>(
    firebaseManager = costcoFirebaseManager,
    analyticsManager = analyticsManager,
    defaultDispatcher = defaultDispatcher
) {

    override fun getDefaultDto(): InboxESpot? = null

    override fun loadConfigDto(): Result<InboxESpot> {
        return try {
            val json = costcoFirebaseManager.getRemoteConfigStringValue(
                KEY_EMPTY_INBOX_ESPOT
            )
            // An empty or null string makes Gson return null, which this line passes on inside the
            // success Result.
            Result.success(gson.fromJson(json, InboxESpot::class.java))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * The single Remote Config key loadConfigDto reads.
         */
        private const val KEY_EMPTY_INBOX_ESPOT = "inbox"
    }
}
