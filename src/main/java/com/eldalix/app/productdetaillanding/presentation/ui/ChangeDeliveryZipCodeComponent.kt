/*
 * Shows a full-width modal bottom sheet for changing the delivery zip code, with a blue title bar
 * and a body supplied by the caller. The body reports its progress through a callback, and the
 * component turns each reported state into a loading spinner, a dismissal, or a click event
 * written into the shared `MutableStateFlow`. A page-load event goes into that same flow when the
 * component first enters composition. The sheet is wrapped in a key built from orientation and
 * screen size, so its content is rebuilt when those change.
 */
package com.eldalix.app.productdetaillanding.presentation.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.view.WindowInsetsCompat
import com.eldalix.app.featurehelper.nativeproductdetaillanding.ProductDetailPageLandingHelper.ChangeDeliveryZipcodeUiState
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.presentation.component.CircularProgressIndicatorComponent
import com.eldalix.app.sdui.presentation.model.OnChangeDeliveryZipcodePageLoad
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateDeliveryZipcodeClickEvent
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * `onUiClickEventState` may be null, and then neither the page-load event nor the update-click
 * event is emitted. `changeDeliveryZipCodeComponentPdp` receives a callback, and the `when` block
 * below handles each state it reports.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeDeliveryZipCodeComponentPdp(
    changeDeliveryZipCodeComponentPdp: @Composable (onUpdated: (ChangeDeliveryZipcodeUiState) -> Unit) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>?,
    onDismiss: () -> Unit,
) {
    // `LaunchedEffect(Unit)` runs once when this composable enters composition, not on
    // recomposition. It sits outside `key(configKey)`, so a change of `configKey` does not fire it
    // again.
    LaunchedEffect(Unit) {
        onUiClickEventState?.value = OnChangeDeliveryZipcodePageLoad()
    }

    val configuration = LocalConfiguration.current
    // Key that changes with orientation or screen size, so the sheet is rebuilt on configuration changes
    val configKey = remember(
        configuration.orientation,
        configuration.screenWidthDp,
        configuration.screenHeightDp
    ) {
        "${configuration.orientation}-${configuration.screenWidthDp}-${configuration.screenHeightDp}"
    }

    val view = LocalView.current
    // The status-bar inset is read once, in pixels, because `remember` has no keys. It is 0 when
    // the view has no root window insets. It sits outside `key(configKey)`, so rebuilding the
    // sheet keeps this first value.
    val top = remember {
        view.rootWindowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
    }
    // Converts the pixel inset to dp using the current density. For example, 72 px at density 3.0
    // becomes 24 dp.
    val topPadding = with(LocalDensity.current) { top.toDp() }

    // Built for the header row. The blue background extends under the status bar, and the top
    // padding pushes the title below it.
    val modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .background(colorResource(id = R.color.Blue_Primary))
        .padding(top = topPadding)
    // Declared outside `key(configKey)`, so the spinner state survives a rebuild of the sheet.
    val isLoading = remember { mutableStateOf(false) }

    // `skipPartiallyExpanded = true` opens the sheet fully expanded, with no half-height state.
    // Like `isLoading`, this state sits outside the key and is shared across rebuilds.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Draws only while `isLoading` is true. `zIndex(1f)` draws it above the other children of the
    // `Column` it is placed in.
    val loadingIndicator: @Composable () -> Unit = {
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f),
                contentAlignment = Alignment.TopCenter
            ) {
                CircularProgressIndicatorComponent()
            }
        }
    }
    key(configKey) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // With `dragHandle = null` there is no grab bar, so the sheet closes through
            // `onDismissRequest` or the header close icon. Landscape adds `fillMaxWidth`, while
            // portrait passes a plain `Modifier`.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                modifier = if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) Modifier.fillMaxWidth() else Modifier,
                sheetState = sheetState,
                shape = RoundedCornerShape(dp_0),
                containerColor = PalletColor.white,
                dragHandle = null

            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .background(PalletColor.white)
                        .fillMaxSize()
                        .padding(bottom = 24.dp)
                        .semantics {
                            // Accessibility services use `paneTitle` to announce the pane.
                            // `isTraversalGroup` keeps focus traversal of the sheet's children
                            // together.
                            paneTitle = "ChangeDeliveryZipCode"
                            isTraversalGroup = true
                        }
                ) {
                    ChangeDeliveryZipCodeHeaderComponent(
                        modifier = modifier,
                        onDismiss
                    )
                    changeDeliveryZipCodeComponentPdp { searchState ->
                        when (searchState) {
                            // An error or idle state only hides the spinner and leaves the sheet
                            // open, so the user can try again.
                            ChangeDeliveryZipcodeUiState.OnZipcodeUpdationError, ChangeDeliveryZipcodeUiState.Idle -> {
                                isLoading.value = false
                            }

                            // On success the spinner is cleared before `onDismiss` closes the
                            // sheet.
                            ChangeDeliveryZipcodeUiState.OnZipCodeUpdated -> {
                                isLoading.value = false
                                onDismiss()
                            }

                            // Shows the spinner and writes the update-click event into the shared
                            // flow. The spinner stays until a later `Idle`, error or updated state
                            // arrives.
                            ChangeDeliveryZipcodeUiState.OnZipcodeUpdateClicked -> {
                                isLoading.value = true
                                onUiClickEventState?.value = OnUpdateDeliveryZipcodeClickEvent()
                            }
                        }

                    }
                    loadingIndicator()
                }
            }
        }
    }
}

/**
 * The empty body, null flow and no-op dismiss mean the preview emits no events and shows only the
 * header and sheet chrome.
 */
@Preview()
@Composable
fun ChangeDeliveryZipCodeComponentPdpPreview() {

    ChangeDeliveryZipCodeComponentPdp(
        {},
        null,
        {}
    )


}

/**
 * The caller's `modifier` supplies the row's background and status-bar padding. `onCrossClick` is
 * called when the close icon is tapped.
 */
@Composable
fun ChangeDeliveryZipCodeHeaderComponent(
    modifier: Modifier,
    onCrossClick: () -> Unit
) {
    // The lookup is null when the provider instance is null or has no entry for the key.
    val localizedIcon =
        PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()?.get(PDPKeys.CLOSE)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.CenterVertically),
            contentAlignment = Alignment.Center
        ) {
            // The title fills the width and is centered, so the close icon in the sibling `Box`
            // overlays its end. The explicit `fontSize`, `lineHeight` and `fontWeight` take
            // precedence over the values in `style`.
            Text(
                text = stringResource(R.string.change_delivery_location),
                modifier = Modifier
                    .padding(dp_8)
                    .focusable()
                    .fillMaxWidth()
                    .semantics { heading() }
                    .focusable(),
                color = PalletColor.white,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.titleMedium
            )
            // Aligning this `Box` to `CenterEnd` inside the parent `Box` places the close icon on
            // top of the title's right edge instead of beside it.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = if (localizedIcon.isNullOrEmpty()) {
                        stringResource(id = R.string.close)
                    } else {
                        localizedIcon
                    },
                    modifier = Modifier
                        .semantics {
                            // `Role.Button` makes screen readers announce the icon as a button.
                            // `clickable` comes after `padding` and `size`, so only the 24 dp icon
                            // area responds to taps, not the 16 dp end padding.
                            this.role = Role.Button
                        }
                        .padding(end = dp_16)
                        .size(dp_24)
                        .align(Alignment.Center)
                        .clickable { onCrossClick() },
                    tint = PalletColor.white
                )
            }
        }
    }
}
