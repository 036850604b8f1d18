/*
 * Recomputes the Inbox-enabled flag by clearing it in the inbox message repository, then reading
 * whether the More menu repository reports Inbox as enabled and storing that result back.
 */
package com.eldalix.app.android.domain.inbox

import com.eldalix.app.android.data.inbox.InboxMessageRepository
import com.eldalix.app.android.data.moremenu.MoreMenuRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InboxFeatureEnableUseCaseImpl @Inject constructor(
    private val inboxMessageRepository: InboxMessageRepository,
    private val moreMenuRepository: MoreMenuRepository
) : InboxFeatureEnableUseCase {

    override suspend fun setInboxFeatureEnabled() {
        // Reset the flag first, then set it again from the More menu configuration.
        inboxMessageRepository.setInboxFeatureEnabled(false)
        moreMenuRepository.moreMenu
        // Until this suspend call returns, anything reading the inbox flag sees it as disabled
        // because of the earlier false write.
        val isInboxFeatureEnabled = moreMenuRepository.isInboxFeatureEnabled()
        inboxMessageRepository.setInboxFeatureEnabled(isInboxFeatureEnabled)
    }
}
