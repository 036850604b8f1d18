/*
 * Renders one server-driven UI component by matching its concrete model type to a composable, most
 * of which get horizontal screen padding and are skipped when their model reports empty. Child
 * click callbacks mostly go through onClick, which writes an OnSduiComponentClick into the shared
 * onUiClickEventState StateFlow. The button set and markdown branches write link, analytics or
 * category-page events to that same flow instead. Category ad sets go through
 * AdSetCategoryComponents, which picks a layout from viewport size and display options and may
 * pair the current model with nextComponent. The two mapping extensions turn category facet filter
 * items into a button set, so search results can supply the category button slider.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.FilterComponentModel
import com.eldalix.app.nativesearch.presentation.model.FilterItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.OnClickNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnLinkClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnLoadCategoryItemWebPageEvent
import com.eldalix.app.nativesearch.presentation.model.OnMarketingLinkClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnReportAnalyticsButtonClick
import com.eldalix.app.nativesearch.presentation.model.OnSduiComponentClick
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.removeCriteoFilterSpecialCharacters
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.StripMixComponent
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.component.adset.admultiitem.AdMultiItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.carousel.SingleItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.AdSetCategoryComponent
import com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.AdSetCategoryComponentLandscape
import com.eldalix.app.sdui.presentation.component.adset.category.frequentlyviewed.FrequentlyViewedCategoriesComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightad.FeatureHighlightAdComponent
import com.eldalix.app.sdui.presentation.component.bulletdetailcard.BulletDetailCardComponent
import com.eldalix.app.sdui.presentation.component.buttonslider.CategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.component.programcard.header.ProgramCardComponent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetSdUiComponentDisplayOptions
import com.eldalix.app.sdui.presentation.model.adset.category.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.isNotEmpty
import com.eldalix.app.sdui.util.getSizeModifier
import com.eldalix.app.sdui.util.isLargerViewport
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * Dispatches a single component to its renderer. nextComponent is only forwarded to the
 * AdSetCategory branch, and filterComponentModel is only read by the ButtonSet branch. The State
 * and MutableState holders are passed down unread, so the children observe them. The two
 * MutableStateFlows are written by click callbacks, and whoever owns them must collect them to
 * react to clicks.
 */
@Composable
fun SdUiItemComponent(
    component: SdUiComponentType,
    nextComponent: SdUiComponentType?,
    filterComponentModel: FilterComponentModel? = null,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoginState: State<Boolean>,
    hasValidMembership : State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    maxHeightRowHandler: MaxHeightRowHandler,
    onClickNetworkEventState : MutableStateFlow<OnClickNetworkEvent>,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
) {
    // The context is used only to look up the accessibility service below.
    val context = LocalContext.current
    // Passed to AdSetCategoryComponents, where the viewport size chooses the layout.
    val configuration = LocalConfiguration.current
    // The lookup is remembered with no key, so it runs once while this call site stays in
    // composition, not on every recomposition. The unchecked cast throws if the service comes back
    // null or of another type.
    val accessibilityManager = remember {
        context.getSystemService(
            Context.ACCESSIBILITY_SERVICE,
        ) as AccessibilityManager
    }
    // A when used as a statement with no else branch, so any component type not listed here
    // renders nothing.
    when (component) {
        is RowMixComponentModel -> {
            // The row model renders its nested rowComponent. There is no emptiness check here, and
            // clicks are not routed into onUiClickEventState.
            component.rowComponent.StripMixComponent(
                beaconHandler = beaconHandler,
                accessibilityManager = accessibilityManager,
                featureFlagHandler = featureFlagHandler,
                bottomNavigationBar = bottomNavigationBar,
                isNavigatedToWebView = isNavigatedToWebView,
            )
        }

        is AdComponentModel -> {

            // Size comes from the ad type, and padding is chained after it. In Compose this insets
            // the content inside the sized area rather than enlarging it.
            val modifier = Modifier.getSizeModifier(adType = component.adType)
                .padding(
                    horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                )

            // The Box carries the sized and padded modifier, because AdComponent is not given a
            // modifier here.
            Box(modifier = modifier) {
                // Like every onClick-based branch, this one ignores the action type the child
                // reports and forwards only the component type.
                AdComponent(
                    adComponentModel = component,
                    onUiClick = { uiActionEnumType, nativeComponentType ->
                        onClick(nativeComponentType, onUiClickEventState)
                    },
                    sslCheckBeaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }

        is AdMultiItemCarouselComponentModel -> {
            // An empty carousel model emits nothing, so it takes up no space in the list.
            if (component.isNotEmpty()) {
                AdMultiItemCarouselComponent(
                    adMultiItemCarouselComponentModel = component,
                    onUiClick = { uiActionEnumType, nativeComponentType ->
                        onClick(nativeComponentType, onUiClickEventState)
                    },
                    nativeComponentBeaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }

        is FrequentlyViewedCategoriesComponentModel -> {
            // Same emptiness guard; padding is applied through the child's own modifier rather
            // than a wrapping Box.
            if (component.isNotEmpty()) {
                FrequentlyViewedCategoriesComponent(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                    ),
                    frequentlyViewedCategoriesComponentModel = component,
                    onUiClick = { uiActionEnumType, nativeComponentType ->
                        onClick(nativeComponentType, onUiClickEventState)
                    },
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }

        is AdSetAdComponentModel -> {
            // Empty ad-set models render nothing.
            if (component.isNotEmpty()) {
                AdSetAdComponent(
                    adSetAdComponentModel = component,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                    ),
                    onUiClick = { uiActionEnumType, nativeComponentType ->
                        onClick(nativeComponentType, onUiClickEventState)
                    },
                    nativeComponentBeaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }

        is AdSetCategoryComponentModel -> {
            // Only the current model is checked for emptiness. The next component is forwarded
            // unchecked and is cast later only in the landscape case.
            if (component.isNotEmpty()) {
                AdSetCategoryComponents(
                    configuration = configuration,
                    adSetCategoryComponentModel = component,
                    stripNextComponent = nextComponent,
                    accessibilityManager = accessibilityManager,
                    onUiClickEventState = onUiClickEventState,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }

        is SingleItemCarouselComponentModel -> {
            // The padding modifier is built only after the emptiness check, so empty models
            // produce no layout at all.
            if (component.isNotEmpty()) {
                val modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                )
                // Unlike the other ad branches, this carousel also receives the accessibility
                // manager and the bottom navigation state.
                SingleItemCarouselComponent(
                    component = component,
                    modifier = modifier,
                    onUiClick = { actionEnumType, nativeComponentType ->
                        onClick(nativeComponentType, onUiClickEventState)
                    },
                    nativeComponentBeaconHandler = beaconHandler,
                    accessibilityManager = accessibilityManager,
                    featureFlagHandler = featureFlagHandler,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }

        is FeatureHighlightComponentModel -> {
            // Remembered with the component as key, so the list is rebuilt when a different
            // component is composed at this call site. Every element must be a
            // FeatureHighLightAdComponentModel or the cast throws. A null list becomes empty and
            // renders nothing.
            val featureHighlightAds = remember(component) {
                component.featureHighlightAds?.map { model ->
                    model as FeatureHighLightAdComponentModel
                } ?: emptyList()
            }
            // Because of the remembered mapping above, both a null list and an empty list end here
            // and render nothing.
            if (featureHighlightAds.isNotEmpty()) {

                // The highlight component gets no beacon handler or feature flags, only the click
                // callback.
                FeatureHighlightAdComponent(
                    adComponentModel = featureHighlightAds,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                    ),
                    onUiClick = { uiActionEnumType, nativeComponentType ->
                        onClick(nativeComponentType, onUiClickEventState)

                    },
                )
            }

        }

        is ProductMultiItemCarouselComponentModel -> {
            if (component.isNotEmpty()) {
                    // This is the only branch given login state, membership state, the network
                    // click flow, the locale provider and the max-height row handler. No
                    // horizontal padding is added here.
                    ProductSlider(
                        productCarouselComponentType = component,
                        sslCheckBeaconHandler = beaconHandler,
                        productSliderHandler = maxHeightRowHandler,
                        isLogin = isLoginState,
                        isValidMembership = hasValidMembership,
                        onUiClickEventState = onUiClickEventState,
                        onClickNetworkEventState = onClickNetworkEventState,
                        onLocale = onLocale,
                    )
            }
        }

        is ProgramCardComponentModel -> {
            // The program card gets a bare Modifier, so it has no horizontal padding, unlike most
            // sibling branches.
            if (component.isNotEmpty()) {
                ProgramCardComponent(
                    modifier = Modifier,
                    onUiClickEvent = { alUiClickEventType, nativeComponentType ->
                        onClick(nativeComponentType, onUiClickEventState)

                    },
                    component = component,
                )
            }
        }

        is BulletDetailCardSdUiComponentType -> {
            // A nested match: only the BulletDetailCardComponentModel subtype renders, and any
            // other subtype of this type renders nothing.
            when (component) {
                is BulletDetailCardComponentModel -> {

                    // focusable(false) keeps the wrapper itself out of focus traversal, so focus
                    // lands only on the card's own content.
                    val modifier = Modifier.focusable(false).padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                    )
                    // A Box wrapper is used because the card composable is not given a modifier.
                    Box(modifier = modifier) {
                        BulletDetailCardComponent(component = component, onUiClick = { uiActionEnumType, nativeComponentType ->
                            onClick(nativeComponentType, onUiClickEventState)

                        })
                    }
                }
            }
        }
        is ButtonSetComponentType -> {
            // As with bullet cards, only ButtonSetComponentModel renders, and other button set
            // subtypes produce nothing.
            when(component){
                is ButtonSetComponentModel -> {
                    // Keeps only groups whose facetKey is "item_category" and whose item list is
                    // non-empty. A null filter model, a null group list or no matching group gives
                    // an empty list.
                    val filters = filterComponentModel?.filterGroupComponentModel?.filter {
                        it.facetKey == "item_category" && !it.filterItemComponentModel.isNullOrEmpty()
                    } ?: emptyList()

                    // Flattens the kept groups in order. For example, groups with 3 and 2 items
                    // give 5 items, the first group's items first.
                    val filterItemComponentModel = ArrayList<FilterItemComponentModel>()
                    // The ?: fallback cannot be reached for kept groups because the filter already
                    // excluded null lists, but it keeps the call well-typed.
                    filters.forEach { group ->
                        filterItemComponentModel.addAll(group.filterItemComponentModel ?: emptyList())
                    }

                    // Buttons come from the search result's category facet only when the dynamic button set is enabled
                    val mappedButtonSetComponent =  if(component.enableDynamicButtonSetBasedOnSearchResult == true) filterItemComponentModel.mapToButtonSetComponent() else component
                    // The mapped set supplies the buttons shown. The original component is passed
                    // as the first argument and is used in the callbacks, so analytics and the
                    // dynamic flag still come from the server model, not the mapped one.
                    mappedButtonSetComponent.CategoryButtonSliderComponent(
                        component,
                        actionHandler = {url ->
                        onUiClickEventState.value = OnLinkClickEvent(url = url)
                    },
                        enrichedAnalyticsData = {button ->
                            onUiClickEventState.value = OnReportAnalyticsButtonClick(
                                buttonSetComponentModel =component,
                                buttonComponentModel = button
                            )
                            if (button.isExternalSite != true) {
                                // Each assignment below replaces the StateFlow value. A collector
                                // that has not resumed between them sees only the last one, which
                                // is always the navigation event.
                                var url = button.url.toString()
                                val textLabel = button.title
                                if (component.enableDynamicButtonSetBasedOnSearchResult == null) {
                                    onUiClickEventState.value = OnLinkClickEvent(url = url)
                                }
                                // Worked cases: when the flag is true, the final value is
                                // OnLoadCategoryItemWebPageEvent. When it is false or null, the
                                // value ends as OnLinkClickEvent with the button URL.
                                if (component.enableDynamicButtonSetBasedOnSearchResult == true) {
                                    // The button title goes through
                                    // removeCriteoFilterSpecialCharacters before being sent as the
                                    // label. The URL is sent unchanged.
                                    onUiClickEventState.value = OnLoadCategoryItemWebPageEvent(
                                        url = url,
                                        label = textLabel.removeCriteoFilterSpecialCharacters(),
                                    )
                                } else {
                                    onUiClickEventState.value = OnLinkClickEvent(url = url)
                                }
                            }
                        }
                    )

                }
            }
        }

        is MarkdownTextComponentModel -> {
            // Markdown text is wrapped and kept out of focus, in the same way as bullet cards.
            val modifier = Modifier.focusable(false).padding(
                horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
            )
            Box(modifier = modifier) {
                // The text is drawn all black and not clickable, and body clicks are a no-op. Only
                // link taps emit an event, carrying the link as a string.
                MarkdownTextComponent(
                    text = component.text,
                    isClickable = false,
                    textColor = Color.Black,
                    linkColor = Color.Black,
                    headingColor = Color.Black,
                    boldColor = Color.Black,
                    italicColor = Color.Black,
                    bulletColor = Color.Black,
                    codeColor = Color.Black,
                    onClick = {},
                    onLinkClick = {link ->
                        onUiClickEventState.value = OnMarketingLinkClickEvent(link = link.toString())
                }
                )

            }
        }
    }
}



/**
 * Copies only label into title and meta into meta. Every other ButtonComponentModel property is
 * left unset here.
 */
fun FilterItemComponentModel.mapToButtonComponent(): ButtonComponentModel =
    ButtonComponentModel(
        title = this.label,
        meta = this.meta,
    )

/**
 * The receiver is nullable. A null list gives discoverButton null, while an empty list gives an
 * empty discoverButton list. The caller above always passes a non-null ArrayList.
 */
fun List<FilterItemComponentModel>?.mapToButtonSetComponent(): ButtonSetComponentModel {

    return ButtonSetComponentModel(
       discoverButton = this?.map { filterItem ->
           filterItem.mapToButtonComponent()
        },
    )
}

/**
 * Chooses how a category ad set is laid out. On a larger viewport, Center draws one padded
 * component, and Left draws a landscape pair using the following component as the end list. Any
 * other display option on a larger viewport renders nothing. On smaller viewports the display
 * option is ignored.
 */
@Composable
private fun AdSetCategoryComponents(
    configuration: Configuration,
    adSetCategoryComponentModel: AdSetCategoryComponentModel,
    stripNextComponent: SdUiComponentType?,
    accessibilityManager: AccessibilityManager,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
) {
    if (configuration.isLargerViewport()) {
        if (adSetCategoryComponentModel.displayOptions == AdSetSdUiComponentDisplayOptions.Center) {
            AdSetCategoryComponent(
                adSetCategoryComponentModel = adSetCategoryComponentModel,
                onUiClick = { uiActionEnumType, nativeComponentType ->
                    onClick(nativeComponentType, onUiClickEventState)
                },
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                ),
                accessibilityManager = accessibilityManager,
                bottomNavigationBar = bottomNavigationBar,
                isNavigatedToWebView = isNavigatedToWebView,
            )
        } else if (adSetCategoryComponentModel.displayOptions == AdSetSdUiComponentDisplayOptions.Left) {
            // The safe cast gives null when there is no next component or it is of another type,
            // so the end list passed to the landscape layout is null.
            val nextAdSetCategory = stripNextComponent as? AdSetCategoryComponentModel
            AdSetCategoryComponentLandscape(
                adSetCategoryComponentModelStartListWide = adSetCategoryComponentModel,
                adSetCategoryComponentModelEndListWide = nextAdSetCategory,
                accessibilityManager = accessibilityManager,
                onUiClick = { uiActionEnumType, nativeComponentType ->
                    onClick(nativeComponentType, onUiClickEventState)
                },
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                ),
                bottomNavigationBar = bottomNavigationBar,
                isNavigatedToWebView = isNavigatedToWebView,
            )
        }
    } else {
        // The smaller-viewport path always uses the single-column component, whatever the display
        // option is.
        AdSetCategoryComponent(
            adSetCategoryComponentModel = adSetCategoryComponentModel,
            onUiClick = { uiActionEnumType, nativeComponentType ->
                onClick(nativeComponentType, onUiClickEventState)
            },
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
            ),
            accessibilityManager = accessibilityManager,
            bottomNavigationBar = bottomNavigationBar,
            isNavigatedToWebView = isNavigatedToWebView,
        )
    }
}

/**
 * Shared click sink for most branches. It replaces the StateFlow's current value, which StateFlow
 * skips when the new value equals the old one. So whether a repeated click on the same component
 * re-emits depends on how OnSduiComponentClick defines equality.
 */
private fun onClick(
    nativeComponentType: SdUiComponentType,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
) {
    onUiClickEventState.value =
        OnSduiComponentClick(
            nativeComponentType = nativeComponentType,
        )
}
