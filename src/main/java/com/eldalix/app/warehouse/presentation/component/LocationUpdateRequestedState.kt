/*
 * Remembers a Boolean flag that starts false and is kept across recomposition and
 * saved-instance-state restoration, such as configuration changes.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
private fun rememberLocationUpdateRequestedState(): MutableState<Boolean> = rememberSaveable {
    mutableStateOf(false)
}
