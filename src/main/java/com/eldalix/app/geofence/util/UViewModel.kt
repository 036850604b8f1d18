package com.eldalix.app.geofence.util

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface UViewModel<STATE, EVENT, EFFECT> {

    /**
     * A StateFlow always holds a current value and skips a value equal to the one it holds.
     */
    val state: StateFlow<STATE>

    val effect: SharedFlow<EFFECT>


    /**
     * The single input path; every user action reaches the model as an EVENT.
     */
    fun event(event: EVENT)

}
