/*
 * Reads the ecom_request_tagging remote config string, checks that its raw text mentions both
 * domains and queryStrings, and parses it with Gson into EcomRequestTagging. The fetch, check and
 * parse all run inside runCatching, so a failed check or a Gson error comes back as a failed
 * Result rather than a thrown exception.
 */
package com.eldalix.app.android.data.common

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.ui.main.EcomRequestTagging
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class EcomRequestTaggingRemoteConfigProvider @Inject constructor(
    private var firebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : BaseRemoteConfigProvider<EcomRequestTagging?>(firebaseManager, analyticsManager, defaultDispatcher) {

    /**
     * The default is null, which is why the provider's type parameter is nullable even though a
     * successful load never yields null.
     */
    override fun getDefaultDto(): EcomRequestTagging? = null

    /**
     * Example: a value of "{}" has length 2 but holds neither key, so JsonParseException is thrown
     * and runCatching turns it into Result.failure.
     */
    override fun loadConfigDto(): Result<EcomRequestTagging> = runCatching {
        firebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_ECOM_REQUEST_TAGGING).let {
            if (it.isValidHeaderFooterConfigJson()) {
                return@runCatching gson.fromJson(
                    it,
                    EcomRequestTagging::class.java,
                )
            } else throw JsonParseException(JSON_INVALID_ERROR)
        }
    }

    /**
     * This is a substring test on the raw text, not a parse, so the words appearing anywhere, even
     * inside a value, pass; malformed JSON that passes still fails later in fromJson.
     */
    private fun String.isValidHeaderFooterConfigJson(): Boolean = length > 0 && this.contains(KEY_DOMAINS) &&
        this.contains(KEY_QUERY_STRINGS)

    companion object {
        private const val KEY_FIREBASE_ECOM_REQUEST_TAGGING = "ecom_request_tagging"
        private const val KEY_DOMAINS = "domains"
        private const val KEY_QUERY_STRINGS = "queryStrings"
        private const val JSON_INVALID_ERROR = "HeaderFooterConfigJson is invalid"
    }
}
