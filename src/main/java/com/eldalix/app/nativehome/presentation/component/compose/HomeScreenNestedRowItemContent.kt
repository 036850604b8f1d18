/*
 * Renders one entry of a nested row list as a RowComponent, acting as the item content lambda a
 * LazyColumn calls with an item scope and an index. All inputs are fixed at construction. Each
 * call picks the item at the index and looks one slot ahead in the column component's own type
 * list. It also works out a flat position across the whole home screen from the parent column's
 * place and the announcement shift. The markdown list, states and handlers are passed through
 * unchanged, so every nested item hands RowComponent the same mutable objects.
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
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import java.util.Locale

/**
 * LazyColumn content lambda for nested row items inside a column component.
 *
 * Captures all parameters at construction time.
 *
 * @param isAnnouncementReadingDelegate When true, the component position is shifted by one.
 */
class HomeScreenNestedRowItemContent(
    private val items: List<SdUiComponentType>,
    private val isLoginState: State<Boolean>,
    private val hasValidMembership: State<Boolean>,
    private val markdownComponentsSize: Int,
    private val component: ScreenSdUiComponentItemModel,
    private val clickHandler: NativeHomeComponentClickHandler,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val segmentEntryVisibilityHandler: NativeHomeSegmentEntryVisibilityHandler,
    private val markdownComponents: MutableList<HtmlMarkdownComponentModel>,
    private val accessibilityManager: AccessibilityManager,
    private val featureFlagHandler: FeatureFlagHandler,
    private val bottomNavigationBar: State<String>,
    private val isNavigatedToWebView: MutableState<Boolean>,
    private val productCarouselColors: ProductCarouselColors?,
    private val scrollState: MutableState<LazyListState>,
    private val homeScreenComponent: ScreenSdUiComponentModel,
    private val parentIndex: Int,
    private val onLocale: () -> Locale,
    private val canPlayVideo: MutableState<Boolean>?,
    private val currentTab: String?,
    private val disclaimerState: DisclaimerSheetState,
    private val favoriteProducts: Map<String, Boolean>,
    private val isAnnouncementReadingDelegate: MutableState<Boolean>,
) {
    /**
     * isAnnouncementReadingDelegate and scrollState are read as values inside this composable, so
     * the item recomposes when either state changes and the position and list state stay current.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Indexing throws if index is outside items, so items must be the list whose size was
        // given to the LazyList as its item count.
        val topComponent = items[index]
        // This lookup uses component.sdUiComponentTypes rather than items. getOrNull returns null
        // past the end, so the last slot gets a null secondaryType instead of an exception.
        val nextRowItem =
            component.sdUiComponentTypes
                .getOrNull(index + 1)
        // Position is shifted by one while an announcement is being read.
        val accessibilityOffset = if (isAnnouncementReadingDelegate.value) 1 else 0
        // Counts every child type in the home components placed before this parent column, which
        // is where this column's children start in flat order. With parentIndex 0, take returns
        // nothing and the sum is 0. For example, if the earlier parents hold 3 and 4 types and
        // parentIndex is 2, the sum is 7.
        val totalComponentsBefore =
            homeScreenComponent.homeComponents
                .take(parentIndex)
                .sumOf { it.sdUiComponentTypes.size }
        // index receives markdownComponentsSize, not the item index. scaffoldPositionIndex adds
        // the earlier-children total, the announcement shift and the item index. Continuing the
        // example with a shift of 1 and index 1 gives 7 + 1 + 1 = 9.
        RowComponent(
            isLoginState = isLoginState,
            hasValidMemberShip = hasValidMembership,
            index = markdownComponentsSize,
            component = topComponent,
            secondaryType = nextRowItem,
            clickHandler = clickHandler,
            beaconHandler = beaconHandler,
            nativeHomeSegmentEntryVisibilityHandler = segmentEntryVisibilityHandler,
            markdownComponents = markdownComponents,
            accessibilityManager = accessibilityManager,
            featureFlagHandler = featureFlagHandler,
            bottomNavigationBar = bottomNavigationBar,
            isNavigatedToWebView = isNavigatedToWebView,
            productCarouselColors = productCarouselColors,
            listState = scrollState.value,
            scaffoldPositionIndex = totalComponentsBefore + accessibilityOffset + index,
            onLocale = onLocale,
            isCheckboxEnabled = canPlayVideo,
            productSearchQuery = currentTab,
            disclaimerSheetState =
                disclaimerState,
            favoriteProducts = favoriteProducts,
        )
    }
}
