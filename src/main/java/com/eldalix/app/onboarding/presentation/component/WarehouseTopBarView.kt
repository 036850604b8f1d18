/*
 * Draws the warehouse screen's blue title bar, whose title is exposed to accessibility services as
 * a heading and whose opacity comes from the view model's alpha value. Tapping anywhere in the
 * bar's column hides the soft keyboard, for example one left open by a search field.
 */
package com.eldalix.app.onboarding.presentation.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarehouseTopBarView(onboardingViewModel: NewOnboardingViewModel) {
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The title string is resolved once and remembered, so it keeps its first value for as long as
    // this composable stays in the composition.
    val warehouseText = remember { mutableStateOf(context.getString(R.string.warehouse_title_text)) }
    // keyboard may be null when no software keyboard controller is available, hence the safe call
    // on hide.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) { detectTapGestures(onTap = { keyboard?.hide() }) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // All-zero insets stop the app bar from adding its default system-bar padding, so it lays
        // out at its plain height.
        val windowInsets = WindowInsets(0, 0, 0, 0)
        // background comes before alpha in the modifier chain, so the blue backdrop stays opaque
        // while the bar's content fades with onboardingViewModel.alpha.
        CenterAlignedTopAppBar(
            title = {
                Text(text = warehouseText.value, modifier = Modifier.focusable()
                    .focusRequester(FocusRequester.Default)
                    .semantics { this.heading() },
                    color = Color.White, fontSize = 18.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily, lineHeight = 24.sp, style = MaterialTheme.typography.titleMedium)
            }, modifier = Modifier.background(color = PalletColor.costcoBlue).alpha(onboardingViewModel.alpha),
            windowInsets = windowInsets,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = PalletColor.costcoBlue)
        )
    }
}
