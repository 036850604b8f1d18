/*
 * Shows a list of regions as radio rows, with a warning dialog for switching the app's region. The
 * screen collects the view model's state flows, so every change there recomposes the list or the
 * dialog. A row tap goes to the view model, and picking "CA" also opens the province screen.
 * Confirming the dialog runs the locale, province and analytics calls, then marks the update
 * complete. An effect keyed on the updated flag then restarts the app.
 */
package com.eldalix.app.settings.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.settings.R
import com.eldalix.app.settings.RegionProvinceDestination
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum

@SuppressLint("UnrememberedMutableState")
@Composable
fun RegionSettingsScreen(
        navController: NavHostController,
        regionSettingsViewModel: RegionSettingsViewModel = hiltViewModel(),
        searchActivityResultLauncher: ActivityResultLauncher<Intent>,
        label: String? = "Explore"
) {
    val screenTitle = stringResource(id = R.string.Settings_Region)
    val confirmPositiveText = stringResource(id = R.string.Settings_Region_Positive)
    val confirmNegativeText = stringResource(id = R.string.Settings_Region_Negative)
    
    // Each collectAsState subscribes to a view model flow, so a new emitted value recomposes
    // whatever read it.
    val selectedRegion = regionSettingsViewModel.selectedRegion.collectAsState()
    val showRegionChangeWarning = regionSettingsViewModel.showRegionChangeWarning.collectAsState()
    val needToUpdateRegionSelectedCA = regionSettingsViewModel.isSelectedRegionCA.collectAsState()
    val userProvince = regionSettingsViewModel.userProvince.collectAsState()
    val userCountry = regionSettingsViewModel.userCountry.collectAsState()
    val firebaseCountry = regionSettingsViewModel.firebaseCountry.collectAsState()
    // Collect the regionUpdated state
    val regionUpdated = regionSettingsViewModel.regionUpdated.collectAsState()
    val currentHeaderState = remember { mutableStateOf(HeaderStateEnum.L2) }

    // Observe changes in regionUpdated and restart the app if true
    LaunchedEffect(regionUpdated.value) {
        if (regionUpdated.value) {
            regionSettingsViewModel.restartApplication()
        }
    }

    LazyColumn(
            modifier = Modifier.fillMaxSize().padding(10.dp)
    ) {
        // Rows follow the order of the view model's region list. The index from itemsIndexed is
        // ignored.
        val items = regionSettingsViewModel.regions
        itemsIndexed(items) { _, item ->

            val subTitle = if (item.code == selectedRegion.value)
                regionSettingsViewModel.getProvinceDesc(item.code)
            else null
            
            // The click handler first records the selection and notifies the view model, then
            // navigates. The province screen therefore opens only after the view model has already
            // been told that "CA" was chosen.
            RegionRadioListItem(
                    title = item.name,
                    subtitle = subTitle,
                    selected = item.code == selectedRegion.value,
                    onItemClick = {
                        regionSettingsViewModel.setSelectedRegion(item.code)
                        regionSettingsViewModel.onRegionSelected(item.code)
                        if (item.code == "CA") {
                            navController.navigate(RegionProvinceDestination.route)
                        }
                    }
            )
        }
    }

    // The dialog is in composition only while this flag is true. Leaving and re-entering
    // composition matters for the one-shot analytics effect inside the dialog.
    if (showRegionChangeWarning.value) {
        // The lambdas read userCountry.value when the user clicks, not when the dialog is
        // composed, so they use the latest country.
        ChangeAppRegionWarningDialog(
                userCountry = userCountry.value,
                onConfirm = {
                    regionSettingsViewModel.setLocaleUserRegion(userCountry.value, firebaseCountry.value)
                    if(userCountry.value == "CA"){
                        // The selected-CA flag and the province are updated only when the user's
                        // country is "CA". For any other country, only the locale call runs before
                        // dismissal.
                        regionSettingsViewModel.updateRegionSelectedCA()
                        regionSettingsViewModel.updateUserProvince(userProvince.value)
                    }
                    regionSettingsViewModel.dismissRegionDialog()
                    regionSettingsViewModel.reportConfirmRegionActionAnalytics(confirmPositiveText, userCountry.value)
                    regionSettingsViewModel.setRegionUpdateComplete()

                },
                onNoThanks = {
                    regionSettingsViewModel.handleNoThanks()
                    regionSettingsViewModel.reportConfirmRegionActionAnalytics(confirmNegativeText, userCountry.value)
                },
                regionSettingsViewModel = regionSettingsViewModel
        )
    }
}

/**
 * One selectable row: a radio button beside the title, an optional indented subtitle, and a faint
 * divider below.
 */
@Composable
fun RegionRadioListItem(
        title: String,
        subtitle: String?,
        selected: Boolean,
        onItemClick: () -> Unit
) {
    // The whole column is clickable, and the radio button gets the same handler. A tap on either
    // one calls onItemClick.
    Column(
            Modifier.fillMaxWidth()
                    .padding(7.dp)
                    .clickable(onClick = onItemClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
    ) {
        Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
        ) {
            RadioButton(
                    selected = selected,
                    onClick = onItemClick,
                    modifier = Modifier
            )
            Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = title,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    style = MaterialTheme.typography.bodyLarge
            )
        }
        // Null and empty subtitles both skip the second line. With "" the row shows only the radio
        // button and the title.
        subtitle?.takeIf { it.isNotEmpty() }?.let {
            // The 50dp start padding indents the subtitle past the radio button, so it sits under
            // the title.
            Text(
                    modifier = Modifier.fillMaxWidth().padding(start = 50.dp),
                    text = it,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    style = MaterialTheme.typography.bodyMedium
            )
        }
        // The divider uses the onSurface colour at 20% alpha, so it follows the light or dark
        // theme.
        HorizontalDivider(
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
        )
    }
}

/**
 * Preview of a selected row with a subtitle. It needs no view model.
 */
@Preview(showBackground = true)
@Composable
fun PreviewRadioItem() {
    RegionRadioListItem(
            title = "Canada",
            subtitle = "Ontario-ON",
            selected = true,
            onItemClick = {}
    )
}

/**
 * Modal prompt that asks whether to switch the app region to the user's country. The caller
 * supplies both button actions; the view model is used here only for analytics.
 */
@Composable
fun ChangeAppRegionWarningDialog(
        userCountry: String,
        onConfirm: () -> Unit,
        onNoThanks: () -> Unit,
        regionSettingsViewModel: RegionSettingsViewModel
) {

    // Because the key is Unit, the effect does not rerun on recomposition. The pop-up load event
    // is reported once each time the dialog enters composition.
    LaunchedEffect(Unit) {
        regionSettingsViewModel.reportConfirmRegionPopUpLoadAnalytics(userCountry)
    }

    // The dismiss request is ignored, so a back press or a tap outside does not close the dialog.
    // It closes only through one of the two buttons.
    Dialog(onDismissRequest = {}) {
        Surface(
                shape = MaterialTheme.shapes.medium,
                tonalElevation = 6.dp
        ) {
            Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                Text(
                        text = stringResource(id = R.string.Settings_Region_Title),
                        style = MaterialTheme.typography.headlineSmall
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The user's country fills the format argument in the message resource.
                Text(
                        text = stringResource(id = R.string.Settings_Region_Message, userCountry),
                        style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The row's End arrangement puts both buttons on the right, with the negative
                // action placed before the positive one.
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = onNoThanks) {
                        Text(stringResource(id = R.string.Settings_Region_Negative))
                    }
                    TextButton(onClick = onConfirm) {
                        Text(stringResource(id = R.string.Settings_Region_Positive))
                    }
                }
            }
        }
    }
}
