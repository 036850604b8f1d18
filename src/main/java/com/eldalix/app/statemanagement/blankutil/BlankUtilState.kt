/*
 * Immutable state holding whether the last load succeeded, replaced through copy by
 * BlankUtilReducer.
 */
package com.eldalix.app.statemanagement.blankutil

import com.eldalix.app.core.statemanagement.state.State

data class BlankUtilState(
    val isSuccess: Boolean
) : State
