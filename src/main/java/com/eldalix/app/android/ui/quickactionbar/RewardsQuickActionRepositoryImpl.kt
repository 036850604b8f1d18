package com.eldalix.app.android.ui.quickactionbar

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.quickactionbar.model.QuickActionDtoListContainer
import com.eldalix.app.android.data.quickactionbar.model.QuickActionItemDto
import com.eldalix.app.android.data.quickactionbar.model.toDomain
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import javax.inject.Inject

class RewardsQuickActionRepositoryImpl @Inject constructor(
    private val rewardQuickActionRemoteConfigProvider: BaseRemoteConfigProvider<QuickActionDtoListContainer>,
    private val baseUrlRepository: BaseUrlRepository
) : RewardsQuickActionRepository {

    private fun getQuickActionItems(quickActionItemDtoList: List<QuickActionItemDto>): List<QuickActionItem> {
        // An item whose active flag is null is dropped like an inactive one, and a null targetUrl
        // is passed to getCompleteURL as an empty string.
        return quickActionItemDtoList
            .filter { it.active ?: false }
            .map { quickActionItemDto -> with(quickActionItemDto) { toDomain(baseUrlRepository.getCompleteURL(targetUrl ?: "")) } }
    }

    override fun getRewardsQuickActionItems(): List<QuickAction> {
        // When the provider returns no config, callers get an empty list instead of null.
        return rewardQuickActionRemoteConfigProvider.getConfigDto()?.run {
            quickActionsDto.map { quickAction ->
                with(quickAction) { toDomain(getQuickActionItems(quickAction.quickActionItemDtoList)) }
            }
        } ?: emptyList()
    }
}
