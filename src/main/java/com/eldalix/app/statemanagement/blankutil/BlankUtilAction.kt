/*
 * Actions for the blank-util state; LoadingCompleted carries whether loading succeeded.
 */
package com.eldalix.app.statemanagement.blankutil

import com.eldalix.app.core.statemanagement.action.Action

sealed class BlankUtilAction : Action {
    data class LoadingCompleted(val isSuccess: Boolean) : BlankUtilAction()
}
