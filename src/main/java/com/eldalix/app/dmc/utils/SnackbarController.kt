/*
 * Shows snackbar messages from non-suspending callers by launching into the given scope, and
 * dismisses whichever one is showing. The host state shows one snackbar at a time, so later
 * messages wait until the current one is dismissed.
 */
package com.eldalix.app.dmc.utils

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarController(
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Dismiss the currently active snackbar
     */
    fun dismissCurrentSnackbar() {
        // When no snackbar is showing, the data is null and nothing happens.
        snackbarHostState.currentSnackbarData?.dismiss()
    }

    /**
     * Show a persistent snackbar (no dismiss button or timeout)
     */
    fun showPersistentMessage(message: String) {
        // showSnackbar suspends until the snackbar is dismissed, and an Indefinite one stays until
        // dismissCurrentSnackbar is called.
        coroutineScope.launch {
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = null,
                duration = SnackbarDuration.Indefinite,
                withDismissAction = false
            )
        }
    }

}
