/*
 * Reads a separate remote config string and parses all of it as a list of quick action groups,
 * each with its own type and items, then wraps that list in a container DTO. Like the drawer
 * provider, it extends the base remote config provider and supplies the load step and a null
 * default.
 */
package com.eldalix.app.android.data.quickactionbar

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.quickactionbar.model.QuickActionDto
import com.eldalix.app.android.data.quickactionbar.model.QuickActionDtoListContainer
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class RewardsQuickActionRemoteConfigProvider @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : BaseRemoteConfigProvider<QuickActionDtoListContainer?>(
    costcoFirebaseManager,
    analyticsManager,
    defaultDispatcher
) {

    override fun loadConfigDto(): Result<QuickActionDtoListContainer?> {
        // Gson errors on malformed JSON are caught here and returned as a failed Result.
        return runCatching {
            val rewardsQuickActionString =
                costcoFirebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_QUICK_ACTION)
            parseRewardsQuickActionDto(rewardsQuickActionString)
        }
    }

    /**
     * Unlike the drawer parser, the whole string is treated as the array of groups. An empty
     * string yields null rather than an empty container.
     */
    private fun parseRewardsQuickActionDto(rewardsQuickActionString: String): QuickActionDtoListContainer? {
        if (rewardsQuickActionString.isNullOrEmpty()) {
            return null
        }
        val typeToken = object : TypeToken<List<QuickActionDto>>() {}.type
        val rewardsQuickActionItemDtoList: List<QuickActionDto> = Gson().fromJson(
            rewardsQuickActionString,
            typeToken
        )
        return QuickActionDtoListContainer(quickActionsDto = rewardsQuickActionItemDtoList)
    }

    override fun getDefaultDto(): QuickActionDtoListContainer? {
        return null
    }

    companion object {
        private const val KEY_FIREBASE_QUICK_ACTION = "back_of_dmc_content"
    }
}
