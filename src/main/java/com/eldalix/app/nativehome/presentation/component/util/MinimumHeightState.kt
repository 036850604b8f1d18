/*
 * Wraps an optional minimum height in Compose state, so composables that read it recompose
 * whenever it is reassigned.
 */
package com.eldalix.app.nativehome.presentation.component.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp

class MinimumHeightState(
    minHeight: Dp? = null,
) {
    /**
     * Starts from the constructor argument, which defaults to null.
     */
    var minHeight: Dp? by mutableStateOf(minHeight)
}
