/*
 * Shows the version string from the settings view model as a centered gray label inside a
 * full-width, square-cornered white card with a 4 dp shadow. The label subscribes to the view
 * model's appVersion stream, so each new value redraws the text without any other wiring. The
 * preview gets its view model through Hilt.
 */
package com.eldalix.app.account.presentation.component.appsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.account.presentation.ui.SettingsViewModel
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
fun ApplicationVersion(settingsViewModel: SettingsViewModel) {
    // collectAsState with no initial value needs a StateFlow, so the first frame shows its current
    // value and each later emission recomposes the Text.
    val appVersion by settingsViewModel.appVersion.collectAsState()

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )
    ) {
        // The 8 dp spacing only matters once the column holds more than one child; the vertical
        // padding keeps the label off the card edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 12.dp
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = 8.dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text's own fontFamily argument wins over the family in the copied headlineLarge
            // style, and copy keeps that style's other settings while forcing gray at 14 sp.
            Text(
                text = appVersion,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewAppVersion() {
    // The view model is resolved through Hilt rather than built here.
    ApplicationVersion(
        settingsViewModel = hiltViewModel()
    )
}
