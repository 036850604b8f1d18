/*
 * Holds an optional minimum height in Compose state, so assigning minHeight recomposes its
 * readers.
 */
package com.eldalix.app.sdui.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp

class MinimumHeightState(minHeight: Dp? = null) {
    var minHeight by mutableStateOf(minHeight)
}
