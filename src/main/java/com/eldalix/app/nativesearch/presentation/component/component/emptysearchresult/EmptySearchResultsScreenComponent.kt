/*
 * Builds the empty-search-results screen as one LazyColumn inside a Scaffold. The column shows
 * either an app header or an announcement ad plus header section, then the empty-result message,
 * an optional product carousel, up to four optional groups of server-driven components and a
 * closing spacer. One DisclaimerSheetState is created here and passed to the header, the carousel
 * and every component row, so all of them open the same disclaimer sheet. Most clicks are reported
 * by writing events into the shared MutableStateFlows; only the warehouse-location tap uses a
 * plain callback.
 */
package com.eldalix.app.nativesearch.presentation.component.component.emptysearchresult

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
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
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_49
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Composes the whole screen; the order of the item calls below is the on-screen scroll order. A
 * null announcementAd, productCarousel, screenModel or componentsModel group adds no item for it.
 * useAppHeader picks which top section is shown.
 */
@Composable
fun EmptySearchResultsScreenComponent(
    onClickWarehouseLocation: () -> Unit,
    announcementAd: AnnouncementAdComponentModel?,
    productCarousel: ProductMultiItemCarouselComponentModel?,
    beaconHandler: NativeComponentBeaconHandler,
    // HEADER PARAMS
    isLoginState: State<Boolean>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    stringsMap: Map<String, String>,
    onLocale: () -> Locale,
    screenModel: ScreenSdUiComponentModel?,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    useAppHeader: Boolean,
    hasValidMemberShip: State<Boolean>,
    componentsModel: ScreenSdUiComponentModel? = null,
    favoriteProducts: Map<String, Boolean>
) {

    // Height of the announcement ad, updated when it is laid out
    var scrollPosition by remember { mutableStateOf(0f) }
    // The object overrides none of NestedScrollConnection's methods, so it keeps the interface
    // defaults, which consume no scroll or fling. remember keeps the same instance across
    // recompositions.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
        }
    }

    // Created once per composition and shared by the bottom sheet and every child below. A
    // separate state per child would leave the sheet unable to respond to clicks inside those
    // children.
    val disclaimerSheetState = rememberDisclaimerState()

    // Only the content slot is used; its paddingValues are applied to the LazyColumn so the list
    // stays inside the scaffold's bounds.
    Scaffold { paddingValues ->

        DisclaimerBottomSheetWrapperComposable(state = disclaimerSheetState, onUiClickEventState = onUiClickEventState)

        LazyColumn(
            modifier = Modifier
                .nestedScroll(nestedScrollConnection) // Apply nested scroll
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // When true, only the AppHeaderComponent is shown, and only if screenModel is
            // non-null. The announcement ad and EmptouHeaderSection appear only when it is false.
            if (useAppHeader) {
                screenModel?.also {
                    item {
                        AppHeaderComponent(
                            screen = it,
                            onUiClickEventState = onUiClickEventState,
                            isLoginState = isLoginState,
                            hasValidMembership = hasValidMemberShip,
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
            } else {
                announcementAd?.also {
                    item {
                        // This mutates the ad model passed in by the caller and marks it as
                        // sitting at position 0, every time this item is composed.
                        it.scaffoldPositionIndex = 0
                        // Inside this lambda `it` is the ad's LayoutCoordinates and no longer the
                        // ad model, so the size read here is the ad's laid-out size.
                        val modifier = Modifier.onGloballyPositioned {
                            // Stores the height in pixels after each layout pass; for example, an
                            // ad laid out 300 px tall sets scrollPosition to 300f.
                            scrollPosition = it.size.height.toFloat()
                        }
                        // The first callback argument is ignored. Here `it` again refers to the ad
                        // model, because this lambda names its own parameters. isExternalSite
                        // selects which event type wraps the model before it is written into the
                        // shared click flow.
                        AnnouncementAdComponent(modifier, it) { _, isExternalSite ->
                            if (isExternalSite) {
                                onUiClickEventState.value = OnAnnouncementExternalSiteAdClickEvent(it)
                            } else {
                                onUiClickEventState.value = OnAnnouncementAdClickEvent(it)
                            }
                        }
                    }
                }
                item {
                    EmptouHeaderSection()
                }
            }


            // Always present in both header modes. The warehouse callback is passed by position as
            // the second argument.
            item {
                SearchEmptyResultContainer(stringsMap = stringsMap, onClickWarehouseLocation)
            }

            item {
                Box {
                    // The Box item is always added, but it stays empty when the carousel is null
                    // or has a null or empty product list.
                    if (!productCarousel?.products.isNullOrEmpty()) {
                        productCarousel?.also {
                            // favoriteProducts.toMutableMap() builds a new map on each
                            // recomposition. Changes the slider makes to that map do not reach the
                            // caller's favoriteProducts.
                            ProductSlider(
                                component = it,
                                beaconHandler = beaconHandler,
                                isLoginState = isLoginState,
                                hasValidMemberShip = hasValidMemberShip,
                                onUiClickEventState = onUiClickEventState,
                                onClickNetworkEventState = onClickNetworkEventState,
                                onLocale = onLocale,
                                featureFlagHandler = featureFlagHandler,
                                favoriteProducts = favoriteProducts.toMutableMap(),
                                disclaimerSheetState = disclaimerSheetState
                            )
                        }
                    }
                }
            }

            // Each entry in a group becomes one lazy item that renders that entry's
            // sdUiComponentTypes through SdUiComponents. The groups follow in this order: home,
            // top, ingrid and bottom components.
            componentsModel?.homeComponents?.let { item ->
                items(item.size) { index ->
                    val sdUiComponentType: List<SdUiComponentType> = item[index].sdUiComponentTypes
                    SdUiComponents(
                        components = sdUiComponentType,
                        onUiClickEventState,
                        isLoginState,
                        beaconHandler,
                        featureFlagHandler,
                        onClickNetworkEventState,
                        bottomNavigationBar,
                        isNavigatedToWebView,
                        onLocale,
                        hasValidMemberShip,
                        disclaimerSheetState,
                        favoriteProducts
                    )
                }
            }
            // Top components are placed after home components, even though the name suggests
            // otherwise. This follows the same one-item-per-entry pattern.
            componentsModel?.topComponents?.let { item ->
                items(item.size) { index ->
                    val sdUiComponentType: List<SdUiComponentType> = item[index].sdUiComponentTypes
                    SdUiComponents(
                        components = sdUiComponentType,
                        onUiClickEventState,
                        isLoginState,
                        beaconHandler,
                        featureFlagHandler,
                        onClickNetworkEventState,
                        bottomNavigationBar,
                        isNavigatedToWebView,
                        onLocale,
                        hasValidMemberShip,
                        disclaimerSheetState,
                        favoriteProducts
                    )
                }
            }
            // Ingrid components come third, built the same way from each entry's component types.
            componentsModel?.ingridComponents?.let { item ->
                items(item.size) { index ->
                    val sdUiComponentType: List<SdUiComponentType> = item[index].sdUiComponentTypes
                    SdUiComponents(
                        components = sdUiComponentType,
                        onUiClickEventState,
                        isLoginState,
                        beaconHandler,
                        featureFlagHandler,
                        onClickNetworkEventState,
                        bottomNavigationBar,
                        isNavigatedToWebView,
                        onLocale,
                        hasValidMemberShip,
                        disclaimerSheetState,
                        favoriteProducts
                    )
                }
            }
            // Bottom components are the last server-driven group, just before the closing spacer.
            componentsModel?.bottomComponents?.let { item ->
                items(item.size) { index ->
                    val sdUiComponentType: List<SdUiComponentType> = item[index].sdUiComponentTypes
                    SdUiComponents(
                        components = sdUiComponentType,
                        onUiClickEventState,
                        isLoginState,
                        beaconHandler,
                        featureFlagHandler,
                        onClickNetworkEventState,
                        bottomNavigationBar,
                        isNavigatedToWebView,
                        onLocale,
                        hasValidMemberShip,
                        disclaimerSheetState,
                        favoriteProducts
                    )
                }
            }

            // Always the final item, so the list ends with dp_49 of empty space whatever groups
            // are present.
            item {
                Spacer(Modifier.height(dp_49))
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewZeroSearchResultsScreen() {
    MaterialTheme {
    }
}

/**
 * Renders one list of component types in sequence, with a dp_16 spacer before each one. Each
 * component also receives the component after it, so it can adjust to what follows.
 */
@Composable
fun SdUiComponents(
    components: List<SdUiComponentType>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoginState: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
    hasValidMemberShip: State<Boolean>,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {
    // The index is needed only for the one-ahead lookup of the next component.
    components.forEachIndexed() { index, it ->
        Spacer(Modifier.height(dp_16))
        // components.getOrNull(index + 1) gives null for the last element. For [A, B, C], A gets
        // B, B gets C and C gets null.
        SdUiItemComponent(
            component = it,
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
            favoriteProducts = favoriteProducts,
            disclaimerSheetState = disclaimerSheetState
        )
        // Ad-set types get a second dp_16 spacer after them. For [A, AdSet, B] the sequence is:
        // spacer, A, spacer, AdSet, spacer, spacer, B.
        if (it is AdSetAdSdUiComponentType) {
            Spacer(Modifier.height(dp_16))
        }
    }
}
