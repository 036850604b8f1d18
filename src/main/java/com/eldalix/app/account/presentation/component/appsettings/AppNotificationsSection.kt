/*
 * Shows a settings card with one notification switch and a confirmation dialog that can open the
 * system notification settings page for this app. AppNotifications draws the card and reads
 * whether the dialog is visible from the settings view model's showNotificationDialog flow.
 * Tapping the switch asks the view model to raise that flag, and the flag is then passed to
 * NotificationDialog as show. NotificationDialog picks its four texts from the current checked
 * value, and its confirm button launches the settings activity before calling back into the view
 * model.
 */
package com.eldalix.app.account.presentation.component.appsettings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.ui.SettingsViewModel
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * Renders the notifications card. checked comes from the caller and is never changed here, so the
 * switch only moves when the caller passes a new value.
 */
@Composable
fun AppNotifications(
    settingsViewModel: SettingsViewModel,
    checked: Boolean,
) {
    // Collected as state so that this composable recomposes, and the dialog appears or hides, each
    // time the view model emits a new visibility flag.
    val showDialog = settingsViewModel.showNotificationDialog.collectAsState()
    // Captured here and handed to the dialog, which uses it to read the package name and uid and
    // to start the settings activity.
    val context = LocalContext.current

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(4.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            AppSettingsHeader(text = stringResource(id = R.string.Settings_Notifications_Header))

            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 0.9 gives the text column most of the row's width and leaves the rest for
                // the switch.
                Column(
                    modifier = Modifier.weight(0.9f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(
                            id = R.string.PrettyPlease_Header_Offers,
                        ),
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                        modifier = Modifier.padding(bottom = 4.dp),
                    )
                    Text(
                        text = stringResource(
                            id = R.string.PrettyPlease_Description_Offers,
                        ),
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color.Gray,
                        ),
                    )
                }
                // The value that onCheckedChange receives is ignored. A tap in either direction
                // only asks for the dialog to be shown, and checked stays whatever the caller
                // supplies.
                Switch(
                    checked = checked,
                    onCheckedChange = {
                        settingsViewModel.showNotificationDialog(true)
                    },
                )
            }
        }

        // Sits inside the card but draws nothing while showDialog is false. turnOff mirrors
        // checked, so when the switch is on the dialog uses the turn-off wording.
        NotificationDialog(
            show = showDialog.value,
            turnOff = checked,
            context = context,
            onPositive = {
                settingsViewModel.onAppNotificationCheckChanged(false)
            },
            onNegative = {
                settingsViewModel.onAppNotificationCheckChanged(false)
            }
        )
    }
}

/**
 * Draws the confirmation dialog only while show is true. context defaults to the composition's
 * current context, but a caller may pass its own.
 */
@Composable
fun NotificationDialog(
    show: Boolean,
    turnOff: Boolean,
    context: Context = LocalContext.current,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    // All four strings are resolved before the show check. A false turnOff selects the texts for
    // turning notifications on, and a true turnOff selects the turn-off texts.
    val title = if (!turnOff) stringResource(id = R.string.push_notification_dialog_title) else
        stringResource(id = R.string.push_notification_turn_off_dialog_title)
    val message = if (!turnOff) stringResource(id = R.string.push_notification_dialog_message) else
        stringResource(id = R.string.push_notification_turn_off_dialog_message)
    val positiveButtonText = if (!turnOff) stringResource(id = R.string.push_notification_dialog_settings) else
        stringResource(id = R.string.push_notification_turn_off_dialog_settings)
    val negativeButtonText = if (!turnOff) stringResource(id = R.string.push_notification_dialog_cancel) else
        stringResource(id = R.string.push_notification_turn_off_dialog_cancel)

    if (show) {
        // onDismissRequest is empty and both DialogProperties flags are false, so the back button
        // and taps outside the dialog do nothing. The dialog stays on screen until the caller
        // passes show as false.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(
                    onClick = {
                        val intent: Intent = Intent().apply {
                            // Targets the system page for this app's notification settings. The
                            // activity is started first, and onPositive is called after it.
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            // The plain "app_package" and "app_uid" keys carry the package name
                            // again and the app's uid, alongside the standard EXTRA_APP_PACKAGE
                            // extra.
                            putExtra("app_package", context.packageName)
                            putExtra("app_uid", context.applicationInfo.uid)
                        }
                        context.startActivity(intent)
                        onPositive()
                    }
                ) {
                    Text(text = positiveButtonText)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { onNegative() }
                ) {
                    Text(text = negativeButtonText)
                }
            },
            title = {
                Text(text = title, style = MaterialTheme.typography.titleLarge)
            },
            text = {
                Text(text = message, style = MaterialTheme.typography.bodyMedium)
            },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNotification() {
    // The preview obtains the view model through hiltViewModel and passes checked as true, so it
    // shows the card with the switch turned on.
    AppNotifications(hiltViewModel<SettingsViewModel>(), true)
}
