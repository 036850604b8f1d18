/*
 * Shows a one-time snackbar with the reset-data message, using a SnackbarHost that it creates and
 * holds itself.
 */
package com.eldalix.app.account.presentation.component.appsettings

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.eldalix.app.account.R

@Composable
fun ShowResetDataSnackbar() {
    val snackbarHostState = remember { SnackbarHostState() }
    // The text is read here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine.
    val showMessage = stringResource(R.string.Settings_ResetDataSnackBarText)
    // A Unit key means the snackbar is shown once each time this enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        snackbarHostState.showSnackbar(
            message = showMessage,
        )
    }
    SnackbarHost(hostState = snackbarHostState)
}
