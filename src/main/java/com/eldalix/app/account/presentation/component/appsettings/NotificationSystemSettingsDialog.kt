/*
 * Shows a notification-settings confirmation dialog only while isVisible is true, and isEnabled
 * picks one of two wordings for its title, message and confirm label. Tapping outside, pressing
 * back, or pressing Cancel all call onCancelClick.
 */
package com.eldalix.app.account.presentation.component.appsettings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun NotificationSettingsDialog(
    isVisible: Boolean,
    isEnabled: Boolean,
    onSettingsClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // When isVisible is false nothing is composed, so the caller must clear it in both callbacks
    // to close the dialog.
    if (isVisible) {
        AlertDialog(
            onDismissRequest = onCancelClick,
            title = {
                Text(text = if (isEnabled) "Enable Notifications" else "Turn Off Notifications")
            },
            text = {
                Text(text = if (isEnabled) "Would you like to enable notification permission?" else "Would you like to turn off notifications?")
            },
            confirmButton = {
                Button(onClick = onSettingsClick) {
                    Text(text = if (isEnabled) "Settings" else "Turn Off")
                }
            },
            dismissButton = {
                Button(onClick = onCancelClick) {
                    Text(text = "Cancel")
                }
            }
        )
    }
}
