/*
 * Shows a full-screen prompt asking the user to grant location access, with a single button that
 * either requests the permission in-app or opens this app's system settings page. The caller
 * passes in whether the permission is permanently denied and the accompanist permissions state,
 * and the click handler picks the route from those. On return from settings, the launcher's
 * callback checks coarse location itself and, if it is granted, clears the view model's
 * shouldShowLocationPermissionScreen flag. That flag is the only state this screen writes. The
 * outcome of the in-app dialog is reported through permissionsState, not here.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.core.content.ContextCompat
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_21
import com.eldalix.app.ui.theme.dp_23
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_24
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * permanentlyDenied and permissionsState together decide what the button does. The view model is
 * used only to clear its flag once access is confirmed after the user returns from settings.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NoLocationPermissionScreen(
    permanentlyDenied: Boolean,
    permissionsState: MultiplePermissionsState,
    viewModel: WarehouseIOHViewModel,
) {
    // One context serves both the permission check in the result callback and the package name in
    // the settings URI.
    val context = LocalContext.current
    /**
     * This Activity launcher launches Application Settings
     * activity and hides this screen once location access is granted
     */
    val activityLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The returned ActivityResult is ignored. The grant is re-queried because the settings
            // page gives back no permission outcome. Only ACCESS_COARSE_LOCATION is checked, so
            // fine location alone is not tested here.
            if (
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // If coarse access is still missing, nothing changes and the screen stays visible.
                viewModel.shouldShowLocationPermissionScreen = false
            }
        }
    Box(
        modifier =
        Modifier
            .fillMaxSize()
            .background(PalletColor.white),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(dp_23))
            // A null contentDescription marks the map image as decorative for accessibility
            // services. Because size comes after fillMaxWidth, the width is already fixed to full,
            // so dp_40 in effect sets only the height.
            Image(
                painter = painterResource(R.drawable.map_illustration),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(dp_40),
            )
            Spacer(modifier = Modifier.height(dp_21))
            // The Column aligns its children to Start, so this full-width Box is what centres the
            // description horizontally.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(
                    stringResource(R.string.Warehouse_NoLocation_Permission_Description),
                    modifier = Modifier.padding(horizontal = dp_16),
                    color = PalletColor.gray40,
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = sp_24,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            Spacer(modifier = Modifier.height(dp_16))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The button asks for permission in-app when the caller says the permission is not
                // permanently denied, or when permissionsState still wants a rationale. For
                // example, permanentlyDenied=true with shouldShowRationale=true still shows the
                // dialog. Only permanentlyDenied=true with shouldShowRationale=false goes to
                // settings.
                Button(
                    onClick = {
                        if (!permanentlyDenied || permissionsState.shouldShowRationale) {
                            // This shows the system dialog for every permission tracked by
                            // permissionsState, not only coarse location.
                            permissionsState.launchMultiplePermissionRequest()
                        } else {
                            // Otherwise send the user to the app's system settings page
                            val intent =
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                )
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            // The package scheme with this app's package name targets its own
                            // details page, not the general app list.
                            intent.data = Uri.parse(
                                "package:" + context.packageName,
                            )
                            // Launching through activityLauncher rather than startActivity makes
                            // the coarse-location check above run when the user comes back.
                            activityLauncher.launch(intent)
                        }
                    },
                    modifier = Modifier.height(dp_24),
                    contentPadding = PaddingValues(
                        horizontal = dp_16,
                        vertical = dp_3,
                    ),
                    colors = ButtonDefaults.buttonColors(containerColor = PalletColor.white),
                    shape = RoundedCornerShape(dp_3),
                    border = BorderStroke(dp_1, PalletColor.costcoBlue),
                ) {
                    // The label uses the same colour as the 1dp border on a white container, which
                    // gives the button an outlined look.
                    Text(
                        text = stringResource(R.string.enable_access_to_location),
                        color = PalletColor.costcoBlue,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = sp_24,
                    )
                }
            }
        }
    }
}
