package com.eldalix.app.geofence.util

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.SharedFlow

/** Holds all that is required for a (StateMachine) ViewModel.  */
data class UiContract<STATE, EVENT, EFFECT>(
    val state: State<STATE>,
    val event: (EVENT) -> Unit,
    val effect: SharedFlow<EFFECT>,
)
