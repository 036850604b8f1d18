/*
 * Renders a server-driven section: a header, then a scrollable row of tabs, then the content
 * components of the selected tab. Tabs are first cut down to those holding at least one non-empty
 * component of a known type. The selected index lives in remembered Compose state and is pulled
 * back into range whenever that list shrinks. Clicking a tab updates the index, writes the
 * position into the shared model and publishes an OnTabSectionTabEvent to onUiClickHandler. That
 * is the same flow the child components write their click events to. Each child gets the subset of
 * the caller's handlers and state it takes.
 */
package com.eldalix.app.sdui.presentation.component.scrollabletab

import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.AdMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategorySdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SourceUiType
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.component.adset.admultiitem.AdMultiItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.carousel.SingleItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.AdSetCategoryComponents
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.productslider.ProductSlider
import com.eldalix.app.sdui.presentation.component.sduicomponent.onClick
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnTabSectionSingleItemCarouselComponentModelEvent
import com.eldalix.app.sdui.presentation.model.OnTabSectionTabAdMultiItemCarouselComponentModelEvent
import com.eldalix.app.sdui.presentation.model.OnTabSectionTabAdSetAdComponentModelEvent
import com.eldalix.app.sdui.presentation.model.OnTabSectionTabEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.util.dimenToSp
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * favoriteProducts is copied with toMutableMap for ProductSlider on each composition, so changes
 * made through that copy do not reach the caller's map. ProductSlider also gets a new
 * MutableStateFlow seeded with DefaultOnClickNetworkEvent each time, not one supplied by the
 * caller.
 */
@Composable
fun ScrollableTabRowComponent(
    modifier: Modifier = Modifier,
    scrollableTabModel: ScrollableTabModel,
    configuration: Configuration,
    type: SdUiComponentType?,
    accessibilityManager: AccessibilityManager,
    bottomNavigationBar: State<String>,
    onUiClickHandler: MutableStateFlow<OnUiClickEvent>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    onLocale: () -> Locale,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts : Map<String, Boolean>
) {
    // Held with remember rather than saved state, so it starts again at the first tab (0) whenever
    // this composable re-enters composition. It indexes filteredTabItems, not tab_composer, so its
    // value refers to positions after filtering.
    val selectedTabIndex = remember { mutableStateOf(0) }
    // A tab is kept when any of its components is one of the six known types and reports
    // isNotEmpty. Unknown types count as false here, so a tab whose components are all of unknown
    // types is dropped entirely. The list is rebuilt on every recomposition.
    val filteredTabItems = scrollableTabModel.tab_composer.filter { it ->
        it.components.any { component ->
            when (component) {
                is ProductMultiItemCarouselSdUiComponentType -> (component as ProductMultiItemCarouselComponentModel).isNotEmpty()
                is AdSetAdSdUiComponentType -> (component as AdSetAdComponentModel).isNotEmpty()
                is AdSetCategorySdUiComponentType -> (component as AdSetCategoryComponentModel).isNotEmpty()
                is SingleItemCarouselSdUiComponentType -> (component as SingleItemCarouselComponentModel).isNotEmpty()
                is AdMultiItemCarouselSdUiComponentType -> (component as AdMultiItemCarouselComponentModel).isNotEmpty()
                is AdSdUiComponentType -> (component as AdComponentModel).isNotEmpty()
                else -> false
            }
        }

    }

    // With no tab left, the whole section renders nothing, including the header.
    if(filteredTabItems.isNotEmpty()){
        // Example: a selection of 4 while only 3 tabs survive filtering becomes 2, the last tab.
        // This keeps the indicator lookup and the selectedTab access below inside the list bounds.
        if (selectedTabIndex.value > filteredTabItems.lastIndex) selectedTabIndex.value = filteredTabItems.lastIndex
        Column(
            modifier = modifier,
        ) {
            // The section header is drawn once above the tab row and uses the same tab_text color
            // as the tab labels.
            Text(
                text = scrollableTabModel.header_title,
                modifier = Modifier.semantics {
                    // Screen readers hear the title followed by the heading level, for example
                    // "Weekly offers, level 2".
                    contentDescription = scrollableTabModel.header_title +", level 2"
                },
                fontSize = dimenToSp(R.dimen.ad_set_heading_text_size),
                color = colorResource(id = R.color.tab_text),
                lineHeight = dimenToSp(R.dimen.ad_set_heading_line_height),
                fontFamily = LocalCostcoTypography.current.fontFamily,
            )
            // Remembered so that the same requester stays attached to the tab row across
            // recompositions. Each tab click calls requestFocus on it, moving focus back to the
            // row.
            val focusRequester = remember {
                FocusRequester()
            }

            // An edgePadding of 0 lets the first tab sit flush with the row's start edge instead
            // of being inset.
            ScrollableTabRow(
                modifier = Modifier.padding(top = 8.dp)
                    .focusRequester(focusRequester)
                    ,
                selectedTabIndex =  selectedTabIndex.value,
                backgroundColor = Color.White,
                edgePadding = 0.dp,
                contentColor = PalletColor.gray20,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedTabIndex.value])
                            .fillMaxWidth()
                            .height(2.dp),
                        color = colorResource(id = R.color.filter_blue)
                    )
                },
                tabs = {
                    filteredTabItems.forEachIndexed { index, item ->
                        val isSelected = selectedTabIndex.value == index
                        // Only the selected tab gets a filled rounded background from
                        // MaterialTheme.shapes.small. The others stay transparent, so the
                        // indicator and bold text are not the only selection cues.
                        val backgroundColor = if (isSelected) {
                            colorResource(id = R.color.tab_background)
                        } else {
                            Color.Transparent
                        }
                        // This local modifier shadows the function's modifier parameter inside the
                        // loop. clearAndSetSemantics replaces the Tab's own semantics with the
                        // single description built below.
                        val modifier = Modifier
                            .background(backgroundColor, shape = MaterialTheme.shapes.small)
                            .clearAndSetSemantics {
                                // Example: the second of three visible tabs, titled Deals and
                                // currently selected, reads "Deals, tab, 2 of 3, selected". The
                                // count uses index + 1 and the filtered size, so hidden tabs are
                                // never counted.
                                contentDescription = buildString{
                                    append("${item.tabTitle}, tab, ${index + 1} of ${filteredTabItems.size}")
                                    if (selectedTabIndex.value == index) {
                                        append(", selected") // Append ", selected" if this tab is selected
                                    }
                                }
                            }

                        // The order inside onClick matters. The index is set first so the row and
                        // content recompose to the new tab. The position is written into the
                        // shared scrollableTabModel before the event wraps that model, so the
                        // receiver sees the clicked index. Assigning to a StateFlow's value emits
                        // only when the new event is not equal to the current one.
                        Tab(
                            modifier = modifier,
                            selected = selectedTabIndex.value == index,
                            onClick = {
                                selectedTabIndex.value = index
                                focusRequester.requestFocus()
                                scrollableTabModel.position = index
                                onUiClickHandler.value = OnTabSectionTabEvent(scrollableTabModel)
                            }
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // Padding is set on the start, top and end only, so the label sits
                                // without extra space below it inside the tab.
                                Text(
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        top = 8.dp,
                                        end = 16.dp
                                    ),
                                    text = item.tabTitle,
                                    color = colorResource(id = R.color.tab_text),
                                    fontSize = 14.sp,
                                    fontWeight = if (selectedTabIndex.value == index) {
                                        // Selection is shown both by the indicator and by
                                        // switching the label to bold; unselected tabs use the
                                        // regular weight.
                                        PalletFontWeight.bold
                                    } else {
                                        PalletFontWeight.regular
                                    },
                                    fontFamily = LocalCostcoTypography.current.fontFamily,

                                )
                            }
                        }
                    }
                }
            )
            // Padding on a Spacer adds an 8dp vertical gap between the tab row and the selected
            // tab's content.
            Spacer(modifier = Modifier.padding(top = 8.dp))

            // This is in range because the list is non-empty and the index is pulled back to the
            // last tab above whenever the list shrinks.
            val selectedTab = filteredTabItems[selectedTabIndex.value]

            // This filter differs from the tab filter above. Unknown types pass here (else ->
            // true), but they then fall to else -> {} below and draw nothing. In effect, only
            // non-empty components of the six known types render, in the order the tab lists them.
            selectedTab.components.filter { component ->
                when (component) {
                    is ProductMultiItemCarouselSdUiComponentType -> (component as ProductMultiItemCarouselComponentModel).isNotEmpty()
                    is AdSetAdSdUiComponentType -> (component as AdSetAdComponentModel).isNotEmpty()
                    is AdSetCategorySdUiComponentType -> (component as AdSetCategoryComponentModel).isNotEmpty()
                    is SingleItemCarouselSdUiComponentType -> (component as SingleItemCarouselComponentModel).isNotEmpty()
                    is AdMultiItemCarouselSdUiComponentType -> (component as AdMultiItemCarouselComponentModel).isNotEmpty()
                    is AdSdUiComponentType -> (component as AdComponentModel).isNotEmpty()
                    else -> true
                }
            }.forEach { component ->
                when (component) {
                    is ProductMultiItemCarouselSdUiComponentType -> ProductSlider(
                        component = component as ProductMultiItemCarouselComponentModel,
                        beaconHandler = beaconHandler,
                        isLoginState = isLoginState,
                        hasValidMemberShip = hasValidMemberShip,
                        onUiClickEventState = onUiClickHandler,
                        onClickNetworkEventState = MutableStateFlow(DefaultOnClickNetworkEvent),
                        onLocale = onLocale,
                        featureFlagHandler = featureFlagHandler,
                        disclaimerSheetState = disclaimerSheetState,
                        favoriteProducts = favoriteProducts.toMutableMap()
                    )

                    is AdSetAdSdUiComponentType -> AdSetAdComponent(
                        data = component as AdSetAdComponentModel,
                        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                        onUiClickHandler = { _, sduiComponentType ->
                            onUiClickHandler.value=OnTabSectionTabAdSetAdComponentModelEvent(component)
                            sduiComponentType.onClick(onUiClickHandler)
                        },
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale=onLocale
                    )

                    is AdSetCategorySdUiComponentType -> AdSetCategoryComponents(
                        configuration = configuration,
                        stripComponent = component as AdSetCategoryComponentModel,
                        type = type,
                        accessibilityManager = accessibilityManager,
                        onUiClickEventState = onUiClickHandler,
                        bottomNavigationBar = bottomNavigationBar,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView)

                    is SingleItemCarouselSdUiComponentType -> {
                        // Like the ad set ad and multi-item carousel branches, this one first
                        // publishes a tab-section event wrapping its model, then lets the clicked
                        // item's own onClick write to the same flow. A collector may therefore see
                        // only the second value if both land before it collects. The AdComponent
                        // branch skips the wrapping event and passes SourceUiType.TabSection to
                        // onClick instead.
                        SingleItemCarouselComponent(
                            model = component as SingleItemCarouselComponentModel,
                            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                            onUiClickHandler = { _, sduiComponentType ->
                                onUiClickHandler.value=OnTabSectionSingleItemCarouselComponentModelEvent(component)
                                sduiComponentType.onClick(onUiClickHandler)
                            },
                            beaconHandler = beaconHandler,
                            accessibilityManager = accessibilityManager,
                            featureFlagHandler = featureFlagHandler,
                            bottomNavigationBar = bottomNavigationBar,
                            isNavigatedToWebView = isNavigatedToWebView,
                            onLocale=onLocale
                        )
                    }

                    is AdMultiItemCarouselSdUiComponentType -> AdMultiItemCarouselComponent(
                        data = component as AdMultiItemCarouselComponentModel,
                        beaconHandler = beaconHandler,
                        onUiClickHandler = { _, sduiComponentType ->
                            onUiClickHandler.value=OnTabSectionTabAdMultiItemCarouselComponentModelEvent(component)
                            sduiComponentType?.onClick(onUiClickHandler)
                        },
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale = onLocale
                    )

                    is AdSdUiComponentType -> AdComponent(
                        data = component as AdComponentModel,
                        onUiClickHandler = { _, sduiComponentType ->
                            sduiComponentType?.onClick(onUiClickHandler,SourceUiType.TabSection)
                        },
                        beaconHandler = beaconHandler,
                        featureFlagHandler= featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale = onLocale
                    )

                    else -> {}
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ScrollableTabRowComponentPreview() {
    MaterialTheme {
    }
}
