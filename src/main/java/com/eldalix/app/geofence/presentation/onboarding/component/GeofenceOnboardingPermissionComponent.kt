package com.eldalix.app.geofence.presentation.onboarding.component

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.theme.dimen20
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * The permission step of the geofence onboarding: the permissions the feature needs, each marked
 * granted or not, with a button that opens this app's page in system settings and a "not now"
 * button (onBack). Once precise, background location and notifications are all granted it shows
 * the all-set content, whose button is onStartShopping. Returning from system settings reads the
 * permissions again.
 */
@Composable
internal fun GeofenceOnboardingPermissionComponent(
    modifier: Modifier,
    onStartShopping: () -> Unit,
    onBack: () -> Unit,
    geofenceOnboardingViewModel: GeofenceOnboardingViewModel,
) {
    val context = LocalContext.current
    val content by geofenceOnboardingViewModel.geofenceOnboardingPermissionContent.collectAsState()
    val permissions by geofenceOnboardingViewModel.permissions.collectAsState()
    val allPermissionsGranted =
        permissions.preciseLocation && permissions.backgroundLocation && permissions.notification
    val appSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        geofenceOnboardingViewModel.refreshPermissionState()
    }

    LaunchedEffect(Unit) {
        geofenceOnboardingViewModel.refreshPermissionState()
    }
    LaunchedEffect(allPermissionsGranted) {
        if (allPermissionsGranted) {
            geofenceOnboardingViewModel.reportGeoFencingAllSetPageLoadEvent()
        } else {
            geofenceOnboardingViewModel.reportGeoFencingPreferencesListRequirementPageLoadEvent()
        }
    }

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimen16),
    ) {
        if (allPermissionsGranted) {
            PermissionScreenText(content.allSetPageHeading, isHeading = true)
            PermissionScreenText(content.allSetPageSubHeading)
            GeofenceOnboardingCommonButtonComponent(
                start = dimen20,
                end = dimen20,
                clickAction = onStartShopping,
                buttonText = content.allSetPageButtonLabel,
            )
        } else {
            PermissionScreenText(content.screenTitle, isHeading = true)
            content.pagePermissionList.forEach { permission ->
                PermissionItem(permission = permission, completedText = content.pageCompletedText)
            }
            PermissionScreenText(content.pageFooter)
            PermissionScreenText(content.pageSubFooter)
            GeofenceOnboardingCommonButtonComponent(
                start = dimen20,
                end = dimen20,
                clickAction = {
                    geofenceOnboardingViewModel.reportGeoFencingPreferencesListRequirementPageGoToSettingsButtonClickEvent()
                    appSettingsLauncher.launch(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null),
                        )
                    )
                },
                buttonText = content.pageMainButtonLabel,
            )
            TextButton(
                onClick = {
                    geofenceOnboardingViewModel.reportGeoFencingPreferencesListRequirementPageNotNowButtonClickEvent()
                    onBack()
                },
            ) {
                PermissionScreenText(content.pageSecondaryButtonLabel)
            }
        }
    }
}

@Composable
private fun PermissionScreenText(text: String, isHeading: Boolean = false) {
    if (text.isEmpty()) return
    Text(
        text = text,
        modifier = if (isHeading) {
            Modifier
                .semantics { heading() }
        } else {
            Modifier
        },
        color = PalletColor.gray50,
        fontSize = if (isHeading) 20.sp else 14.sp,
        fontWeight = if (isHeading) PalletFontWeight.bold else PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
    )
}
