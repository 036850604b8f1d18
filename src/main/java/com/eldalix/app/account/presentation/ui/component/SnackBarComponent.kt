/*
 * Shows a Material snackbar on the composition's host view each time the message changes.
 */
package com.eldalix.app.account.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import com.google.android.material.snackbar.Snackbar

@Composable
fun SnackBarComponent(message: String) {
    val view = LocalView.current
    LaunchedEffect(message) {
        Snackbar.make(
            view, message, Snackbar.LENGTH_INDEFINITE
        ).apply {
            // Replaces the indefinite length with 3000 ms, so the snackbar hides itself.
            duration = 3000
        }.show()
    }
}
