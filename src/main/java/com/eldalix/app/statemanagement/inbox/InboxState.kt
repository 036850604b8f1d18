/*
 * Total inbox count state, replaced by InboxReducer on CountChange.
 */
package com.eldalix.app.statemanagement.inbox

import com.eldalix.app.core.statemanagement.state.State

data class InboxState(val count:Int) : State
