/*
 * Shows a list of provinces and a confirmation dialog for changing the app's region, with all
 * state taken from RegionSettingsViewModel. RegionProvinceScreen collects the view model's flows,
 * marks the row whose first two letters match the stored province, and sends taps to
 * onProvinceSelected. While the warning flag is set, the dialog's confirm path stores the locale,
 * and the province for "CA", then records analytics and completes the update. An effect restarts
 * the application once regionUpdated is true.
 */
package com.eldalix.app.settings.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel

/**
 * One selectable row: a radio button and title above a divider, with the whole column clickable so
 * a tap anywhere in it, divider included, calls onClick.
 */
@Composable
fun RegionProvinceRadioListItem(
    provinceTitle: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth().clickable {
        onClick.invoke()
    }) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 55.dp)
        ) {
            // onClick is null, so the radio button only displays state and taps go to the column's
            // clickable, leaving one handler per row.
            RadioButton(selected = isSelected, onClick = null, modifier = Modifier.padding(start = 7.dp))
            Text(
                text = provinceTitle,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(
                    start = 10.dp,
                )
            )
        }
        HorizontalDivider()
    }
}
/**
 * The view model is passed in, so each collected flow and every callback below act on that shared
 * instance.
 */
@Composable
fun RegionProvinceScreen(
    navController: NavHostController,
    regionSettingsViewModel: RegionSettingsViewModel
) {
    // collectAsState recomposes the screen whenever any of these flows emits, so row selection and
    // the dialog follow the view model's state.
    val selectedProvince by regionSettingsViewModel.userProvince.collectAsState()
    val showRegionChangeWarning by regionSettingsViewModel.showRegionChangeWarning.collectAsState()
    val userRegion by regionSettingsViewModel.userCountry.collectAsState()
    // Both labels are resolved during composition because stringResource is composable and cannot
    // be called inside the onConfirm or onNoThanks lambdas.
    val regionConfirmAction = stringResource(com.eldalix.app.settings.R.string.Settings_Region_Positive)
    val regionCancelAction = stringResource(com.eldalix.app.settings.R.string.Settings_Region_Negative)
    val orderedFirebaseCountryList by regionSettingsViewModel.firebaseCountry.collectAsState()
    // This stays a State object rather than a delegated value, so it is read through .value in the
    // effect key and body.
    val restartForRegionChange = regionSettingsViewModel.regionUpdated.collectAsState()

    // Keyed on the regionUpdated value, so this runs on first composition and again whenever that
    // value changes. The restart happens only when the value is true; the pop-up load is reported
    // by the warning dialog itself.
    LaunchedEffect(restartForRegionChange.value) {
        if (restartForRegionChange.value) regionSettingsViewModel.restartApplication()
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(10.dp)
    ) {
        // provinceValues is read through .value rather than collected, and each entry needs at
        // least two characters for substring(0, 2), e.g. "Ontario" compares as "ON".
        items(regionSettingsViewModel.provinceValues.value) { value ->
            // The stored province is the upper-cased first two letters of the entry
            val isSelected = selectedProvince == value.substring(0, 2).uppercase()
            RegionProvinceRadioListItem(
                provinceTitle = value,
                isSelected = isSelected,
                onClick = {
                    regionSettingsViewModel.onProvinceSelected(value)
                }
            )
        }
    }

    if (showRegionChangeWarning) {
        // Confirm runs in a fixed order: the locale is set, then the CA province is stored, the
        // dialog is dismissed, analytics are reported, and setRegionUpdateComplete is called last.
        ChangeAppRegionWarningDialog(
            userCountry = userRegion,
            onConfirm = {
                regionSettingsViewModel.setLocaleUserRegion(userRegion, orderedFirebaseCountryList)
                if (userRegion == "CA") {
                    // The selected province is saved only when the country is "CA"; other
                    // countries skip both province calls.
                    regionSettingsViewModel.updateRegionSelectedCA()
                    regionSettingsViewModel.updateUserProvince(selectedProvince)
                }
                regionSettingsViewModel.dismissRegionDialog()
                regionSettingsViewModel.reportConfirmRegionActionAnalytics(regionConfirmAction, userRegion)
                regionSettingsViewModel.setRegionUpdateComplete()
            },
            onNoThanks = {
                regionSettingsViewModel.handleNoThanks()
                regionSettingsViewModel.reportConfirmRegionActionAnalytics(regionCancelAction, userRegion)
            },
            regionSettingsViewModel = regionSettingsViewModel
        )
    }
}
