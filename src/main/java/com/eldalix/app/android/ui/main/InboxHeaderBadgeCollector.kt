package com.eldalix.app.android.ui.main

import com.eldalix.app.inbox.presentation.ui.InboxUiState
import com.eldalix.app.statemanagement.inbox.InboxAction
import kotlinx.coroutines.flow.FlowCollector

class InboxHeaderBadgeCollector(private val fragment: MainWebViewFragment) : FlowCollector<InboxUiState> {
    override suspend fun emit(value: InboxUiState) {
        if(value is InboxUiState.Loading)
            return

        if (value is InboxUiState.Messages) {
            val messages = value.messages
            if (!fragment.isImproveInboxViewMessageCountEnable) {
                val isUnread = messages.any { !it.readStatus }
                fragment.syncContentViewModel.setSyncedShowUnreadInboxIcon(isUnread)
            } else {
                val showBadge = messages.isNotEmpty() && (
                        !messages.first().readStatus || messages.none { it.readStatus })
                if (showBadge) fragment.dataStorePrefManager.updateOutsideUnreadInboxCount()
                fragment.syncContentViewModel.setSyncedShowUnreadInboxIcon(showBadge)
                fragment.store.dispatch(InboxAction.ShowUnreadCountChange(showBadge))
            }
            fragment.store.dispatch(InboxAction.UnreadCountChange(messages.count { !it.readStatus }))
        }
    }
}
