/*
 * Renders a full-screen fallback for when location access is missing: an illustration, a centred
 * explanation and one outlined button. The button either asks for the permissions again through
 * the accompanist MultiplePermissionsState or opens this app's page in system settings. The
 * settings route comes back through an activity-result launcher, which checks coarse location
 * itself and, if it is granted, writes two view model properties. The caller owns
 * permissionRequested and permissionsState, and this composable only reads them.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NoLocationPermissionScreen(
    permissionRequested: Boolean,
    permissionsState: MultiplePermissionsState,
    viewModel: WarehouseMapViewModel
) {
    // The context is captured so the result callback and the click handler can use it later,
    // outside composition.
    val context = LocalContext.current

    // Re-checks the location permission after returning from the app settings screen
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Only ACCESS_COARSE_LOCATION is checked, so coarse access alone is enough here. If it is
        // still denied, nothing is written and this screen stays as it is.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // Both flags are set directly on the view model from inside the result callback, and
            // this happens only on the granted path.
            viewModel.shouldShowLocationPermissionScreen = false
            viewModel.mapViewVisibilityState = true
        }
    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PalletColor.white),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(23.dp))
            // contentDescription is null, so accessibility services treat the illustration as
            // decorative and skip it.
            Image(
                painter = painterResource(id = R.drawable.map_illustration),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(40.dp)
            )
            Spacer(modifier = Modifier.height(21.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(id = R.string.Warehouse_NoLocation_Permission_Description),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = PalletColor.gray40,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Example: if permissionRequested is false and shouldShowRationale is false, the
                // settings page opens. If either one is true, the system permission dialog is
                // launched instead.
                Button(
                    onClick = {
                        if (!permissionRequested && !permissionsState.shouldShowRationale) {
                            // This intent opens the system app-details screen, where the user can
                            // grant the permission by hand.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            // The "package:" scheme plus this app's package name makes settings
                            // show this app rather than a list.
                            intent.data = Uri.parse("package:${context.packageName}")
                            // The intent goes through the launcher, not startActivity, so the
                            // permission re-check runs once the user returns from settings.
                            launcher.launch(intent)

                        } else {
                            // This requests every permission held in permissionsState. Any
                            // recomposition after the result depends on how the caller reacts to
                            // that state.
                            permissionsState.launchMultiplePermissionRequest()
                        }

                    },
                    modifier = Modifier.height(24.dp),
                    shape = RoundedCornerShape(3.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = PalletColor.white
                    ),
                    border = BorderStroke(1.dp, PalletColor.costcoBlue),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 3.dp)
                ) {
                    // The label comes from a string resource, and its colour falls back to the
                    // Material button default because no contentColor is set.
                    Text(
                        text = stringResource(R.string.Warehouse_NoLocation_Permission_CTA)
                    )
                }
            }
        }
    }
}
