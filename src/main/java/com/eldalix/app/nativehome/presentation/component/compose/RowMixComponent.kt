/*
 * Shows a pair of server-driven home components either side by side or stacked, depending on
 * whether isLargerViewport reports a larger viewport for the current configuration.
 * RowMixComponent picks the layout and gives each non-null slot to RowMixContent. RowMixContent
 * checks the component's runtime type and draws either an ad-set ad or a single-item carousel. The
 * same handlers, state holders and locale provider pass unchanged to both slots. Clicks from
 * either child component go to NativeHomeComponentClickHandler.onNativeHomeUIComponentClicked.
 */
package com.eldalix.app.nativehome.presentation.component.compose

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
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.component.adset.carousel.SingleItemCarouselComponent
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.util.isLargerViewport
import java.util.Locale

/**
 * Test tag set on the outer Column of RowMixComponent; it is internal, so tests in this module can
 * use it to find the whole two-slot block.
 */
internal const val TEST_TAG_STRIP_MIX_COMPONENT = "strip-mix-component"

/**
 * RowMixComponent display the two components
 * according to the viewport.
 *
 * @param rowComponent Pair of nullable [SdUiComponentType]; a null entry is not displayed.
 * @param clickHandler Handle Click Event [NativeHomeComponentClickHandler].
 * @param beaconHandler Handle Beacons Event [NativeComponentBeaconHandler].
 * @param accessibilityManager [AccessibilityManager] instance passed to the carousel component.
 * @param featureFlagHandler is a handler [FeatureFlagHandler] responsible for handling feature flag-related operations.
 * @param bottomNavigationBar is a handler [State<String>] containing observable state for bottom navigation bar related operations.
 * @param isNavigatedToWebView is a handler [MutableState<Boolean>] containing observable state for webview navigation related operations.
 * @param onLocale provides the current [Locale].
 */
@Composable
internal fun RowMixComponent(
    rowComponent: Pair<SdUiComponentType?, SdUiComponentType?>,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeComponentBeaconHandler,
    accessibilityManager: AccessibilityManager,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale
) {
    // The outer Column holds the shared horizontal padding and the test tag. Both the wide and the
    // narrow layouts are drawn inside it, so they always get the same side insets.
    Column(
        modifier = Modifier
            .testTag(TEST_TAG_STRIP_MIX_COMPONENT)
            .padding(horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The viewport check reads LocalConfiguration.current. A configuration change, such as a
        // rotation, recomposes this block and can switch it between the Row and Column layouts.
        val isLargerViewport: Boolean = isLargerViewport(LocalConfiguration.current)
        if (isLargerViewport) {
            // In the wide layout, both slots sit in one Row. A null entry still leaves its Box in
            // place, so the other component keeps its half and does not widen.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The first slot takes half of the Row's available width, and its end padding is
                // counted inside that half. With a 400dp Row, this Box measures 200dp, and its
                // content gets 200dp minus the spacer size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .padding(
                            end = dimensionResource(R.dimen.first_and_last_component_spacer_size)
                        )
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null first entry leaves this Box empty but still measured, so it keeps its
                    // width and end padding.
                    rowComponent.first?.let { componentType ->
                        RowMixContent(
                            componentType,
                            clickHandler,
                            beaconHandler,
                            accessibilityManager,
                            featureFlagHandler,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onLocale
                        )
                    }
                }
                // The Row measures children one after another, and fillMaxWidth(1f) fills whatever
                // width is left after the first Box. In the 400dp example, that is the other
                // 200dp, with the start padding inside it. Together the two paddings form the gap
                // between the components.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = dimensionResource(R.dimen.first_and_last_component_spacer_size)
                        )
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null second entry leaves this Box empty. Its width is still kept, so the
                    // first component does not move or grow.
                    rowComponent.second?.let { componentType ->
                        RowMixContent(
                            componentType,
                            clickHandler,
                            beaconHandler,
                            accessibilityManager,
                            featureFlagHandler,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onLocale
                        )
                    }
                }
            }
        } else {
            // In the narrow layout, the two slots stack vertically at full width, and each wraps
            // to its content's height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The bottom padding on this first Box is the vertical gap between the two
                // components. It applies even when rowComponent.first is null, so an empty first
                // slot still adds a gap of scaffold_spacer_size above the second component.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(R.dimen.scaffold_spacer_size)
                        )
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Same null rule as the wide layout: only a non-null first entry is drawn.
                    rowComponent.first?.let { componentType ->
                        RowMixContent(
                            componentType,
                            clickHandler,
                            beaconHandler,
                            accessibilityManager,
                            featureFlagHandler,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onLocale
                        )
                    }
                }
                // The second Box has no padding, so nothing is added below the last component.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only a non-null second entry is drawn; a null leaves a Box with no content.
                    rowComponent.second?.let { componentType ->
                        RowMixContent(
                            componentType,
                            clickHandler,
                            beaconHandler,
                            accessibilityManager,
                            featureFlagHandler,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onLocale
                        )
                    }
                }
            }
        }
    }
}

/**
 *
 * RowMixContent call the Adsetad or adset carousel component
 * according to the SdUiComponentType.
 *
 * @param type: SdUiComponentType
 * @param clickHandler Handle Click Event [NativeHomeComponentClickHandler].
 * @param beaconHandler Handle Beacons Event [NativeComponentBeaconHandler].
 * @param accessibilityManager [AccessibilityManager] instance passed to the carousel component.
 * @param featureFlagHandler is a handler [FeatureFlagHandler] responsible for handling feature flag-related operations.
 * @param bottomNavigationBar is a handler [State<String>] containing observable state for bottom navigation bar related operations.
 * @param isNavigatedToWebView is a handler [MutableState<Boolean>] containing observable state for webview navigation related operations.
 * @param onLocale provides the current [Locale].
 */
@Composable
internal fun RowMixContent(
    type: SdUiComponentType,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeComponentBeaconHandler,
    accessibilityManager: AccessibilityManager,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale
) {
    // The runtime type decides which component is drawn. A type that is neither
    // AdSetAdSdUiComponentType nor SingleItemCarouselSdUiComponentType draws nothing, and no error
    // is raised.
    if (type is AdSetAdSdUiComponentType) {
        // The value is cast to AdSetAdComponentModel, so a type that passes the check above must
        // also be that model. The click lambda passes the component type and data to clickHandler
        // without changing them. This branch gets no accessibilityManager or bottomNavigationBar.
        AdSetAdComponent(
            data = type as AdSetAdComponentModel,
            onUiClickHandler = { componentType, data ->
                clickHandler.onNativeHomeUIComponentClicked(
                    componentType,
                    data
                )
            },
            beaconHandler = beaconHandler,
            featureFlagHandler = featureFlagHandler,
            onLocale = onLocale,
            isNavigatedToWebView = isNavigatedToWebView
        )
    } else if (type is SingleItemCarouselSdUiComponentType) {
        // The carousel branch also casts, here to SingleItemCarouselComponentModel, and needs the
        // same type rule. Unlike the ad branch, it also gets the accessibilityManager and the
        // bottomNavigationBar state. Its clicks go to clickHandler in the same way as the ad
        // branch.
        SingleItemCarouselComponent(
            type as SingleItemCarouselComponentModel,
            onLocale = onLocale,
            onUiClickHandler = { componentType, data ->
                clickHandler.onNativeHomeUIComponentClicked(
                    componentType,
                    data
                )
            },
            featureFlagHandler = featureFlagHandler,
            accessibilityManager = accessibilityManager,
            beaconHandler = beaconHandler,
            bottomNavigationBar = bottomNavigationBar,
            isNavigatedToWebView = isNavigatedToWebView
        )
    }
}
