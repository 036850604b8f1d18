package com.eldalix.app.onboarding.presentation.component

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel

/**
 * The last step of onboarding. Continue asks for the notification permission (API 33+; below it
 * the system setting is read); the answer is stored through onNotificationSystemPermissionGiven and
 * passed to the host, then onboarding returns to the main activity with the chosen warehouse.
 * "Not now" stores a denial the same way.
 */
@Composable
internal fun NotificationPermissionComponent(
    onboardingViewModel: NewOnboardingViewModel,
    onboardingNavigationEventListener: OnboardingNavigationEventListener,
    analyticsDataHelper: AnalyticsDataHelper,
) {
    val finish: (Boolean) -> Unit = { isGranted ->
        onboardingViewModel.onNotificationSystemPermissionGiven(isGranted)
        onboardingNavigationEventListener.onNotificationPermissionChanged(isGranted)
        onboardingNavigationEventListener.navigateBackToMainActivity(onboardingViewModel.getWareHouseObject())
    }
    val notificationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        finish(isGranted)
    }

    LaunchedEffect(Unit) {
        analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_ONBOARDING_NOTIFICATION)
        onboardingViewModel.reportNotificationPermissionPageLoadEvent()
    }

    OnboardingPermissionPage(
        title = stringResource(R.string.onboarding_notification_permission_title),
        message = stringResource(R.string.onboarding_notification_permission_message),
        continueLabel = stringResource(R.string.locationpermissioncontinuebtn),
        notNowLabel = stringResource(R.string.locationpermissioncancelbtn),
        onContinue = {
            onboardingViewModel.reportNotificationPermissionContinueButtonClickEvent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                finish(onboardingViewModel.isSystemNotificationPermissionGranted())
            }
        },
        onNotNow = { finish(false) },
    )
}
