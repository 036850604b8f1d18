/*
 * Draws a white, elevated card holding a "Sign up" header and one email opt-in setting item. The
 * item's link data comes from SettingsViewModel. Tapping the item opens the app-settings details
 * destination, with a route built from that data's url and title.
 */
package com.eldalix.app.account.presentation.component.appsettings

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
import androidx.navigation.NavHostController
import com.eldalix.app.account.R
import com.eldalix.app.account.data.AppSettingSectionData
import com.eldalix.app.account.presentation.destination.appsettings.AppSettingsDetailsDestination
import com.eldalix.app.account.presentation.ui.SettingsViewModel

@Composable
fun SignUpItem(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
) {
    // This is not remembered, so the view model is called again on every recomposition of this
    // composable.
    val signUpData = settingsViewModel.signUpForEMailOffersData()
    // Sets the base shape of the setting row: full width and at least 55 dp tall.
    val modifier =
        Modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 55.dp),
            )

    // The clickable comes before the padding, so the 16 dp horizontal and 12 dp vertical padding
    // falls inside the touch area. The clickable keeps its own remembered interaction source.
    val settingItemModifier =
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            onClick = {},
        ).then(
            Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    Card(
        shape = RectangleShape,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
        colors =
            CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppSettingsHeader(
                text = stringResource(R.string.Settings_SignUp),
            )
            SettingItem(
                text = stringResource(R.string.NavMenuItem_EmailOptIn_Title),
                modifier = settingItemModifier,
                onClick = remember(navController, signUpData) {
                    {
                        navController.navigate(AppSettingsDetailsDestination.createRoute(signUpData.url, signUpData.title))
                    }
                },
            )
        }
    }
}
