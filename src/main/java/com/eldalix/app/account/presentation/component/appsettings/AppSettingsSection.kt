/*
 * Builds the account screen's app-settings card from a SettingsViewModel. It reads link data (url
 * and title) for five legal and privacy pages and subscribes to the user's country text. It then
 * lays out a column of rows separated by dividers. Each link row sends the shared
 * NavHostController to the details destination, with a route built from that link's url and title.
 * The region row sends it to the region destination instead. PrivacyChoicesItem and
 * RegionAppSettingItem each build their own clickable modifier, while the four plain rows share
 * one modifier and pass their navigation as onClick.
 */
package com.eldalix.app.account.presentation.component.appsettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.destination.appsettings.AppSettingsDetailsDestination
import com.eldalix.app.account.presentation.ui.SettingsViewModel
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.settings.AppSettingsRegionDestination

/**
 * UI section displaying app settings with navigation to detailed screens.
 */
@Composable
fun AppSettings(navController: NavHostController, settingsViewModel: SettingsViewModel) {
    // Get all data from ViewModel
    val termsAndConditionsData = settingsViewModel.termsAndConditionsData()
    // These ViewModel calls run again on every recomposition of AppSettings. Their results are
    // only read later, inside the onClick lambdas, when a row is tapped.
    val privacyRightsData = settingsViewModel.privacyRightsData()
    val caNoticeData = settingsViewModel.caNoticeData()
    val cookieSettingsData = settingsViewModel.cookieSettingsData()
    val privacyChoicesData = settingsViewModel.privacyChoicesData()
    // collectAsState subscribes to the country flow and recomposes this section when the text
    // changes. Its current value is read where the region row is built.
    val userCountryText = settingsViewModel.userCountryText.collectAsState()
    // heightIn(min = 55.dp) keeps each row at least 55dp tall even with a short label, but lets
    // longer content grow the row.
    val defaultModifier: Modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 55.dp)
    val interactionSource = remember { MutableInteractionSource() }

    // Each row's own click handler is empty and is passed separately as onClick. Every item given
    // applyRipple gets its own interaction source from clickable, so a press shows only on that
    // row.
    val applyRipple: Modifier = defaultModifier
        .clickable { }
        .padding(horizontal = 16.dp, vertical = 12.dp)

    // RectangleShape gives square corners, the container is white, and the 4dp elevation lifts the
    // whole block off the screen background.
    Card(
        shape = RectangleShape,
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            AppSettingsHeader(stringResource(R.string.Settings_Title))

            HorizontalDivider()

            // Tapping this row calls createRoute with the terms url and title, then navigates to
            // that route. The other link rows below follow the same pattern with their own data.
            SettingItem(
                text = stringResource(R.string.Settings_TermsConditions),
                modifier = applyRipple,
                onClick = {
                    navController.navigate(
                        AppSettingsDetailsDestination.createRoute(
                            termsAndConditionsData.url,
                            termsAndConditionsData.title
                        )
                    )
                }
            )
            HorizontalDivider()
            SettingItem(
                text = stringResource(R.string.Settings_YourPrivacyRights),
                modifier = applyRipple,
                onClick = {
                    navController.navigate(
                        AppSettingsDetailsDestination.createRoute(
                            privacyRightsData.url,
                            privacyRightsData.title
                        )
                    )
                }
            )
            HorizontalDivider()

            SettingItem(
                text = stringResource(R.string.Settings_CANotice),
                modifier = applyRipple,
                onClick = {
                    navController.navigate(
                        AppSettingsDetailsDestination.createRoute(
                            caNoticeData.url,
                            caNoticeData.title
                        )
                    )
                }
            )
            HorizontalDivider()
            SettingItem(
                text = stringResource(R.string.Settings_CookieSettings),
                modifier = applyRipple,
                onClick = {
                    navController.navigate(
                        AppSettingsDetailsDestination.createRoute(
                            cookieSettingsData.url,
                            cookieSettingsData.title
                        )
                    )
                }
            )
            HorizontalDivider()
            // Privacy choices uses its own composable rather than SettingItem with applyRipple.
            // This lets the row carry an icon, and its click handler is bound directly in its own
            // modifier.
            PrivacyChoicesItem(
                text = stringResource(R.string.Settings_PrivacyChoices),
                onClick = {
                    navController.navigate(
                        AppSettingsDetailsDestination.createRoute(
                            privacyChoicesData.url,
                            privacyChoicesData.title
                        )
                    )
                }
            )
            HorizontalDivider()
            // Only the country is passed in, so the label falls back to the default
            // Settings_Region string.
            RegionAppSettingItem(navController, userCountry = userCountryText.value)
            // Leaves an 8dp gap inside the card below the last row.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Renders the privacy-choices row on its own, with placeholder text and a click that does nothing.
 */
@Composable
@Preview(showBackground = true)
fun PreviewPrivacyChoices() {
    PrivacyChoicesItem(
        text = "Privacy choices Item",
        onClick = {}
    )
}

@Composable
fun PrivacyChoicesItem(
    text: String,
    onClick: () -> Unit
) {
    // clickable comes after the sizing modifiers and before padding. As a result, the whole row,
    // padding included, is tappable and shows the ripple, while the padding only insets the icon
    // and text.
    val modifier = (Modifier
        .fillMaxWidth()
        .heightIn(min = 55.dp)
        .clickable(onClick = onClick)
        .padding(horizontal = 16.dp, vertical = 12.dp))
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_privacy_choices),
            tint = Color.Unspecified,
            contentDescription = stringResource(R.string.Settings_CCPA)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Shows a two-line row: a bold label over the gray country name. Both parameters have defaults, so
 * a caller can pass only the NavHostController, in which case "United States" is shown until a
 * real country is supplied.
 */
@Composable
fun RegionAppSettingItem(
    navController: NavHostController,
    text: String = stringResource(R.string.Settings_Region),
    userCountry: String = "United States"
) {
    // The route used here is a fixed AppSettingsRegionDestination.route with no arguments, unlike
    // the link rows. The click area still spans the full row, including the 55dp minimum height
    // and the padding.
    val regionModifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = {
            navController.navigate(AppSettingsRegionDestination.route)
        })
        .heightIn(min = 55.dp)
        .padding(horizontal = 16.dp, vertical = 12.dp)

    Column(
        modifier = regionModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The SemiBold weight and 4dp bottom padding set the label apart from the gray country
        // line beneath it.
        Text(
            text = text,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
        )
        Text(
            text = userCountry,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray)
        )
    }
}
