/*
 * Actions that carry a new inbox count, unread count or unread-count visibility flag.
 */
package com.eldalix.app.statemanagement.inbox

import com.eldalix.app.core.statemanagement.action.Action

sealed class InboxAction : Action{
    data class CountChange(val count: Int) : InboxAction()
    data class UnreadCountChange(val count: Int) : InboxAction()
    data class ShowUnreadCountChange(val showUnreadCount : Boolean) : InboxAction()
}
