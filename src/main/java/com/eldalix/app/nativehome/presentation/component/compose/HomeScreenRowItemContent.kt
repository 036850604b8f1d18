/*
 * Renders one entry of the top-level row sequence as a RowComponent, acting as the item content
 * lambda a LazyColumn calls with an item scope and an index. Inputs fixed at construction are
 * passed through unchanged. Each call works out the current item, the next type in topComponents
 * and the size of that list.
 */
package com.eldalix.app.nativehome.presentation.component.compose

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.NativeHomeSegmentEntryVisibilityHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import java.util.Locale

/**
 * LazyColumn content lambda for the top-level row sequence.
 *
 * Captures all parameters at construction time.
 */
class HomeScreenRowItemContent(
    private val items: List<SdUiComponentType>,
    private val isLoginState: State<Boolean>,
    private val hasValidMembership: State<Boolean>,
    private val topComponents: ScreenSdUiComponentItemModel,
    private val clickHandler: NativeHomeComponentClickHandler,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val segmentEntryVisibilityHandler: NativeHomeSegmentEntryVisibilityHandler,
    private val accessibilityManager: AccessibilityManager,
    private val featureFlagHandler: FeatureFlagHandler,
    private val bottomNavigationBar: State<String>,
    private val isNavigatedToWebView: MutableState<Boolean>,
    private val productCarouselColors: ProductCarouselColors?,
    private val scrollState: MutableState<LazyListState>,
    private val onLocale: () -> Locale,
    private val canPlayVideo: MutableState<Boolean>?,
    private val currentTab: String?,
    private val disclaimerState: DisclaimerSheetState,
    private val favoriteProducts: Map<String, Boolean>,
) {
    /**
     * No position offset is computed here, unlike the nested variant. Reading scrollState.value
     * still makes the item recompose when that state changes.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // items must hold at least index + 1 entries, because indexing throws otherwise.
        val topComponent = items[index]
        // This is the full size of the topComponents type list. It is the same for every item and
        // is passed to RowComponent as its index.
        val markdownComponentsSize = topComponents.sdUiComponentTypes.size
        // getOrNull returns null when index is the last slot of the topComponents list, so the
        // final row gets no secondary type.
        val nextRowItem =
            topComponents.sdUiComponentTypes
                .getOrNull(index + 1)
        // A new empty markdown list is built on each composition, so markdown collected by one row
        // is not shared with any other row. scaffoldPositionIndex stays 0 for every top-level row.
        RowComponent(
            isLoginState = isLoginState,
            hasValidMemberShip = hasValidMembership,
            index = markdownComponentsSize,
            component = topComponent,
            secondaryType = nextRowItem,
            clickHandler = clickHandler,
            beaconHandler = beaconHandler,
            nativeHomeSegmentEntryVisibilityHandler = segmentEntryVisibilityHandler,
            markdownComponents = arrayListOf<HtmlMarkdownComponentModel>(),
            accessibilityManager = accessibilityManager,
            featureFlagHandler = featureFlagHandler,
            bottomNavigationBar = bottomNavigationBar,
            isNavigatedToWebView = isNavigatedToWebView,
            productCarouselColors = productCarouselColors,
            listState = scrollState.value,
            scaffoldPositionIndex = 0,
            onLocale = onLocale,
            isCheckboxEnabled = canPlayVideo,
            productSearchQuery = currentTab,
            disclaimerSheetState =
                disclaimerState,
            favoriteProducts = favoriteProducts,
        )
    }
}
