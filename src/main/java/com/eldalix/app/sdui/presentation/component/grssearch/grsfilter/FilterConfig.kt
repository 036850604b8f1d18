/*
 * Holds one app-wide Compose state flag, starting true; composables that read it recompose when it
 * changes.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Shared UI-only filter config. */
object FilterConfig {
    var isNewlyOpened: Boolean by mutableStateOf(true)
}
