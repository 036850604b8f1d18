/*
 * Process-wide Compose state flag, starting true; composables that read isNewlyOpened recompose
 * when it changes.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object FilterConfig {
    var isNewlyOpened by mutableStateOf(true)
}
