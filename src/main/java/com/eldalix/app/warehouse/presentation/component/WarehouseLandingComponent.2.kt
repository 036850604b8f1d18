package com.eldalix.app.warehouse.presentation.component

import android.content.Context
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import kotlinx.coroutines.delay

// Shows a dialog when no location provider is enabled and updates the prompt
// state after the user returns from the settings screen.
@Composable
fun ShowLocationServiceAlert(viewModel: WarehouseMapViewModel, navHeaderViewModel: NavHeaderViewModel = hiltViewModel()) {

    var isComingFromSettings = remember { mutableStateOf(false) }
    val locationManager: LocationManager = LocalContext.current.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // With true, only enabled providers are returned, so an empty list means location services are
    // off.
    val providers = locationManager.getProviders(true)

    // Keyed on the provider list, so the effect runs again only when a recomposition reads a
    // different set of enabled providers.
    LaunchedEffect(key1 = providers) {
        viewModel.locationServiceEnablePromptState = providers.isNullOrEmpty()
        if(providers.isNullOrEmpty().not()) {
            viewModel.locationServiceEnabled = providers.isNullOrEmpty().not()
            // The header title changes to "Warehouse" only after a 1500 ms pause.
            delay(1500)
            navHeaderViewModel.updateHeaderTitle("Warehouse")
        }
    }

    val settingsResultRegistry = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        locationManager.getProviders(true)
        viewModel.locationServiceEnablePromptState = providers.isNullOrEmpty()
        isComingFromSettings.value = true

        // Location updates are requested only if permission was already granted.
        if (viewModel.permissionEnabled) {
            getLocationUpdates()
        }
    }

    // The dialog shows only while no provider is enabled and the user has not come back from
    // settings. The remembered flag is never reset, so the dialog stays hidden for the rest of
    // this composition.
    if(viewModel.locationServiceEnablePromptState && isComingFromSettings.value.not()) {
        AlertDialog(
            onDismissRequest = { viewModel.locationServiceEnablePromptState = true },
            title = { WarehouseLocationAccessPermissionContent() },
            text = { WarehouseLocationAccessPermissionExplanation() },
            confirmButton = {
                Text(stringResource(R.string.FindAStore_LocationDisabled_Button_Settings), 
                    modifier = Modifier
                    .clickable(onClick = settingsClickListener(viewModel, settingsResultRegistry))
                    .padding(start = 20.dp),
                    fontFamily = FontFamily(Font(R.font.helvetica))
                )
            },
            dismissButton = {
                Text(stringResource(R.string.WarehouseDetails_Label_Cancel), 
                modifier = Modifier.clickable(onClick = cancelClickListener(viewModel)),
                    fontFamily = FontFamily(Font(R.font.helvetica))
                )
            }
        )
    }
}
