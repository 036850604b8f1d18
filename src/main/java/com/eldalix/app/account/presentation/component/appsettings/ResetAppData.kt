/*
 * Draws a white card under a Reset App Data header with a single clickable row. Tapping the row
 * clears persisted data through the view model, writes a log entry, and then signs the user out
 * through the session manager. The row's size and padding are built once here and handed to
 * SettingItem together with the click handler.
 */
package com.eldalix.app.account.presentation.component.appsettings

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.ui.SettingsViewModel
import com.eldalix.app.common.account.SessionManager

@Composable
fun ResetAppDataItem(
    settingsViewModel: SettingsViewModel,
    sessionManager: SessionManager
){
    // Row layout passed to SettingItem: full width and at least 55dp tall. The padding comes after
    // clickable, so the 16dp by 12dp inset stays inside the touch area.
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 55.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            onClick = { }
        )
        .padding(horizontal = 16.dp, vertical = 12.dp)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppSettingsHeader(stringResource(R.string.Settings_ResetAppData))

            // remember, keyed on both dependencies, reuses one handler across recompositions and
            // builds a new one only when either instance changes. Data is cleared before sign-out
            // runs, so the reset does not depend on any state that sign-out tears down.
            SettingItem(stringResource(R.string.Settings_ResetAppDataBody), modifier = modifier, onClick = remember(settingsViewModel, sessionManager) {{
                settingsViewModel.onResetAppData() // Clear persisted data using ViewModel
                Log.i("DMCLogger", "Resetting app data and signing out the user.")
                sessionManager.signOut() // Call the sign-out method

            }})
        }
    }
}
