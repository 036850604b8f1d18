/*
 * Renders server-driven UI component models as Jetpack Compose content, choosing a composable by
 * each model's runtime type. AppHeaderComponent walks a screen's top component groups and calls
 * SdUiItemComponent once per entry, passing the entry that follows it in the same group as
 * nextComponent. SdUiItemComponent reads the context, configuration and accessibility manager
 * once, builds remembered click callbacks, and then a single when statement hands the model and
 * those callbacks to the matching composable. User actions are reported by assigning event objects
 * to the shared onUiClickEventState MutableStateFlow, most often through the onClick extension at
 * the end, which wraps the component in OnSduiComponentClick. Segment-based entries call
 * SdUiItemComponent again for their child, and any unlisted type renders nothing.
 */
package com.eldalix.app.sdui.presentation.component.sduicomponent

import android.content.Context
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryComponentType
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.SourceUiType
import com.eldalix.app.sdui.presentation.component.StripMixComponent
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.component.adset.admultiitem.AdMultiItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.adsetforegroundbackgroundbannergroup.AdSetForegroundBackgroundBannerGroupComponent
import com.eldalix.app.sdui.presentation.component.adset.carousel.SingleItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.AdSetCategoryComponents
import com.eldalix.app.sdui.presentation.component.adset.category.frequentlyviewed.FrequentlyViewedCategoriesComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightad.FeatureHighlightAdComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.ImageWithLegendViewComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurevariant.FeatureVariantCardComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.generalvariant.GeneralVariantCardComponent
import com.eldalix.app.sdui.presentation.component.announcementad.AnnouncementAdComponent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.bulletaccordion.BulletDetailAccordionComponent
import com.eldalix.app.sdui.presentation.component.bulletdetailcard.BulletDetailCardComponent
import com.eldalix.app.sdui.presentation.component.buttonslider.CategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.component.couponcard.CouponCardCategoryHeading
import com.eldalix.app.sdui.presentation.component.couponcard.CouponCardProduct
import com.eldalix.app.sdui.presentation.component.productconcierge.ProductConciergeComponent
import com.eldalix.app.sdui.presentation.component.productslider.ProductSlider
import com.eldalix.app.sdui.presentation.component.productslider.SingleProductCardComponent
import com.eldalix.app.sdui.presentation.component.programcard.header.ProgramCardComponent
import com.eldalix.app.sdui.presentation.component.scrollabletab.ScrollableTabRowComponent
import com.eldalix.app.sdui.presentation.component.segmentbasedentry.SegmentBasedEntryComponent
import com.eldalix.app.sdui.presentation.component.textbuilder.TextBuilderComponent
import com.eldalix.app.sdui.presentation.component.textsection.TextSectionComponent
import com.eldalix.app.sdui.presentation.component.tieredoffercard.TieredOfferCardComponent
import com.eldalix.app.sdui.presentation.component.webview.HtmlMarkdownComponent
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.OnButtonSetButtonClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetDynamicButtonEnabledClickEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnImageWithLegendItemClickEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEventFeatureCard
import com.eldalix.app.sdui.presentation.model.OnMarketingLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnReportAnalyticsButtonClick
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.buttonsetcomponent.mapToButtonSetComponent
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightAdV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ImageWithLegendComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardCategoryHeadingModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import com.eldalix.app.sdui.util.getSizeModifier
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_6
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stacks the screen's topComponents into one column, top-aligned and start-aligned. Only the
 * filter model and the shared state holders are forwarded, so every entry rendered here gets
 * SdUiItemComponent's defaults for showSingleProduct, isCompact, couponConfiguration, isFeatured
 * and the search flags.
 */
@Composable
fun AppHeaderComponent(
    screen: ScreenSdUiComponentModel?,
    filterModel: FilterComponentModel? = null,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoginState: State<Boolean>,
    hasValidMembership: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {
    // A bare Modifier is used here, so this column adds no size, padding or background; spacing
    // between entries comes only from the per-item bottom padding below.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null screen or null topComponents renders an empty column. nextComponent is looked up
        // only inside the same group, so for a group [A, B, C], A receives B, B receives C, and C
        // receives null because getOrNull(3) is out of range. Each entry gets dp_16 of bottom
        // padding, applied before the component's own modifiers.
        screen?.topComponents?.forEach { item ->
            item.sdUiComponentTypes.forEachIndexed { index, it ->
                SdUiItemComponent(
                    modifier = Modifier.padding(bottom = dp_16),
                    component = it,
                    nextComponent = item.sdUiComponentTypes.getOrNull(index + 1),
                    filterModel = filterModel,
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
    }
}

/**
 * Renders one component model and sends the user's actions to onUiClickEventState. It can also
 * send them to onClickNetworkEventState, through the product cards. nextComponent lets a component
 * such as a category strip or tab row react to the entry that follows it. The remaining flags are
 * passed to only some branches, so a flag has an effect only for the model types whose branch
 * reads it.
 */
@Composable
fun SdUiItemComponent(
    modifier: Modifier = Modifier,
    id: String? = null,
    component: SdUiComponentType,
    nextComponent: SdUiComponentType? = null,
    filterModel: FilterComponentModel? = null,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoginState: State<Boolean>,
    hasValidMembership: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
    showSingleProduct: Boolean = false,
    isCompact: Boolean = false,
    couponConfiguration: NativeCouponConfiguration? = null,
    isDisclaimerShown: MutableState<Boolean>? = mutableStateOf(true),
    isFeatured: Boolean = false,
    isSearchResult: Boolean? = false,
    isOverridden: Boolean? = false,
    disclaimerSheetState: DisclaimerSheetState = DisclaimerSheetState.DEFAULT_STATE,
    favoriteProducts: Map<String, Boolean> = mapOf()
) {
    // The context is needed only to look up the accessibility system service below.
    val context = LocalContext.current
    // Screen configuration is forwarded only to the category and scrollable-tab components.
    val configuration = LocalConfiguration.current
    // remember has no key, so the service is fetched once for this call site and is reused across
    // recompositions instead of being looked up on each recomposition.
    val accessibilityManager: AccessibilityManager = remember {
        // getSystemService returns a platform object, and the hard cast assumes the accessibility
        // service is present; a null result would make this cast throw.
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    // This is the default click handler used by most branches. It ignores the component type enum,
    // skips a null model, and reports a non-null model as OnSduiComponentClick with
    // SourceUiType.Default. It is keyed on the flow, so the same lambda instance survives
    // recomposition and child composables are not given a new callback each time.
    val onComponentClick = remember(onUiClickEventState) {
        { _: SDUIComponentTypeEnum, data: SdUiComponentType? ->
            data?.onClick(onUiClickEventState)
            // The safe call data?.onClick yields Unit?, so an explicit Unit makes the lambda
            // return Unit, which is the type the handlers expect.
            Unit
        }
    }
    // The components take the bottom bar as State<String>; a null value reads as "".
    val bottomNavigationBarText: State<String> = remember(bottomNavigationBar) {
        // derivedStateOf reads bottomNavigationBar.value inside its block, so readers of this
        // state recompose when the source string changes. It is keyed on the State object itself,
        // so it is rebuilt only when the caller passes a different holder.
        derivedStateOf { bottomNavigationBar.value.orEmpty() }
    }
    // Video playback state for the cards that can play video.
    val canPlayVideo = remember { mutableStateOf(true) }
    // Kotlin takes the first branch whose type check passes. If a model implements more than one
    // of the listed types, its position in this list decides which composable draws it. Types that
    // match no branch fall through to the empty else, and nothing is drawn for them.
    when (component) {
        is RowMixComponentModel -> {
            // The row mix takes only its inner rowComponent and the non-null bottom bar text; it
            // receives the raw flow rather than the shared click callback.
            StripMixComponent(
                modifier = modifier,
                rowComponent = component.rowComponent,
                beaconHandler = beaconHandler,
                accessibilityManager = accessibilityManager,
                featureFlagHandler = featureFlagHandler,
                bottomNavigationBar = bottomNavigationBarText,
                onUiClickEventState = onUiClickEventState,
                isNavigatedToWebView = isNavigatedToWebView,
                onLocale = onLocale
            )
        }

        is AdComponentModel -> {
            // The caller's modifier comes first, then a size chosen from the ad's adType, then the
            // home-screen horizontal padding, so the padding is applied inside that size.
            Box(
                modifier = modifier.getSizeModifier(component.adType)
                    .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                contentAlignment = Alignment.TopStart
            ) {
                // Ad clicks go through the default handler, so they are always reported with
                // SourceUiType.Default.
                AdComponent(
                    data = component,
                    onUiClickHandler = onComponentClick,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale
                )
            }
        }

        is AdMultiItemCarouselComponentModel -> {
            // The banner group model drawn behind and in front of the carousel is read from the
            // carousel model itself.
            val backgroundForegroundBannerComponentModel = component.backgroundForegroundBannerComponentModel
            // This maps the banner group's clicks to a source type. CampaignButtonAdComponentType
            // is reported as SourceUiType.CampaignButton, CampaignBannerAdSetComponentType as
            // SourceUiType.CampaignBanner, and every other enum value as Default. A null model is
            // skipped in all three cases.
            val onMultiItemClick = remember(onUiClickEventState) {
                { componentTypeEnum: SDUIComponentTypeEnum, data: SdUiComponentType? ->
                    when (componentTypeEnum) {
                        // For example, a campaign button tap produces OnSduiComponentClick(data,
                        // SourceUiType.CampaignButton).
                        SDUIComponentTypeEnum.CampaignButtonAdComponentType ->
                            data?.onClick(onUiClickEventState, SourceUiType.CampaignButton)
                        SDUIComponentTypeEnum.CampaignBannerAdSetComponentType ->
                            data?.onClick(onUiClickEventState, SourceUiType.CampaignBanner)
                        else -> data?.onClick(onUiClickEventState)
                    }
                    // As with the default handler, the explicit Unit makes the lambda return Unit
                    // and not the Unit? produced by the when statement.
                    Unit
                }
            }
            // The group wraps the carousel as a slot. Clicks on the carousel items use
            // onComponentClick and so are always tagged Default; only the group's own banner and
            // button clicks go through onMultiItemClick.
            AdSetForegroundBackgroundBannerGroupComponent(
                modifier = modifier,
                foregroundBackgroundBannerComponentModel = backgroundForegroundBannerComponentModel,
                contentItem = {
                        AdMultiItemCarouselComponent(
                            data = component,
                            onUiClickHandler = onComponentClick,
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            isNavigatedToWebView = isNavigatedToWebView,
                            onLocale = onLocale
                        )
                },
                onUiClickHandler = onMultiItemClick,
                beaconHandler = beaconHandler,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                onLocale = onLocale
            )
        }

        is FrequentlyViewedCategoriesComponentModel -> {
            // When the model is empty, nothing is composed at all, so the modifier and its padding
            // take no space.
            if (component.isNotEmpty()) {
                // The accessibility manager is passed along for the category tiles; clicks use the
                // default handler.
                FrequentlyViewedCategoriesComponent(
                    modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                    model = component,
                    onUiClickHandler = onComponentClick,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    accessibilityManager = accessibilityManager
                )
            }
        }

        is AdSetAdComponentModel -> {
            // Same emptiness guard as above: an empty ad set leaves no gap in the layout.
            if (component.isNotEmpty()) {
                // isCompact is fixed to false for this component rather than taken from this
                // function's isCompact parameter.
                AdSetAdComponent(component, modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)), onUiClickHandler = onComponentClick, beaconHandler = beaconHandler, featureFlagHandler = featureFlagHandler, isNavigatedToWebView = isNavigatedToWebView, isCompact = false, onLocale = onLocale)
            }
        }

        is AdSetCategoryComponentModel -> {
            // An empty category strip composes nothing.
            if (component.isNotEmpty()) {
                // The strip receives the following entry as type, so it can adapt to what is
                // rendered after it. enabled takes the nullable isSearchResult, which defaults to
                // false.
                AdSetCategoryComponents(
                    modifier = modifier,
                    configuration = configuration,
                    stripComponent = component,
                    type = nextComponent,
                    accessibilityManager = accessibilityManager,
                    onUiClickEventState = onUiClickEventState,
                    bottomNavigationBar = bottomNavigationBarText,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    enabled = isSearchResult
                )
            }
        }

        is SingleItemCarouselComponentModel -> {
            // The carousel is composed only when its model reports itself as non-empty.
            if (component.isNotEmpty()) {
                // This branch gets both the accessibility manager and the non-null bottom bar
                // text, alongside the default click handler.
                SingleItemCarouselComponent(
                    model = component,
                    modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                    onUiClickHandler = onComponentClick,
                    beaconHandler = beaconHandler,
                    accessibilityManager = accessibilityManager,
                    featureFlagHandler = featureFlagHandler,
                    bottomNavigationBar = bottomNavigationBarText,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale
                )
            }
        }

        is FeatureHighlightComponentModel -> {
            // filterIsInstance keeps only FeatureHighLightAdComponentModel entries and drops
            // nulls, and orEmpty turns a null list into an empty one. remember has no key, so the
            // filtered list is computed once for this call site and kept across recompositions.
            val list = remember {
                component.featureHighlightAds.orEmpty().filterIsInstance<FeatureHighLightAdComponentModel>()
            }
            // When no entry survives the filter, nothing is drawn.
            if (list.isNotEmpty()) {
                // The highlight ads share the default click handler.
                FeatureHighlightAdComponent(
                    featureHighlightList = list,
                    modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                    onUiClickHandler = onComponentClick
                )
            }
        }

        is ProductMultiItemCarouselComponentModel -> {
            // An empty product carousel composes nothing, including its banner background.
            if (component.isNotEmpty()) {
                // This collapses the nullable flag: only an explicit true counts, and both null
                // and false give false.
                val showFlagshipComponent = if (component.showFlagshipComponent == true) true else false
                // fillMaxSize is added after the caller's modifier, so the banner group fills the
                // space it is given. The carousel model is passed both as the product source and
                // as the banner owner.
                AdSetForegroundBackgroundBannerGroupComponent(
                    modifier = modifier.fillMaxSize(),
                    foregroundBackgroundBannerComponentModel = component.backgroundForegroundBannerComponentModel,
                    productMultiItemCarouselComponentModel = component,
                    contentItem = {
                        if (showSingleProduct == true && ((component.products?.size
                                ?: 0) == 1) && !showFlagshipComponent
                        ) {
                            // A single product card is drawn only when all three conditions hold:
                            // showSingleProduct is true, the product list has exactly one entry,
                            // and the flagship flag is off. For example, one product with
                            // showSingleProduct true and showFlagshipComponent null gives this
                            // card. Two products, a null list (size read as 0), or a true flagship
                            // flag give the slider instead. pageUid falls back to an empty string
                            // when uid is null.
                            SingleProductCardComponent(
                                component,
                                beaconHandler,
                                isLoginState,
                                hasValidMembership,
                                onUiClickEventState,
                                onClickNetworkEventState,
                                onLocale = onLocale,
                                canPlayVideo = canPlayVideo,
                                featureFlagHandler = featureFlagHandler,
                                pageUid = component.uid ?: "",
                                disclaimerSheetState = disclaimerSheetState,
                                favoriteProducts = favoriteProducts
                            )
                        } else {
                            // toMutableMap gives the slider its own mutable copy of the favourites
                            // map, so changes the slider makes to it are not seen in the caller's
                            // map. Unlike the single card, the slider is not given canPlayVideo.
                            ProductSlider(
                                component,
                                beaconHandler,
                                isLoginState,
                                hasValidMembership,
                                onUiClickEventState,
                                onClickNetworkEventState,
                                onLocale = onLocale,
                                featureFlagHandler = featureFlagHandler,
                                disclaimerSheetState = disclaimerSheetState,
                                favoriteProducts = favoriteProducts.toMutableMap()
                            )
                        }
                    },
                    onUiClickHandler = onComponentClick,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale
                )
            }
        }

        is ProgramCardComponentModel -> {
            // The shared canPlayVideo state is passed under the name isVideoOnExploreTab, so a
            // change made by this card is seen by any other card composed through this same call.
            ProgramCardComponent(
                modifier = modifier,
                onUiClickHandler = onComponentClick,
                model = component,
                isVideoOnExploreTab = canPlayVideo,
            )
        }

        is BulletDetailCardSdUiComponentType -> {
            (component as? BulletDetailCardComponentModel)?.let { componentModel ->
                Box(
                    modifier = modifier
                        .focusable(false)
                        .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This branch draws only when the safe cast to BulletDetailCardComponentModel
                    // succeeds; any other implementation of the bullet card type renders nothing.
                    // The wrapper box is marked non-focusable and carries the standard horizontal
                    // padding.
                    BulletDetailCardComponent(
                        bulletDetailCardComponentModel = componentModel,
                        onUiClickHandler = onComponentClick
                    )
                }
            }
        }

        is BulletAccordionSdUiComponentType -> {
            (component as? BulletDetailAccordionComponentModel)?.let { model ->
                BulletDetailAccordionComponent(
                    modifier = modifier,
                    bulletDetailAccordionComponentModel = model,
                    onUiClickHandler = onComponentClick,
                    onMarkDownClickHandler = onComponentClick
                )
            }
        }

        is ButtonSetComponentType -> {
            (component as? ButtonSetComponentModel)?.let { model ->
                val results = filterModel?.let {
                    // When no filter model is supplied, results stays null. Otherwise the filter
                    // is mapped into a button set, and the GRS feature flag is passed into the
                    // mapping.
                    it.mapToButtonSetComponent(
                        featureFlagHandler.isGRSFeatureEnabled()
                    )
                }
                // The button set that is drawn is chosen here. With the dynamic flag true and a
                // filter model present, the buttons built from the filter are shown. With the flag
                // true but no filter model, an empty ButtonSetComponentModel is shown. With the
                // flag false or null, the server's own button set is shown.
                val buttonSetResults = when {
                    // Example: enableDynamicButtonSetBasedOnSearchResult = true and a non-null
                    // filterModel gives the buttons built from the search filters, not the
                    // server's buttons.
                    model.enableDynamicButtonSetBasedOnSearchResult == true && results != null -> results
                    // An empty default model keeps the slider composable but with no search-based
                    // buttons to show.
                    model.enableDynamicButtonSetBasedOnSearchResult == true -> ButtonSetComponentModel()
                    else -> component as ButtonSetComponentModel
                }
                // This cast matches the safe cast already done above, so it succeeds here. It
                // always refers to the server's model, never to the dynamic results.
                val buttonSetComponentModel = component as ButtonSetComponentModel

                // The see-all lambda ignores its argument and always reports the original server
                // model, even when the dynamic results are the set being drawn.
                val onButtonSetClick = remember(onUiClickEventState, component) {
                    { _: ButtonSetComponentModel ->
                        onUiClickEventState.value =
                            OnButtonSetClickEvent(buttonSetComponentModel)
                    }
                }
                // Keyed on the model, the flow and the component, so the lambda is rebuilt
                // whenever the button set changes. Navigation events are sent only when
                // item.isExternalSite is not true. Because the flow holds one value, each
                // assignment here replaces the previous one, and a collector sees every event only
                // if it keeps up.
                val onItemClick = remember(model, onUiClickEventState, component) {
                    { item: ButtonComponentModel ->
                        if (item.isExternalSite != true) {
                            // url and title are read before the dynamic branch so they can be
                            // placed in the dynamic click event.
                            val url = item.url.toString()
                            val actionTitle = item.title
                            // The filter groups attached to the tapped button travel with the
                            // dynamic event.
                            val buttonDataList = item.filterGroupComponentModelList
                            if (model.enableDynamicButtonSetBasedOnSearchResult == null) {
                                onUiClickEventState.value = OnButtonSetButtonClickEvent(item)
                            }
                            // For a dynamic button set, the tap becomes
                            // OnButtonSetDynamicButtonEnabledClickEvent. For a false or null flag,
                            // the else branch sends OnButtonSetButtonClickEvent.
                            if (model.enableDynamicButtonSetBasedOnSearchResult == true) {
                                // Before the event is sent, this marks the first item of the first
                                // filter group as selected. It mutates the shared model in place,
                                // and getOrNull skips the step when either list is missing or
                                // empty.
                                buttonDataList?.getOrNull(0)?.filterItemComponentModel?.getOrNull(
                                    0
                                )?.isSelected = true
                                onUiClickEventState.value =
                                    OnButtonSetDynamicButtonEnabledClickEvent(
                                        url,
                                        actionTitle,
                                        filterGroupComponentsList = buttonDataList
                                    )
                            } else {
                                onUiClickEventState.value = OnButtonSetButtonClickEvent(item)
                            }
                        }
                        // The analytics event is sent after any navigation event, including for
                        // external-site buttons, and is skipped only when leadsToFSAChdi is true.
                        if (item.leadsToFSAChdi != true) {
                            onUiClickEventState.value = OnReportAnalyticsButtonClick(
                                buttonSetComponentModel,
                                item
                            )
                        }
                    }
                }

                // The slider draws buttonSetResults but receives the server model as data; the
                // see-all and item handlers report the server model.
                CategoryButtonSliderComponent(
                    modifier = modifier,
                    buttonSetComponentModel = buttonSetResults,
                    data = buttonSetComponentModel,
                    onSeeAllClick = onButtonSetClick,
                    onItemClick = onItemClick
                )
            }
        }

        is MarkdownTextComponentModel -> {
            // The markdown text is forwarded as-is; any null or empty handling is left to
            // MarkdownTextComponent.
            val text = component.text
            // The wrapper is not made focusable and applies the standard horizontal padding around
            // the text.
            Box(
                modifier = modifier
                    .focusable(false)
                    .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                contentAlignment = Alignment.TopStart
            ) {
                // Every text style, including links, is drawn in black. A tap on the text body
                // does nothing. A link tap ignores its String argument and sends the link's URI
                // string as OnMarketingLinkClickEvent.
                MarkdownTextComponent(
                    text = text,
                    linkColor = Color.Black,
                    textColor = Color.Black,
                    italicColor = Color.Black,
                    boldColor = Color.Black,
                    strikeThroughColor = Color.Black,
                    boldItalicColor = Color.Black,
                    underlineColor = Color.Black,
                    onMarkdownTextComponentClicked = remember { {} },
                    onLinkClicked = remember(onUiClickEventState, component) {
                        { _: String, uri: Uri ->
                            onUiClickEventState.value = OnMarketingLinkClickEvent(uri.toString())
                        }
                    })
            }
        }

        is HtmlMarkdownComponentModel -> {
            // HTML markdown needs no click wiring here; it receives only the model and the padded
            // modifier.
            HtmlMarkdownComponent(
                data = component,
                modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size))
            )
        }

        is FeatureHighlightAdV2ComponentModel -> {
            // This keeps only FeatureHighlightV2ComponentModel cards and treats a null list as
            // empty. Like the earlier list, it is remembered without a key, so it is computed once
            // for this call site.
            val list = remember {
                component.featureHighlightV2Cards.orEmpty().filterIsInstance<FeatureHighlightV2ComponentModel>()
            }
            // When no card survives the filter, nothing is drawn.
            if (list.isNotEmpty()) {
                // The V2 feature cards use the dp_16 theme padding, not the home-screen dimension
                // resource.
                Box(
                    modifier = modifier
                        .padding(horizontal = dp_16),
                    contentAlignment = Alignment.TopStart
                ) {
                    // List mode: the cards come from the list and model is null. A button click
                    // with an empty URL is ignored, and a feature tile click does nothing.
                    FeatureVariantCardComponent(
                        featureHighlightV2ComponentModelV2List = list,
                        model = null,
                        onButtonClick = remember(onUiClickEventState) {
                            { clickUrl: String ->
                                if (clickUrl.isNotEmpty()) {
                                    // Only a non-empty URL reaches the flow, as a plain
                                    // OnLinkClickEvent.
                                    onUiClickEventState.value = OnLinkClickEvent(clickUrl)
                                }
                            }
                        },
                        onFeatureTileClick = remember { { tileNavUrl: String, linkText: String -> } },
                        canPlayVideo = canPlayVideo
                    )
                }
            }
        }

        is FeatureHighlightV2ComponentModel -> {
            // Each card style gets its own layout; a card style not listed here, or a null one,
            // draws nothing.
            when (component.cardStyle) {
                // The general variant reports the full button configuration, not just a URL.
                FeaturedHighlightCardStyle.GENERAL_VARIANT -> {
                    Box(
                        modifier = modifier
                            .padding(horizontal = dp_16),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Keyed only on the flow; the tapped configuration is wrapped in
                        // OnLinkClickEventFeatureCard.
                        val onButtonConfigClick = remember(onUiClickEventState) {
                            { buttonConfigComponentModel: ButtonConfigComponentModel ->
                                onUiClickEventState.value = OnLinkClickEventFeatureCard(buttonConfigComponentModel)
                            }
                        }

                        // The shared canPlayVideo state lets this card take part in the same video
                        // playback switch as the other cards composed here.
                        GeneralVariantCardComponent(
                            featureHighlightV2ComponentModel = component,
                            onButtonClick = onButtonConfigClick,
                            canPlayVideo = canPlayVideo
                        )
                    }
                }

                // The feature variant is drawn in single-card mode: an empty list plus this
                // component as the model.
                FeaturedHighlightCardStyle.FEATURE_VARIANT -> {

                    Box(
                        modifier = modifier
                            .padding(horizontal = dp_16),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Same empty-URL guard as the list mode: only non-empty URLs produce
                        // OnLinkClickEvent.
                        val onTextClick = remember(onUiClickEventState) {
                            { clickUrl: String ->
                                if (clickUrl.isNotEmpty()) {
                                    onUiClickEventState.value = OnLinkClickEvent(clickUrl)
                                }
                            }
                        }
                        // The tile handler sends the navigation URL first and then writes the
                        // tapped title onto the shared component. The event itself carries only
                        // the URL, and the title is left on the model for whatever reads it later.
                        val onCardClick = remember(onUiClickEventState, component) {
                            { navUrl: String, actionTitle: String ->
                                onUiClickEventState.value = OnLinkClickEvent(navUrl)
                                component.actionTitle = actionTitle
                            }
                        }
                        // Passing emptyList with a non-null model switches
                        // FeatureVariantCardComponent to single-card mode, the reverse of the
                        // list-mode call above.
                        FeatureVariantCardComponent(
                            featureHighlightV2ComponentModelV2List = emptyList(),
                            model = component,
                            onButtonClick = onTextClick,
                            onFeatureTileClick = onCardClick,
                            canPlayVideo = canPlayVideo
                        )
                    }
                }

                // Drawn only when imageWithLegend is present; a null value renders nothing.
                FeaturedHighlightCardStyle.IMAGE_WITH_LEGEND -> {
                    // A new ImageWithLegendComponentModel is built from only sectionTitle, tiles,
                    // imageAltText and images, and the view receives this copy.
                    component.imageWithLegend?.let { model ->
                        val updatedModel = ImageWithLegendComponentModel(model.sectionTitle, model.tiles, model.imageAltText, model.images)
                        // This column uses dp_16 horizontal and dp_6 vertical padding around the
                        // section.
                        Column(
                            modifier = modifier.padding(horizontal = dp_16, vertical = dp_6),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Keyed on the component, the flow and id, so a different id rebuilds
                            // the handler and the event carries the new id.
                            val onLegendItemClick =
                                remember(component, onUiClickEventState, id) {
                                    { legendItemComponentModel: LegendTileComponentModel ->
                                        legendItemComponentModel.index = component.index
                                        // The card's index and pageTitle are stamped onto the
                                        // tapped tile before sending, which mutates the tile model
                                        // in place.
                                        legendItemComponentModel.pageTitle = component.pageTitle
                                        // The optional id given to this function is the only place
                                        // it reaches an event.
                                        onUiClickEventState.value = OnImageWithLegendItemClickEvent(legendItemComponentModel, id)
                                    }
                                }
                            // Tile clicks go through onLegendItemClick, so each event carries the
                            // parent card's index and page title.
                            ImageWithLegendViewComponent(model = updatedModel, onItemClick = onLegendItemClick)
                        }
                    }
                }

                else -> {}
            }
        }

        is ScrollableTabModel -> {
            // The tab row gets the raw flow instead of a callback, plus nextComponent as type and
            // the login, membership and favourites state for the product content inside it.
            ScrollableTabRowComponent(
                modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                scrollableTabModel = component,
                configuration = configuration,
                type = nextComponent,
                accessibilityManager = accessibilityManager,
                bottomNavigationBar = bottomNavigationBarText,
                onUiClickHandler = onUiClickEventState,
                beaconHandler = beaconHandler,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                isLoginState = isLoginState,
                hasValidMemberShip = hasValidMembership,
                onLocale = onLocale,
                disclaimerSheetState = disclaimerSheetState,
                favoriteProducts = favoriteProducts
            )
        }

        is TextSectionComponentModel -> {
            // Text sections write their own events to the flow.
            TextSectionComponent(modifier = modifier, data = component, uiClickFlow = onUiClickEventState)
        }

        is TextBuilderComponentModel -> {
            // The text builder also receives the flow directly.
            TextBuilderComponent(modifier = modifier, data = component, flow = onUiClickEventState)
        }

        is CouponCardCategoryHeadingModel -> {
            // The heading has no click handling.
            CouponCardCategoryHeading(modifier = modifier, couponCardCategoryHeadingModel = component)
        }

        is CouponCardModel -> {
            // couponConfiguration may be null when the caller does not provide one.
            CouponCardProduct(
                modifier = modifier,
                couponCard = component,
                flow = onUiClickEventState,
                configuration = couponConfiguration
            )
        }

        is TieredOfferCardComponentType -> {
            (component as? TieredOfferCardComponentModel)?.let { tieredOfferCard ->
                TieredOfferCardComponent(
                    tieredOfferCardComponentModel = tieredOfferCard,
                    onUiClickHandler = remember(onUiClickEventState) {
                        { _: SDUIComponentTypeEnum, data: SdUiComponentType -> data.onClick(onUiClickEventState) }
                    },
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                    modifier = modifier
                )
            }
        }

        is AnnouncementAdComponentModel -> component.text?.let { _ ->
            component.scaffoldPositionIndex = 0
            // The announcement is drawn only when its text is non-null. scaffoldPositionIndex is
            // reset to 0 on each composition before it is drawn. The click handler ignores its
            // Boolean argument and skips a null model.
            AnnouncementAdComponent(
                modifier = modifier,
                model = component,
                clickHandler = remember(onUiClickEventState) {
                    { model: AnnouncementAdComponentModel?, _: Boolean ->
                        model?.onClick(onUiClickEventState)
                        // The explicit Unit makes the lambda return Unit, as the click handler
                        // requires.
                        Unit
                    }
                }
            )
        }

        is ProductConciergeModel -> {
            // The concierge component takes a list, so the single model is wrapped in a
            // one-element list.
            ProductConciergeComponent(listOf(component), onUiClickEventState)
        }

        is SegmentBasedEntryComponentType -> {
            // The hard cast throws ClassCastException if a SegmentBasedEntryComponentType is not a
            // SegmentBasedEntryComponentModel. The segment component picks the child using the
            // login state and calls the trailing lambda with it.
            SegmentBasedEntryComponent(isLoginState, (component as SegmentBasedEntryComponentModel), onUiClickEventState) {
                // The child is rendered through this same function with the same modifier, id,
                // nextComponent and flags. isOverridden and disclaimerSheetState are not
                // forwarded, so the child uses their defaults (false and
                // DisclaimerSheetState.DEFAULT_STATE). The raw bottom bar State is forwarded, and
                // the nested call builds its own non-null text from it.
                SdUiItemComponent(
                    modifier = modifier,
                    id = id,
                    component = it,
                    nextComponent = nextComponent,
                    filterModel = filterModel,
                    onUiClickEventState = onUiClickEventState,
                    isLoginState = isLoginState,
                    hasValidMembership = hasValidMembership,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    onClickNetworkEventState = onClickNetworkEventState,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                    showSingleProduct = showSingleProduct,
                    isCompact = isCompact,
                    couponConfiguration = couponConfiguration,
                    isDisclaimerShown = isDisclaimerShown,
                    isFeatured = isFeatured,
                    isSearchResult = isSearchResult,
                    favoriteProducts = favoriteProducts
                )
            }
        }

        else -> {}
    }
}

/**
 * Reports a component tap by replacing the flow's value with OnSduiComponentClick. bannerType
 * defaults to SourceUiType.Default when a caller does not name a source.
 */
fun SdUiComponentType.onClick(onUiClickEventState: MutableStateFlow<OnUiClickEvent>, bannerType: SourceUiType = SourceUiType.Default) {
    // A StateFlow ignores a new value equal to its current one, so whether a repeated identical
    // tap is delivered depends on OnSduiComponentClick's equals.
    onUiClickEventState.value = OnSduiComponentClick(this, bannerType)
}
