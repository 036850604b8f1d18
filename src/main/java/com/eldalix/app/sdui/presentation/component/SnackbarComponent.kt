/*
 * Shows the message as a Material Snackbar attached to the hosting View.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import com.google.android.material.snackbar.Snackbar

/**
 * SDUI Snackbar component.
 * Displays a given message on screen.
 */
@Composable
fun SnackbarComponent(
    message: String,
) {
    val view = LocalView.current
    // Keyed on view and message, so a new message shows a fresh Snackbar, and setDuration(4000)
    // replaces LENGTH_INDEFINITE with 4000 ms.
    LaunchedEffect(view, message) {
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            .setDuration(4000).show()
    }
}
