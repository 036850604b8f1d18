/*
 * Reads the quick actions drawer JSON from remote config and turns it into a list of item DTOs,
 * and also reads a separate boolean show flag. It extends the base remote config provider, passing
 * it the same Firebase manager, analytics and dispatcher. This class supplies the loading step and
 * a null default. Parsing uses org.json to reach each element's items value, then Gson to turn
 * that value into typed DTOs.
 */
package com.eldalix.app.android.data.quickactionbar

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.quickactionbar.model.QuickActionItemDto
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

import org.json.JSONArray

class QuickActionRemoteConfigProviderImpl @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : BaseRemoteConfigProvider<List<QuickActionItemDto>?>(
    costcoFirebaseManager,
    analyticsManager,
    defaultDispatcher
), QuickActionRemoteConfigProvider {

    override fun loadConfigDto(): Result<List<QuickActionItemDto>?> {
        // Any exception thrown while parsing, such as malformed JSON or an array element that is
        // not an object, becomes a failed Result instead of propagating.
        return kotlin.runCatching {
            val quickActionString = costcoFirebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_QUICK_ACTION)
            parseQuickActionItemsDto(quickActionString)
        }
    }

    private fun getQuickActionItemsList(itemsInString: String): List<QuickActionItemDto> {
        val type = object : TypeToken<List<QuickActionItemDto>>() {}.type
        return Gson().fromJson<List<QuickActionItemDto>>(itemsInString, type)
    }

    private fun parseQuickActionItemsDto(quickActionString: String): List<QuickActionItemDto>? {
        if (quickActionString.isNullOrEmpty()) return null

        var quickActionItemsList: List<QuickActionItemDto>? = null

        val jsonArray = JSONArray(quickActionString)

        if (jsonArray.length() > 0) {
            // When several elements carry items, each one overwrites the list, so the last one
            // wins: [{"items":[a]},{"items":[b,c]}] yields [b,c]. Elements with missing or null
            // items are skipped, and if no element has items the result stays null.
            for (i in 0 until jsonArray.length()) {
                val rawJsonElement = jsonArray.getJSONObject(i)
                if (!rawJsonElement.isNull(KEY_ITEMS)) {
                    val elementItems = rawJsonElement.get(KEY_ITEMS).toString()
                    quickActionItemsList = getQuickActionItemsList(elementItems)
                }
            }
        }
        return quickActionItemsList
    }

    /**
     * Read directly from remote config on each call, separately from the list loading.
     */
    override fun getQuickActionsShow(): Boolean {
        return costcoFirebaseManager.getRemoteConfigBooleanValue(KEY_QUICK_ACTIONS_SHOW_AB_TEST)
    }

    /**
     * Null is the only default the base provider gets from this class.
     */
    override fun getDefaultDto(): List<QuickActionItemDto>? {
        return null
    }

    companion object {
        private const val KEY_FIREBASE_QUICK_ACTION = "quick_actions_drawer"
        private const val KEY_QUICK_ACTIONS_SHOW_AB_TEST = "android_quick_actions_tray_show"
        private const val KEY_ITEMS = "items"
    }
}
