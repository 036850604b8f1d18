/*
 * Lays out a pair of server-driven UI components as one strip, choosing a side-by-side or stacked
 * arrangement from the current configuration. Each non-null half of the pair is wrapped in its own
 * Box and rendered through RowMixContent. Both halves get the same handlers, states and locale
 * callback. A null half is skipped, so the strip can show two, one or no components. The outer
 * Column carries the test tag and the horizontal padding for both layouts.
 */
package com.eldalix.app.sdui.presentation.component

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.util.isLargerViewport
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * Set on the outer Column, so UI tests can find the strip whichever layout branch is chosen.
 */
const val TEST_TAG_STRIP_MIX_COMPONENT = "strip-mix-component"

/**
 * Shows the two components of [rowComponent] side by side on larger viewports
 * and stacked one above the other otherwise.
 */
@Composable
fun StripMixComponent(
    modifier: Modifier = Modifier,
    rowComponent: Pair<SdUiComponentType?, SdUiComponentType?>,
    beaconHandler: NativeComponentBeaconHandler,
    accessibilityManager: AccessibilityManager,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale
) {
    // The padding sits outside both branches, so the row and the stacked column share the same
    // horizontal inset.
    Column(
        modifier = modifier
            .testTag(TEST_TAG_STRIP_MIX_COMPONENT)
            .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Read from LocalConfiguration.current, so a configuration change recomposes this and can
        // switch between the Row and Column branches; a true result selects the side-by-side Row.
        val isDeviceLandscape = isLargerViewport(LocalConfiguration.current)
        if (isDeviceLandscape) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val rowComponentFirst = rowComponent.first
                if (rowComponentFirst != null) {
                    // fillMaxWidth(0.5f) claims half of the Row's width, and the end padding
                    // leaves a spacer inside that half; for example, in a 1000 px row the first
                    // box is 500 px including its padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .padding(
                                end = dimensionResource(id = R.dimen.first_and_last_component_spacer_size)
                            )
                            .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Arguments are positional, so their order must match RowMixContent's
                        // parameters, where isNavigatedToWebView comes before onUiClickEventState,
                        // unlike this function's own parameter order.
                        RowMixContent(
                            rowComponentFirst,
                            beaconHandler,
                            accessibilityManager,
                            featureFlagHandler,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onUiClickEventState,
                            onLocale
                        )
                    }
                }
                val rowComponentSecond = rowComponent.second
                if (rowComponentSecond != null) {
                    // A Row measures a child without weight against the width left by earlier
                    // children, so fillMaxWidth(1.0f) takes the remaining 500 px in the example
                    // above, or the whole row when the first component is null. The start padding
                    // mirrors the first box's end padding, giving a gap of twice
                    // first_and_last_component_spacer_size between them.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(
                                start = dimensionResource(id = R.dimen.first_and_last_component_spacer_size)
                            )
                            .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        RowMixContent(
                            rowComponentSecond,
                            beaconHandler,
                            accessibilityManager,
                            featureFlagHandler,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onUiClickEventState,
                            onLocale
                        )
                    }
                }
            }
        } else {
            // Stacked layout: both boxes span the full width and size their height to their
            // content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val rowComponentFirst = rowComponent.first
                if (rowComponentFirst != null) {
                    // The bottom padding separates the first component from the second; it is
                    // applied even when the second component is null.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(id = R.dimen.scaffold_spacer_size))
                            .wrapContentHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        RowMixContent(
                            rowComponentFirst,
                            beaconHandler,
                            accessibilityManager,
                            featureFlagHandler,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onUiClickEventState,
                            onLocale
                        )
                    }
                }
                val rowComponentSecond = rowComponent.second
                if (rowComponentSecond != null) {
                    // No padding here, so the strip ends at the second component's bottom edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Both halves are given the same handler and state instances, so whatever
                        // RowMixContent does with them is shared across the strip rather than kept
                        // per component.
                        RowMixContent(
                            rowComponentSecond,
                            beaconHandler,
                            accessibilityManager,
                            featureFlagHandler,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onUiClickEventState,
                            onLocale
                        )
                    }
                }
            }
        }
    }
}
