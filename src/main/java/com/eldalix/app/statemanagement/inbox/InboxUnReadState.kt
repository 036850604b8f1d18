/*
 * Unread inbox count state, replaced by InboxReducer on UnreadCountChange.
 */
package com.eldalix.app.statemanagement.inbox

import com.eldalix.app.core.statemanagement.state.State

data class InboxUnReadState (val count:Int): State
