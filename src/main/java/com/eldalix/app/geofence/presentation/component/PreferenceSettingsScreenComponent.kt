package com.eldalix.app.geofence.presentation.component

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration
import com.eldalix.app.geofence.presentation.PreferenceSettingsContract
import com.eldalix.app.geofence.presentation.PreferenceSettingsEffectHandler
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel
import com.eldalix.app.geofence.presentation.ui.PreferenceSettingsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * The geofence preference settings screen: the permission list, a main button that opens this
 * app's page in system settings and a secondary "not now" button; once every permission is granted
 * it shows the "you are all set" content, whose button finishes with the feature on. The screen's
 * effects go through PreferenceSettingsEffectHandler, whose navigateBack is onCTAClicked (true after
 * "start shopping", false after "not now").
 */
@Composable
fun PreferenceSettingsScreenComponent(
    modifier: Modifier = Modifier,
    geofenceSharedViewModel: GeofenceViewModel,
    preferenceSettingsViewModel: PreferenceSettingsViewModel,
    onCTAClicked: (isGeofenceFeatureOn: Boolean) -> Unit,
    onRepomptUiCompleted: suspend () -> Unit,
    geofenceRepromptConfiguration: GeofenceRepromptConfiguration,
) {
    val context = LocalContext.current
    val state by preferenceSettingsViewModel.state.collectAsState()
    // Coming back from the system settings page reads the permissions again: the list's marks and
    // whether all are granted (the all-set content).
    val appSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        preferenceSettingsViewModel.updatePermissionState()
        preferenceSettingsViewModel.onResumeCheckPermissions(isFromDeeplink = false)
    }

    LaunchedEffect(preferenceSettingsViewModel) {
        preferenceSettingsViewModel.event(PreferenceSettingsContract.UiEvent.SetPreferenceSettingsContent)
        preferenceSettingsViewModel.onResumeCheckPermissions(isFromDeeplink = false)
        PreferenceSettingsEffectHandler(
            geofenceViewModel = geofenceSharedViewModel,
            preferenceSettingsViewModel = preferenceSettingsViewModel,
            context = context,
            appSettingsLauncher = appSettingsLauncher,
            isFromSettingsScreen = { preferenceSettingsViewModel.state.value.isFromSettingsScreen },
            navigateBack = onCTAClicked,
            onRepromptUiCompleted = onRepomptUiCompleted,
            geofenceRepromptConfiguration = geofenceRepromptConfiguration,
        ).handleEffects(preferenceSettingsViewModel.effect, preferenceSettingsViewModel::event)
    }

    // One page load event each time the screen switches between the list and the all-set content.
    LaunchedEffect(state.allPermissionGranted) {
        preferenceSettingsViewModel.event(
            if (state.allPermissionGranted) {
                PreferenceSettingsContract.AnalyticsEvent.AllSetPageLoad
            } else {
                PreferenceSettingsContract.AnalyticsEvent.PreferencesListRequirementPageLoad
            }
        )
    }

    val content = state.preferenceSettingsContentModel
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(dimen16),
        verticalArrangement = Arrangement.spacedBy(dimen16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (state.allPermissionGranted) {
            if (content.allSetAnimation.isNotEmpty()) {
                PreferenceSettingAnimationComponent(content.allSetAnimation, Modifier.fillMaxWidth())
            }
            ScreenText(content.allSetPageHeading, isHeading = true)
            ScreenText(content.allSetPageSubHeading)
            PreferenceSettingButtonComponent(
                clickAction = {
                    preferenceSettingsViewModel.event(PreferenceSettingsContract.UiEvent.DoneClicked)
                },
                buttonText = content.allSetPageButtonLabel,
            )
        } else {
            ScreenText(content.screenHeader, isHeading = true)
            PermissionComponent(
                permissions = content.pagePermissionList,
                preferenceSettingsPermissionListHeaderUiModel = content.preferenceSettingsPermissionListHeaderUiModel,
            )
            ScreenText(content.pageFooter)
            ScreenText(content.pageSubFooter)
            PreferenceSettingButtonComponent(
                clickAction = {
                    preferenceSettingsViewModel.event(PreferenceSettingsContract.UiEvent.GotoSettingsClicked)
                },
                buttonText = content.pageMainButtonLabel,
            )
            TextButton(
                onClick = {
                    preferenceSettingsViewModel.event(PreferenceSettingsContract.UiEvent.NotNowClicked)
                },
            ) {
                ScreenText(content.pageSecondaryButtonLabel)
            }
        }
    }
}

@Composable
private fun ScreenText(text: String, isHeading: Boolean = false) {
    if (text.isEmpty()) return
    Text(
        text = text,
        modifier = if (isHeading) Modifier.semantics { heading() } else Modifier,
        color = PalletColor.gray50,
        fontSize = if (isHeading) 20.sp else 14.sp,
        fontWeight = if (isHeading) PalletFontWeight.bold else PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
    )
}
