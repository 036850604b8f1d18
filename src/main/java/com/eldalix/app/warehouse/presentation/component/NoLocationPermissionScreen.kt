/*
 * Shows a full-screen prompt for when location permission is missing: an illustration, an
 * explanatory text and one button. Tapping the button either asks for the permissions through the
 * Accompanist MultiplePermissionsState or opens this app's system settings page. When the user
 * comes back from settings, a result callback checks coarse location again. If it is granted, two
 * view-model flags are changed to hide this screen and show the map. Fonts come from a factory
 * that is built from the view model's new-font flag unless the caller passes one in.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package com.eldalix.app.warehouse.presentation.component

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R
import com.eldalix.app.ui.nointernet.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * When no factory is passed, the default expression runs on each call, so the font choice follows
 * whatever viewModel.isNewFontEnabled() returns at that recomposition.
 */
@Composable
fun NoLocationPermissionScreen(
    permissionEnabled: Boolean,
    permissionsState: MultiplePermissionsState,
    viewModel: WarehouseMapViewModel,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(
        viewModel.isNewFontEnabled()
    )
) {
    val context = LocalContext.current

    // The launcher is remembered across recompositions. Returning from the settings screen carries
    // no useful result, so the callback ignores its argument and asks the system for the current
    // permission instead. Only coarse location is checked, and if it is still denied nothing
    // changes and this screen stays up.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Both flags are written only when permission is granted; together they swap this
                // prompt for the map view.
                viewModel.shouldShowLocationPermissionScreen = false
                viewModel.mapViewVisibilityState = true
            }
        }
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(23.dp))
            // Because fillMaxWidth comes first, the later size cannot narrow the width. The image
            // area therefore spans the full width and is 40dp tall, and contentDescription null
            // marks it as decorative for accessibility.
            Image(
                painter = painterResource(id = R.drawable.map_illustration),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(40.dp)
            )
            Spacer(modifier = Modifier.height(21.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The explicit fontSize, fontWeight, fontFamily and lineHeight arguments take
                // precedence over the matching fields of bodyLarge, so only that style's remaining
                // attributes apply.
                Text(
                    text = stringResource(id = R.string.Warehouse_NoLocation_Permission_Description),
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                    ),
                    color = gray800,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = factory.helvetica.regular,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp, style = MaterialTheme.typography.bodyLarge
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The button has a fixed 24dp height and 3dp vertical content padding, which
                // leaves 18dp for the label's 16sp line height.
                Button(
                    onClick = {
                        if (permissionEnabled || permissionsState.shouldShowRationale) {
                            permissionsState.launchMultiplePermissionRequest()
                        } else {
                            // The package: URI points ACTION_APPLICATION_DETAILS_SETTINGS at this
                            // app's own details page. The intent is started through the launcher
                            // so that returning runs the permission recheck above.
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    data = Uri.parse("package:" + context.packageName)
                                }
                            launcher.launch(intent)
                        }
                    },
                    modifier = Modifier.height(24.dp),
                    shape = RoundedCornerShape(3.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = white
                    ),
                    border = BorderStroke(1.dp, costcoBlue),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 3.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.Update_Location_Permission),
                        color = costcoBlue,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = factory.helvetica.regular,
                        lineHeight = 16.sp, style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
