/*
 * Builds the Compose screen shown when a search returns no results. A Scaffold hosts a disclaimer
 * bottom sheet and one LazyColumn whose items are stacked in order: the app header or an
 * announcement ad, the empty-result message, an optional product carousel, the server-driven
 * landing components, and a trailing spacer. Every child gets the same click-event flows, login
 * and membership state, and the one disclaimer sheet state created here, so each click lands in
 * the flows the caller observes. SdUiComponents lays out one list of server-driven component types
 * with spacing and is used for both landing component groups.
 */
package com.eldalix.app.productlisting.presentation.component.component.emptysearchresult

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.announcementad.AnnouncementAdComponent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerBottomSheetWrapperComposable
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.rememberDisclaimerState
import com.eldalix.app.sdui.presentation.component.productslider.ProductSlider
import com.eldalix.app.sdui.presentation.component.sduicomponent.AppHeaderComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementExternalSiteAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingSduiComponentModel
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_16

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each nullable model controls one optional section: when productCarousel, announcementAd,
 * screenComponent or productLanding is null, that section is left out and the rest of the column
 * still renders.
 */
@Composable
internal fun EmptySearchResultsScreenComponent(
    onClickWarehouseLocation: () -> Unit,
    productCarousel: ProductMultiItemCarouselComponentModel?,
    beaconHandler: NativeComponentBeaconHandler,
    isLoginState: State<Boolean>,
    hasValidMembership: State<Boolean>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    stringsMap: Map<String, String>,
    onLocale: () -> Locale,
    announcementAd: AnnouncementAdComponentModel?,
    screenComponent: ScreenSdUiComponentModel?,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    showAppHeader: Boolean,
    productLanding: ProductLandingSduiComponentModel? = null,
    favoriteProducts: Map<String, Boolean>
) {

    // Remembered so that the same connection object survives recomposition. Each override returns
    // the interface default, which consumes nothing, so attaching the connection leaves the
    // LazyColumn's scrolling as it would be without it.
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                return super.onPreScroll(available, source)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                return super.onPostScroll(consumed, available, source)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return super.onPreFling(available)
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return super.onPostFling(consumed, available)
            }
        }
    }

    // Holds the announcement ad's last measured height in pixels. It starts at 0f until the first
    // layout pass; an ad laid out 180 px tall stores 180f.
    val announcementAdHeight = remember { mutableStateOf(0f) }

    // One sheet state is shared by the sheet wrapper, the header, the carousel and every
    // server-driven item, so whichever of them opens a disclaimer opens this single sheet.
    val disclaimerSheetState = rememberDisclaimerState()
    Scaffold(
        content = { paddingValues ->
            DisclaimerBottomSheetWrapperComposable(state = disclaimerSheetState, onUiClickEventState = onUiClickEventState)
            LazyColumn(
                modifier = Modifier
                    .nestedScroll(connection)
                    .fillMaxSize()
                    .padding(paddingValues = paddingValues)
            ) {
                // The header and the announcement ad exclude each other. When showAppHeader is
                // true the ad is skipped even if it is non-null. If screenComponent is also null
                // in that case, neither the header nor the ad appears.
                if (showAppHeader) {
                    if (screenComponent != null) {
                        item {
                            AppHeaderComponent(
                                screen = screenComponent,
                                onUiClickEventState = onUiClickEventState,
                                isLoginState = isLoginState,
                                hasValidMembership = hasValidMembership,
                                beaconHandler = beaconHandler,
                                featureFlagHandler = featureFlagHandler,
                                onClickNetworkEventState = onClickNetworkEventState,
                                bottomNavigationBar = bottomNavigationBar,
                                isNavigatedToWebView = isNavigatedToWebView,
                                onLocale = onLocale,
                                disclaimerSheetState = disclaimerSheetState,
                                favoriteProducts = favoriteProducts
                            )
                        }
                    }
                } else if (announcementAd != null) {
                    item {
                        // This runs on every composition of the item and marks the ad as sitting
                        // at the top position of the column.
                        announcementAd.scaffoldPositionIndex = 0
                        AnnouncementAdComponent(
                            modifier = Modifier.onGloballyPositioned { layout ->
                                announcementAdHeight.value = layout.size.height.toFloat()
                            },
                            model = announcementAd,
                            clickHandler = { componentModel, isExternalComponent ->
                                onUiClickEventState.value = if (isExternalComponent) {
                                    // The componentModel argument is ignored, and
                                    // isExternalComponent alone picks the event type. Because this
                                    // writes to a StateFlow, an event equal to the current value
                                    // does not trigger a new emission.
                                    OnAnnouncementExternalSiteAdClickEvent(announcement = announcementAd)
                                } else {
                                    // Non-external clicks are reported as an in-app announcement
                                    // click that carries the same ad model.
                                    OnAnnouncementAdClickEvent(announcement = announcementAd)
                                }

                            }
                        )
                        // Adds 15dp of space between the ad and the empty-result message below it.
                        Spacer(modifier = Modifier.height(height = dp_15))
                    }
                }

                // The empty-result message always appears, whatever the optional inputs are, and
                // it is wired to the warehouse-location callback.
                item {
                    SearchEmptyResultContainer(
                        stringsMap = stringsMap,
                        onClickWarehouseLocation = onClickWarehouseLocation,
                    )
                }

                item {
                    Box(contentAlignment = Alignment.TopStart) {
                        // A null products list makes the safe call return null, and null == true
                        // is false, so both a null list and an empty list hide the slider. The Box
                        // item stays in the column either way, empty when hidden.
                        if (productCarousel != null && productCarousel.products?.isNotEmpty() == true) {
                            // Arguments are positional up to the false flag, so their order must
                            // match ProductSlider's parameter order. toMutableMap hands the slider
                            // a new map copy on each recomposition, which keeps the caller's
                            // favorites map untouched by anything the slider does to its copy.
                            ProductSlider(
                                productCarousel,
                                beaconHandler,
                                isLoginState,
                                hasValidMembership,
                                onUiClickEventState,
                                onClickNetworkEventState,
                                false,
                                onLocale = onLocale,
                                featureFlagHandler = featureFlagHandler,
                                disclaimerSheetState = disclaimerSheetState,
                                favoriteProducts = favoriteProducts.toMutableMap()
                            )
                        }
                    }
                }

                // Each ingrid entry becomes one lazy item, found by its index. No keys are given,
                // so the items are identified by position. A null group adds no items, and so does
                // an empty group.
                productLanding?.ingridComponents?.let { components ->
                    items(components.size) { index ->
                        SdUiComponents(
                            components[index].sdUiComponentTypes,
                            onUiClickEventState,
                            isLoginState,
                            beaconHandler,
                            featureFlagHandler,
                            onClickNetworkEventState,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onLocale,
                            hasValidMembership,
                            disclaimerSheetState,
                            favoriteProducts
                        )
                    }
                }

                // The bottom components come after the ingrid ones and are rendered in exactly the
                // same way.
                productLanding?.bottomComponents?.let { components ->
                    items(components.size) { index ->
                        SdUiComponents(
                            components[index].sdUiComponentTypes,
                            onUiClickEventState,
                            isLoginState,
                            beaconHandler,
                            featureFlagHandler,
                            onClickNetworkEventState,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            onLocale,
                            hasValidMembership,
                            disclaimerSheetState,
                            favoriteProducts
                        )
                    }
                }

                // Leaves 70dp of empty scroll space after the last component.
                item {
                    Spacer(Modifier.height(70.dp))
                }
            }
        },
    )
}

/**
 * The preview wraps nothing inside MaterialTheme, so it renders a blank surface.
 */
@Preview(showBackground = true)
@Composable
fun PreviewZeroSearchResultsScreen() {
    MaterialTheme {
    }
}

/**
 * Renders the components in list order. Each one gets a 16dp spacer before it, and ad-set ads get
 * a second 16dp spacer after them. For a list [A, ad, C] the output is 16dp, A, 16dp, ad, 16dp,
 * 16dp, C, so the ad and C are separated by 32dp.
 */
@Composable
fun SdUiComponents(
    components: List<SdUiComponentType>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoginState: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
    hasValidMemberShip: State<Boolean>,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {

    // An empty list emits nothing, not even a spacer.
    components.forEachIndexed { index, componentModel ->
        Spacer(Modifier.height(dp_16))
        // Each item receives its successor, or null for the last item, so it can adapt to the
        // component below it. isDisclaimerShown is a new mutableStateOf(true) that is not
        // remembered, so it resets to true on every recomposition.
        SdUiItemComponent(
            component = componentModel,
            nextComponent = components.getOrNull(index + 1),
            onUiClickEventState = onUiClickEventState,
            isLoginState = isLoginState,
            hasValidMembership = hasValidMemberShip,
            beaconHandler = beaconHandler,
            featureFlagHandler = featureFlagHandler,
            onClickNetworkEventState = onClickNetworkEventState,
            bottomNavigationBar = bottomNavigationBar,
            isNavigatedToWebView = isNavigatedToWebView,
            onLocale = onLocale,
            isDisclaimerShown = mutableStateOf(true),
            disclaimerSheetState = disclaimerSheetState,
            favoriteProducts = favoriteProducts
        )

        // add spacing for ad card
        if (componentModel is AdSetAdSdUiComponentType) {
            // This spacer stacks with the next component's leading spacer, which puts 32dp below
            // each ad-set ad. An ad that comes last gets only this 16dp.
            Spacer(Modifier.height(dp_16))
        }
    }
}
