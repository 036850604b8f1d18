/*
 * Flag for showing the unread count, set on ShowUnreadCountChange.
 */
package com.eldalix.app.statemanagement.inbox

import com.eldalix.app.core.statemanagement.state.State

data class ShowInboxUnReadState(val showCount:Boolean):State
