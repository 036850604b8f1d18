/*
 * Builds the pill bar menu from a remote config JSON string. The loader reads the "pill_bar_menu"
 * value and parses the array stored under "pill-bar-menu". It turns each element into a
 * PillBarItem and resolves its URL through BaseUrlRepository. Items whose resolved URL fails
 * validation are dropped. Parsing runs inside runCatching, so a malformed payload yields a failed
 * Result rather than a partial list. The base provider receives that Result along with the null
 * default.
 */
package com.eldalix.app.android.data.menu.pillbar

import android.util.Patterns
import android.webkit.URLUtil
import androidx.annotation.VisibleForTesting
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.ui.menu.pillbar.PillBarItem
import com.eldalix.app.android.ui.menu.pillbar.PillBarViewModel
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject
import timber.log.Timber

class PillBarRemoteConfigProvider @Inject constructor(
    private var firebaseManager: CostcoFirebaseManager,
    private val baseUrlRepository: BaseUrlRepository,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : BaseRemoteConfigProvider<ArrayList<PillBarItem>?>(
    firebaseManager = firebaseManager,
    analyticsManager = analyticsManager,
    defaultDispatcher = defaultDispatcher
) {

    companion object {
        private val TAG = PillBarViewModel::class.java.simpleName

        private const val KEY_PILL_BAR_MENU = "pill-bar-menu"
        private const val KEY_FIREBASE_PILL_BAR_MENU = "pill_bar_menu"
        private const val KEY_TITLE = "title"
        private const val KEY_TARGET_URL = "targetUrl"
    }

    /**
     * The fallback value is null rather than an empty list, so callers can tell "no config" apart
     * from "config with no items".
     */
    override fun getDefaultDto(): ArrayList<PillBarItem>? = null

    override fun loadConfigDto(): Result<ArrayList<PillBarItem>> {
        return runCatching {
            val pillBarMenuItems = arrayListOf<PillBarItem>()
            val jsonPillBarMenu = firebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_PILL_BAR_MENU)
            Timber.tag(TAG).d("PillJson: $jsonPillBarMenu")
            // This is a raw substring test, so any value without the array key is treated as "no
            // items" and returns an empty list without being parsed as JSON.
            if (jsonPillBarMenu.isNotEmpty() && jsonPillBarMenu.contains(KEY_PILL_BAR_MENU)) {
                val pillBarJsonObject = JSONObject(jsonPillBarMenu)
                val pillBarJsonArray = pillBarJsonObject.getJSONArray(KEY_PILL_BAR_MENU)
                // An empty array skips the loop and falls through to the same empty list.
                if (pillBarJsonArray.length() > 0) {
                    for (i in 0 until pillBarJsonArray.length()) {
                        // getJSONObject throws on a non-object element, which fails the whole load
                        // through runCatching, not just that one item.
                        val jsonObjValue = pillBarJsonArray.getJSONObject(i)

                        // Missing keys become empty strings instead of throwing, so a missing
                        // title still produces a visible item if its URL passes.
                        val title = jsonObjValue.checkIfKeyInJsonIsNull(KEY_TITLE)
                        val targetUrl = jsonObjValue.checkIfKeyInJsonIsNull(KEY_TARGET_URL)
                        val pillBarItem = PillBarItem(
                            title = title,
                            targetUrl = targetUrl
                        )

                        // Validation runs on the URL returned by getCompleteURL, not on the raw
                        // JSON value. For example, with three elements where one resolved URL
                        // fails isUrlValid, the result holds the other two in their original
                        // order.
                        pillBarItem.targetUrl = baseUrlRepository.getCompleteURL(pillBarItem.targetUrl)
                        if (isUrlValid(pillBarItem.targetUrl)) {
                            pillBarMenuItems.add(pillBarItem)
                        }
                    }
                }
            }
            pillBarMenuItems
        }
    }

    // Returns an empty string when the key is missing
    private fun JSONObject.checkIfKeyInJsonIsNull(key: String): String {
        return this.optString(key, "")
    }

    @VisibleForTesting
    internal fun isUrlValid(url: String): Boolean {
        // Both checks must pass: URLUtil.isValidUrl tests the scheme prefix and returns false for
        // an empty string, and Patterns.WEB_URL must match the entire string.
        return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()
    }
}
