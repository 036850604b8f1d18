package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Camera zoomed state factory for the warehouse map view.
 *
 * Each invocation returns a fresh `MutableState<Boolean>` set to `false`.
 */
object CameraZoomedState : () -> MutableState<Boolean> {
    /**
     * Callers never share a flag, so zooming one map cannot mark another as zoomed.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
