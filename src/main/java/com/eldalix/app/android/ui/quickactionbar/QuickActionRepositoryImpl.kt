/*
 * Turns remote quick action configuration into domain items, resolving target URLs through the
 * base URL repository, and forwards the show flag unchanged.
 */
package com.eldalix.app.android.ui.quickactionbar

import com.eldalix.app.android.data.quickactionbar.QuickActionRemoteConfigProvider
import com.eldalix.app.android.data.quickactionbar.model.toDomain
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import javax.inject.Inject

class QuickActionRepositoryImpl @Inject constructor(
    private val quickActionRemoteConfigProvider: QuickActionRemoteConfigProvider,
    private val baseUrlRepository: BaseUrlRepository
) : QuickActionRepository {

    /**
     * Only entries with active exactly true survive; a null config gives an empty list, and a null
     * targetUrl reaches getCompleteURL as empty.
     */
    override fun getQuickActionItemsList(): List<QuickActionItem> =
        quickActionRemoteConfigProvider.getConfigDto()
            ?.filter { quickActionDto -> quickActionDto.active == true }
            ?.map { dto ->
                dto.toDomain(baseUrlRepository.getCompleteURL(dto.targetUrl.orEmpty()))
            }
            ?: emptyList()

    override fun getQuickActionsShow() =
        quickActionRemoteConfigProvider.getQuickActionsShow()
}
