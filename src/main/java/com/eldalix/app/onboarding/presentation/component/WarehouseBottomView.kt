/*
 * Shows the confirm button at the bottom of the warehouse screen and, once a warehouse is
 * confirmed, leaves the screen exactly once. Tapping the button stores the warehouse in the
 * NewOnboardingViewModel, passes region and province to the navigation listener, and flips a saved
 * local flag. The recomposition that follows sees the flag and either opens the
 * notification-permission destination or hands the stored warehouse back to the main activity. The
 * view model's isNotificationPermissionScreenPrompted field is the shared guard that keeps later
 * recompositions from navigating again.
 */
package com.eldalix.app.onboarding.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.onboarding.presentation.destination.NotificationPermissionDestination
import com.eldalix.app.onboarding.presentation.theme.dimen1
import com.eldalix.app.onboarding.presentation.theme.dimen16
import com.eldalix.app.onboarding.presentation.theme.dimen22
import com.eldalix.app.onboarding.presentation.theme.dimen25
import com.eldalix.app.onboarding.presentation.theme.dimen361
import com.eldalix.app.onboarding.presentation.theme.dimen40
import com.eldalix.app.onboarding.presentation.theme.dimen538
import com.eldalix.app.onboarding.presentation.theme.dimen6
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
fun WarehouseBottomView(
    navController: NavHostController,
    warehouseModel: WarehouseModel,
    onboardingViewModel: NewOnboardingViewModel,
    onboardingNavigationEventListener: OnboardingNavigationEventListener
) {
    val configuration = LocalConfiguration.current
    // Orientation only picks the button width: dimen361 in portrait, dimen538 in any other
    // orientation.
    val orientation = configuration.orientation
    // rememberSaveable keeps the confirmation across configuration changes such as rotation, so a
    // confirmed choice still triggers navigation after the screen is recreated.
    var isWarehouseSelectionClicked by rememberSaveable { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Leave the warehouse screen only once, after a warehouse has been chosen
        if (isWarehouseSelectionClicked && !onboardingViewModel.isNotificationPermissionScreenPrompted) {
            // The guard is set before navigating, so the recompositions caused by navigation fail
            // the check above instead of navigating a second time.
            onboardingViewModel.isNotificationPermissionScreenPrompted = true
            // If the permission has not been asked yet, the permission screen comes next;
            // otherwise onboarding ends with the stored warehouse.
            if (!onboardingViewModel.isNotificationPermissionPrompted()) {
                navController.navigate(NotificationPermissionDestination.route)
            } else {
                // getWareHouseObject is read after storeWarehouseObject has run in the click
                // handler, so it returns the warehouse confirmed here.
                onboardingNavigationEventListener.navigateBackToMainActivity(
                    onboardingViewModel.getWareHouseObject()
                )
            }
        }
        Divider(
            color = PalletColor.gray80,
            thickness = dimen1
        )
        // The button is enabled only while the warehouse list is loaded and the clear button has
        // not been clicked. In onClick, storing the warehouse comes before reading region and
        // province, and the flag is set last so navigation starts only after everything is stored.
        Button(
            onClick = {
                onboardingViewModel.reportWarehouseSet()
                onboardingViewModel.storeWarehouseObject(warehouseModel)
                onboardingNavigationEventListener.setWarehouseDetails(
                    onboardingViewModel.getRegion(),
                    onboardingViewModel.getProvince()
                )
                isWarehouseSelectionClicked = true
            },
            modifier = Modifier
                .padding(start = dimen16, top = dimen22, end = dimen16, bottom = dimen25)
                .height(dimen40)
                .width(if (orientation == Configuration.ORIENTATION_PORTRAIT) dimen361 else dimen538),
            enabled = !onboardingViewModel.isClearButtonClicked && onboardingViewModel.isWarehouseListLoaded,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = PalletColor.costcoBlue
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.warehouse_bottom_title),
                    modifier = Modifier.padding(
                        vertical = dimen6,
                        horizontal = dimen16
                    ),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.bold,
                    lineHeight = 20.sp
                )
            }
        )
    }
}
