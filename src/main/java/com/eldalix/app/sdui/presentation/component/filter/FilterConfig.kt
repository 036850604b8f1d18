/*
 * Keeps one global Compose state flag, starting true; composables reading isNewlyOpened recompose
 * whenever it is reassigned.
 */
package com.eldalix.app.sdui.presentation.component.filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object FilterConfig {
    var isNewlyOpened by mutableStateOf(true)
}
