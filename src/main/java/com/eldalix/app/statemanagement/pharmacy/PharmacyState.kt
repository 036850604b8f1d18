/*
 * Holds one immutable pharmacy state whose closed flag reducers replace by copying.
 */
package com.eldalix.app.statemanagement.pharmacy

import com.eldalix.app.core.statemanagement.state.State

sealed class PharmacyState : State {

    data class PharmacyClose(val isClose: Boolean) : PharmacyState()
}
