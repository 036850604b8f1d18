/*
 * Draws the My Account section of the app settings as a white card. It reads biometric visibility,
 * switch state, subtext and sign-in state from SettingsViewModel flows, so the card recomposes
 * when any of them changes. Tapping the account row or the delete row navigates to a details
 * destination built from a url and title that the view model supplies. The sign-out action calls
 * SessionManager.signOut. The biometric row sends switch changes to the view model, and the view
 * model's showBiometricDialog flow decides when the turn-off confirmation appears.
 */
package com.eldalix.app.account.presentation.component.appsettings

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.destination.appsettings.AppSettingsDetailsDestination
import com.eldalix.app.account.presentation.ui.SettingsViewModel
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
fun MyAccountSettings(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
    sessionManager: SessionManager
) {

    val showBiometric by settingsViewModel.showBiometric.collectAsState()
    val bioMetricChecked by settingsViewModel.bioMetricChecked.collectAsState()
    val bioMetricSubText by settingsViewModel.bioMetricSubText.collectAsState()
    // These two are plain calls rather than collected flows, so they run again on each
    // recomposition but never trigger one themselves; only their url and title are used below.
    val myAccountData = settingsViewModel.myAccountData()
    val deleteMyOnlineAccountData = settingsViewModel.deleteMyOnlineAccountData()
    // Decides whether the sign-out action is drawn next to the account title.
    val isSignedIn by settingsViewModel.isUserSignedIn.collectAsState()

    // Shared by the account row and the delete row, so both keep a 55dp minimum height and the
    // same padding; each row receives its own click handler separately.
    val itemModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 55.dp)
        .clickable { }
        .padding(horizontal = 16.dp, vertical = 12.dp)
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        ),
    ) {
        Column {
            AppSettingsHeader(stringResource(R.string.Settings_MyAccount))
            HorizontalDivider()
            ViewMyAccountSettingItem(
                title = stringResource(R.string.Settings_MyAccountButton),
                actionText = stringResource(R.string.Settings_SignOut),
                onActionClick = {
                    Log.i("DMCLogger","User signed out from Account Settings")
                    sessionManager.signOut()
                },
                modifier = itemModifier,
                showAction = isSignedIn,
                onItemClick = {
                    navController.navigate(
                        AppSettingsDetailsDestination.createRoute(
                            myAccountData.url,
                            myAccountData.title
                        )
                    )
                }
            )
            HorizontalDivider()
            // The row and its trailing divider sit inside the same branch, so hiding biometrics
            // leaves no doubled divider.
            if (showBiometric) {
                SignInWithBiometricAccountSettingItem(
                    settingsViewModel,
                    bioMetricSubText, bioMetricChecked
                )
                HorizontalDivider()
            }
            SettingItem(
                text = stringResource(R.string.Settings_DeleteMyOnlineAccount),
                modifier = itemModifier,
                onClick = {
                    navController.navigate(
                        AppSettingsDetailsDestination.createRoute(
                            deleteMyOnlineAccountData.url,
                            deleteMyOnlineAccountData.title
                        )
                    )
                }
            )
            Spacer(Modifier.height(8.dp))

        }
    }

}

/**
 * Draws nothing while showDialog is false, and the caller owns that flag, so the dialog closes
 * only once the handlers make the owner flip it. Tapping outside the dialog calls onDismiss, the
 * same as pressing No.
 */
@Composable
fun ShowBiometricTurnOffDialog(
    showDialog: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (showDialog) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text("Yes Remove")
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text("No")
                }
            },
            title = { Text("Remove Biometric Protection?") },

            )
    }
}

@Composable
fun SignInWithBiometricAccountSettingItem(
    settingsViewModel: SettingsViewModel,
    subText: String,
    checked: Boolean
) {
    val context = LocalContext.current
    // Collected here rather than passed in, so the dialog reacts to the view model even though the
    // parent only passes subtext and checked.
    val showBiometricDialog by settingsViewModel.showBiometricDialog.collectAsState()
    Column(
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1 takes the remaining width, which pushes the switch to the row's end.
            Text(
                text = subText,
                modifier = Modifier.weight(1f),
                fontFamily = LocalCostcoTypography.current.fontFamily,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The switch shows the checked value it is given and keeps no local state, so it moves
            // only after the view model updates bioMetricChecked; context is forwarded because
            // onBioMetricSwitch takes it.
            Switch(
                checked = checked,
                onCheckedChange = { isChecked ->
                    settingsViewModel.onBioMetricSwitch(isChecked, context)
                },
            )
        }

        // Confirm leaves the check off. Dismiss sets the check on again and repeats
        // onBioMetricSwitch(true), putting the switch back in its enabled state. Both paths call
        // dismissBiometricDialog last, after the check state is set.
        ShowBiometricTurnOffDialog(
            showBiometricDialog,
            onConfirm = {
                settingsViewModel.enableCheck(false)
                settingsViewModel.dismissBiometricDialog()
            },
            onDismiss = {
                settingsViewModel.enableCheck(true)
                settingsViewModel.onBioMetricSwitch(true, context)
                settingsViewModel.dismissBiometricDialog()
            }
        )
    }

}

/**
 * The title occupies the row and the row click runs onItemClick. The optional action text carries
 * its own clickable, so a tap on it runs onActionClick instead of the row handler.
 */
@Composable
private fun ViewMyAccountSettingItem(
    title: String,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAction: Boolean,
    onItemClick: () -> Unit
) {
    Row(
        modifier = modifier.clickable { onItemClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        // When this is false, only the title is drawn and the whole row still navigates.
        if (showAction) {
            Text(
                text = actionText,
                modifier = Modifier
                    .clickable(onClick = onActionClick)
                    .padding(start = 8.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.primary
                )
            )
        }

    }
}
