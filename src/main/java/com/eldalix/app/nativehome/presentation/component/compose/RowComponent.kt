/*
 * Turns each server-driven home-screen model into the composable that draws it, picking a branch
 * by the model's runtime type in one when block. Many branches skip drawing when the model reports
 * itself empty, add the shared horizontal screen padding and send taps to
 * NativeHomeComponentClickHandler, and some also fire beacons through
 * NativeComponentBeaconHandler. Several branches write navigation URLs or parent details into the
 * model objects during composition or on click, so the handler reads values set just before the
 * call. Segment entries call RowComponent again for each nested segment and share the same
 * markdown collection list, and product carousels go through ProductSlider, which builds each
 * tile.
 */
package com.eldalix.app.nativehome.presentation.component.compose

import android.content.res.Configuration
import android.util.Log
import android.view.accessibility.AccessibilityManager

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.NativeHomeSegmentEntryVisibilityHandler
import com.eldalix.app.nativehome.presentation.component.compose.appheader.SegmentBasedEntryComponent
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetComponentType
import com.eldalix.app.sdui.contentstack.model.common.CouponSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryComponentType
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.component.addToCart.ProductCarouselEvent
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponentV2
import com.eldalix.app.sdui.presentation.component.adset.admultiitem.AdMultiItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.adsetforegroundbackgroundbannergroup.AdSetForegroundBackgroundBannerGroupComponent
import com.eldalix.app.sdui.presentation.component.adset.carousel.SingleItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.AdSetCategoryComponent
import com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.AdSetCategoryComponentLandscape
import com.eldalix.app.sdui.presentation.component.adset.category.frequentlyviewed.FrequentlyViewedCategoriesComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightad.FeatureHighlightAdComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.ImageWithLegendCardComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurevariant.FeatureVariantCardComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.generalvariant.GeneralVariantCardComponent
import com.eldalix.app.sdui.presentation.component.announcementad.AnnouncementAdComponent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.bulletaccordion.BulletDetailAccordionComponent
import com.eldalix.app.sdui.presentation.component.bulletdetailcard.BulletDetailCardComponent
import com.eldalix.app.sdui.presentation.component.buttonslider.CategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.productslider.ProductCarouselComponent
import com.eldalix.app.sdui.presentation.component.productslider.ProductTileCardComponent
import com.eldalix.app.sdui.presentation.component.programcard.header.ProgramCardComponent
import com.eldalix.app.sdui.presentation.component.tieredoffercard.TieredOfferCardComponent
import com.eldalix.app.sdui.presentation.component.webview.HtmlMarkdownComponent
import com.eldalix.app.sdui.presentation.component.webview.HtmlMarkdownComposerComponent
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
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
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightAdV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.maxPillBadgeRows
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.getSizeModifier
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.theme.dp_16

import java.util.Locale

/**
 * Threshold shared by the category and spacer checks: a category list needs more than this many
 * items to be drawn, and AddSpacer adds no gap when its list has this many entries or fewer.
 */
private const val MIN_NUMBER_OF_CATEGORIES = 1

/**
 * Draws one row. The first when branch whose type check matches the runtime type of component
 * wins, so a model that matches several checked types is handled only by the earliest. Types with
 * no branch, and coupon types, draw nothing. index is used only by the markdown grouping and the
 * nested segment rows, while scaffoldPositionIndex goes to the accordion and the segment entry
 * along with listState. The markdown grouping compares index with the size of markdownComponents,
 * a caller-owned list that grows during composition, so the check only lines up when every row of
 * the screen shares that one list.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun RowComponent(
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    index: Int,
    component: SdUiComponentType,
    secondaryType: SdUiComponentType?,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeComponentBeaconHandler,
    nativeHomeSegmentEntryVisibilityHandler: NativeHomeSegmentEntryVisibilityHandler?,
    markdownComponents: MutableList<HtmlMarkdownComponentModel>,
    accessibilityManager: AccessibilityManager,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    productCarouselColors: ProductCarouselColors?,
    listState: LazyListState,
    scaffoldPositionIndex: Int,
    onLocale: () -> Locale,
    isCheckboxEnabled: MutableState<Boolean>? = mutableStateOf(true),
    productSearchQuery: String?,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {
    // Branches that cast with as? draw nothing when the model is only the marker type and not the
    // expected model class. The segment branch casts with as and throws instead.
    when (component) {
        is RowMixComponentModel -> {
            // Hands the row's nested rowComponent to RowMixComponent with the shared handlers.
            // This branch has no emptiness check of its own.
            RowMixComponent(
                component.rowComponent,
                clickHandler,
                beaconHandler,
                accessibilityManager,
                featureFlagHandler,
                bottomNavigationBar,
                isNavigatedToWebView,
                onLocale
            )
        }

        is AnnouncementAdComponentModel -> {
            // Draws the announcement only when text is non-null. With null text the branch emits
            // nothing.
            component.text?.run {
                component.apply {
                    // Sets the model's scaffoldPositionIndex to 0 each time this branch composes,
                    // before the model is drawn. Any value set earlier on the same object is
                    // overwritten.
                    this.scaffoldPositionIndex = 0
                }
                // The click lambda ignores both values the component supplies and always reports
                // AnnouncementAd with this whole model.
                AnnouncementAdComponent(
                    clickHandler = { _, _ ->
                        clickHandler.onNativeHomeUIComponentClicked(
                            SDUIComponentTypeEnum.AnnouncementAd,
                            component
                        )
                    },
                    model = component
                )
            }
        }
        is AdComponentModel -> {
            // Size comes from getSizeModifier for the model's adType, then the shared horizontal
            // screen padding with no vertical padding. The ad sits at the top start of that box.
            Box(
                modifier = Modifier.getSizeModifier(component.adType).padding(
                    horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                    vertical = 0.dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // Clicks whose component value is null are dropped by the let, so the handler only
                // receives a non-null model from this ad.
                AdComponent(
                    data = component,
                    onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        sdUiComponentType?.let { clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, it) }
                    },
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    onLocale = onLocale,
                    isNavigatedToWebView = isNavigatedToWebView
                )
            }
        }

        is AdMultiItemCarouselComponentModel -> {
            // A carousel that reports empty draws nothing, not even its background or foreground
            // banner. The product carousel branch further down behaves differently.
            if (component.isNotEmpty()) {
                // The banner group wraps the carousel, which it receives as contentItem. Banner
                // taps and carousel taps both go through the same null-filtering click lambda
                // shape.
                val backgroundForegroundBannerSdUiComponentType = component.backgroundForegroundBannerComponentModel
                //BgFg banner group start
                AdSetForegroundBackgroundBannerGroupComponent(
                    foregroundBackgroundBannerComponentModel = backgroundForegroundBannerSdUiComponentType,
                    contentItem = {
                        AdMultiItemCarouselComponent(
                            modifier = Modifier,
                            data = component,
                            onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                                sdUiComponentType?.let { clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, it) }
                            },
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            isNavigatedToWebView = isNavigatedToWebView,
                            onLocale = onLocale
                        )
                    },
                    onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        sdUiComponentType?.let { clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, it) }
                    },
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale
                )
                //BgFg banner group end
            }
        }

        is FrequentlyViewedCategoriesComponentModel -> {
            // Drawn only when the model reports non-empty.
            if (component.isNotEmpty()) {

                // Unlike the ad branches, the click pair is passed on unchanged without a null
                // filter. Padding is horizontal only.
                FrequentlyViewedCategoriesComponent(modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                    vertical = 0.dp
                ), model = component, onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                    clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, sdUiComponentType)
                }, featureFlagHandler = featureFlagHandler, isNavigatedToWebView = isNavigatedToWebView, accessibilityManager = accessibilityManager);
            }
        }
        is AdSetAdComponentModel -> {
            // A model that reports empty draws nothing in either variant.
            if (component.isNotEmpty()) {

                // Models with entries in multiAdComponentModel use AdSetAdComponentV2 with the
                // padding always applied. Otherwise the single-ad component is used.
                if (component.multiAdComponentModel.isNotEmpty()) {
                    AdSetAdComponentV2(
                        list = component,
                        onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                            clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, sdUiComponentType)
                        },
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale = onLocale,
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                            vertical = 0.dp
                        )
                    )

                } else {
                    // Padding is left out only when isEnableBackgroundForegroundBanner is exactly
                    // true and a banner model exists. For example, a null flag with a banner
                    // present still gets the horizontal padding.
                    AdSetAdComponent(
                        data = component,
                        onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                            clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, sdUiComponentType)
                        },
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        modifier = if ((component.isEnableBackgroundForegroundBanner == true) && (component.backgroundForegroundBannerComponentModel != null)) Modifier else Modifier.padding(
                            horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                            vertical = 0.dp
                        ),
                        onLocale = onLocale
                    );
                }
            }
        }

        is AdSetCategoryComponentModel -> {
            // Category models that report empty are skipped here. The item-count rule for small
            // lists is applied inside AdSetCategoryComponents.
            if (component.isNotEmpty()) {
                // Reading LocalConfiguration.current here means a configuration change recomposes
                // this row and can switch it between the large-viewport and standard layouts.
                // secondaryType is used only by the left-aligned large-viewport layout.
                AdSetCategoryComponents(
                    LocalConfiguration.current,
                    component,
                    secondaryType,
                    accessibilityManager,
                    clickHandler,
                    bottomNavigationBar,
                    featureFlagHandler,
                    isNavigatedToWebView
                );
            }
        }
        is SingleItemCarouselComponentModel -> {
            if (component.isNotEmpty()) {
                // Besides the usual handlers, this carousel also receives the accessibility
                // manager and the bottom navigation state, and it gets horizontal screen padding.
                SingleItemCarouselComponent(
                    model = component,
                    onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, sdUiComponentType)
                    },
                    beaconHandler = beaconHandler,
                    accessibilityManager = accessibilityManager,
                    featureFlagHandler = featureFlagHandler,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                        vertical = 0.dp
                    )
                );
            }
        }

        is FeatureHighlightComponentModel -> {
            // The cast list is built on first composition and kept by remember with no key, so
            // recompositions at this position reuse it. Each element is cast with as, so an
            // element of another type throws ClassCastException. A null list becomes an empty one.
            val sduiFeatureHighlights = remember {
                component.featureHighlightAds?.map { it as FeatureHighLightAdComponentModel }.orEmpty()
            }
            // An empty or null highlight list draws nothing.
            if (sduiFeatureHighlights.isNotEmpty()) {
                FeatureHighlightAdComponent(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                            vertical = 0.dp
                        )
                        .focusProperties {
                            // Marks this modifier chain as not focusable through focusProperties.
                            canFocus = false
                        },
                    featureHighlightList = sduiFeatureHighlights,
                    onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        sdUiComponentType?.let { clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, it) }
                    },
                );
            }
        }

        is ProductMultiItemCarouselComponentModel -> {
            // Draws when isNotEmpty is true. It also draws when isNotEmpty is false but a banner
            // model is present, so a row with only a banner still renders, and ProductSlider
            // receives the carousel as it is.
            if (component.isNotEmpty() || component.backgroundForegroundBannerComponentModel != null) {
                val backgroundForegroundBannerSdUiComponentType = component.backgroundForegroundBannerComponentModel

                //BgFg banner group start
                AdSetForegroundBackgroundBannerGroupComponent(
                    foregroundBackgroundBannerComponentModel = backgroundForegroundBannerSdUiComponentType,
                    contentItem = {
                        ProductSlider(
                            component = component,
                            beaconHandler = beaconHandler,
                            isLoginState = isLoginState,
                            hasValidMemberShip = hasValidMemberShip,
                            clickHandler = clickHandler,
                            productCarouselColors = productCarouselColors,
                            onLocale = onLocale,
                            isCheckboxEnabled = isCheckboxEnabled,
                            featureFlagHandler = featureFlagHandler,
                            disclaimerSheetState = disclaimerSheetState,
                            favoriteProducts = favoriteProducts
                        )
                    },
                    onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        sdUiComponentType?.let { clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, it) }
                    },
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                    productMultiItemCarouselComponentModel = component
                )
                //BgFg banner group end
            }
        }

        is ProgramCardComponentModel -> {
            // This branch has no emptiness check. When isCheckboxEnabled is null, a remembered
            // state starting at true is passed instead.
            ProgramCardComponent(
                modifier = Modifier,
                onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                    clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, sdUiComponentType)
                },
                model = component,
                isVideoOnExploreTab = isCheckboxEnabled ?: remember { mutableStateOf(true) },
            )
        }
        is HtmlMarkdownComponentModel -> {
            // mapToAdType converts the model's raw adType. Only the one-fourth and square variants
            // are held back for the combined markdown block, and every other markdown is drawn
            // inline below.
            val adTypes = listOf(AdType.ONE_FOURTH_AD, AdType.SQUARE_VARIANT)
            if (adTypes.contains(component.adType.mapToAdType())) {
                // Membership is checked by identity (===), not equality. Recomposing the same
                // object does not add it twice, but an equal yet distinct object is added again.
                if (markdownComponents.none { it === component }) markdownComponents.add(component)
            } else {
                // Markdown that is not grouped is drawn in place with horizontal screen padding
                // only.
                HtmlMarkdownComponent(
                    data = component,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                        vertical = 0.dp
                    )
                )
            }

            // The combined markdown block is drawn only when this row's index equals the number of
            // collected quarter and square markdown items, and only by the row collected last. For
            // example, with index 2, rows 0 and 1 are collected and row 1 draws the composer with
            // both items; a row that composes again is not collected twice. An empty list never
            // draws it.
            if (index == markdownComponents.size && markdownComponents.lastOrNull() === component) {
                // The composer receives the whole shared list, including the items collected from
                // earlier rows.
                HtmlMarkdownComposerComponent(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                        vertical = 0.dp
                    ),
                    markdownComponents = markdownComponents
                )
            }
        }

        is BulletDetailCardSdUiComponentType -> {
            (component as? BulletDetailCardComponentModel)?.apply {
                // Only BulletDetailCardComponentModel instances are drawn, and any other
                // implementer of the marker type is skipped by as?. The box itself is marked not
                // focusable.
                Box(
                    modifier = Modifier.focusable(false).padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                        vertical = 0.dp
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    BulletDetailCardComponent(
                        bulletDetailCardComponentModel = this@apply,
                        onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                            clickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, sdUiComponentType)
                        }
                    )
                }
            }
        }

        is BulletAccordionSdUiComponentType -> {
            (component as? BulletDetailAccordionComponentModel)?.apply {
                // The accordion receives listState and scaffoldPositionIndex, not index. Body
                // clicks and markdown link clicks both go to the same handler method unchanged.
                BulletDetailAccordionComponent(
                    state = listState,
                    index = scaffoldPositionIndex,
                    bulletDetailAccordionComponentModel = this,
                    onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        clickHandler.onNativeHomeUIComponentClicked(
                            sdUiComponentTypeEnum,
                            sdUiComponentType
                        )
                    },
                    onMarkDownClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        clickHandler.onNativeHomeUIComponentClicked(
                            sdUiComponentTypeEnum,
                            sdUiComponentType
                        )
                    }
                )
            }
        }

        is TieredOfferCardComponentType -> {
            (component as? TieredOfferCardComponentModel)?.let { tieredOfferCardSdUiModel ->
                TieredOfferCardComponent(
                    tieredOfferCardComponentModel = tieredOfferCardSdUiModel,
                    onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        clickHandler.onNativeHomeUIComponentClicked(
                            sdUiComponentTypeEnum,
                            sdUiComponentType
                        )
                    },
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale
                )
            }
        }
        is CouponSdUiComponentType -> { }
        is FeatureHighlightAdV2ComponentModel -> {
            // Built once with no remember key, like the first-version highlight list. Null becomes
            // empty, and an element of another type throws ClassCastException on first
            // composition.
            val sduiFeatureHighlightV2s: List<FeatureHighlightV2ComponentModel> = remember {
                component.featureHighlightV2Cards?.map { it as FeatureHighlightV2ComponentModel }.orEmpty()
            }
            if (sduiFeatureHighlightV2s.isNotEmpty()) {
                // Uses the dp_16 token for padding instead of the screen padding dimension
                // resource.
                Box(modifier = Modifier.padding(horizontal = dp_16)) {
                    // Only card taps are reported here, because the button and tile callbacks do
                    // nothing. model is passed as null, and the cards are supplied through the
                    // list.
                    FeatureVariantCardComponent(
                        featureHighlightV2ComponentModelV2List = sduiFeatureHighlightV2s,
                        model = null,
                        onButtonClick = {},
                        onFeatureCardClick = { cardNavUrl, index ->
                            if (cardNavUrl.isNotEmpty()) {
                                // Reports a copy of the tapped card with homePageNavigationUrl
                                // replaced, so the remembered list is left unchanged. For example,
                                // tapping card 1 with a non-empty URL sends a copy of element 1
                                // carrying that URL, while an empty URL sends nothing. The index
                                // comes from the callback and is used directly on the list.
                                clickHandler.onNativeHomeUIComponentClicked(
                                    SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType,
                                    sduiFeatureHighlightV2s[index].copy(homePageNavigationUrl = cardNavUrl)
                                )
                            }
                        },
                        onFeatureTileClick = { _, _ -> },
                        canPlayVideo = isCheckboxEnabled ?: remember { mutableStateOf(true) }
                    )
                }
            }
        }
        is FeatureHighlightV2ComponentModel -> {
            // Picks the layout by cardStyle. Any style not listed draws nothing.
            when(component.cardStyle){

                FeaturedHighlightCardStyle.FEATURE_VARIANT -> {
                    Box(modifier = Modifier.padding(horizontal = dp_16)) {
                        // The list argument is empty here, and the single model is passed as model
                        // instead, the reverse of the grouped branch above.
                        val featureHighlightCards = listOf<FeatureHighlightV2ComponentModel>()
                        FeatureVariantCardComponent(
                            featureHighlightV2ComponentModelV2List = featureHighlightCards,
                            model = component,
                            onButtonClick = { navUrl ->
                                if (navUrl.isNotEmpty()) {
                                    // This writes the URL into the model itself before reporting,
                                    // rather than sending a copy, so the value stays on the object
                                    // after the click. An empty URL sends nothing.
                                    component.apply {
                                        homePageNavigationUrl = navUrl
                                    }
                                    clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType, component)
                                }
                            },
                            onFeatureTileClick = { tileNavUrl: String, linkText: String ->
                                component.apply {
                                    // Tile taps write both the URL and the link text into the
                                    // model with no empty check, so an empty tile URL is still
                                    // reported.
                                    homePageNavigationUrl = tileNavUrl
                                    actionTitle = linkText
                                }

                                clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType, component)
                            },
                            canPlayVideo = isCheckboxEnabled ?: remember { mutableStateOf(true) }
                        )
                    }
                }
                FeaturedHighlightCardStyle.GENERAL_VARIANT -> {
                    Box(modifier = Modifier.padding(horizontal = dp_16)) {
                        // Button taps take the URL from the clicked button and report nothing when
                        // it is null or empty. Link taps use the callback's URL and report nothing
                        // when it is empty. Both write into the shared model before reporting.
                        GeneralVariantCardComponent(
                            featureHighlightV2ComponentModel = component,
                            onButtonClick = {
                                if (!it.buttonNavUrl.isNullOrEmpty()) {
                                    component.apply {
                                        homePageNavigationUrl = it.buttonNavUrl
                                    }
                                    clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType, component)
                                }
                            },
                            canPlayVideo = isCheckboxEnabled ?: remember { mutableStateOf(true) },
                            onLinkClick = { cardNavUrl ->
                                if (cardNavUrl.isNotEmpty()) {
                                    component.apply {
                                        homePageNavigationUrl = cardNavUrl
                                    }
                                    clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType, component)
                                }
                            }
                        )
                    }
                    }
                FeaturedHighlightCardStyle.IMAGE_WITH_LEGEND -> {
                    Box(modifier = Modifier.padding(horizontal = dp_16)) {
                        // Legend taps use the tile's own URL first and fall back to the card link.
                        // For example, a tile with no tileNavUrl on a card with a link URL reports
                        // the card link, and when both are null nothing is sent.
                        ImageWithLegendCardComponent(
                            model = component,
                            onItemClick = { legendTile ->
                                val navigationUrl = legendTile.tileNavUrl ?: component.cardLink?.url
                                navigationUrl?.let {
                                    component.apply {
                                        homePageNavigationUrl = navigationUrl
                                    }
                                    clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType, component)

                                }
                            },
                            onImageClick = { imageLegendTile ->
                                component.cardLink?.url?.apply {
                                    // Image taps ignore the tapped tile, always use the card link
                                    // URL and report only when it is non-null.
                                    component.apply {
                                        homePageNavigationUrl = component.cardLink?.url
                                    }
                                    clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType, component)

                                }
                            }
                        )
                    }
                }
                else -> {}
            }


        }

        is ButtonSetComponentType -> {
            // Only ButtonSetComponentModel instances are drawn. The same object is passed as both
            // buttonSetComponentModel and data.
            val buttonSet = (component as? ButtonSetComponentModel)
            if(buttonSet!= null){
                CategoryButtonSliderComponent(
                    buttonSetComponentModel = buttonSet,
                    data = buttonSet,
                    onSeeAllClick = { _ ->
                        buttonSet.apply {
                            // See-all writes the section heading's navigationUrl, which may be
                            // null, into the model. It then reports component, which is the same
                            // object as buttonSet.
                            homePageNavigationUrl = buttonSet.sectionHeadingComponentModel?.navigationUrl
                        }
                        clickHandler.onNativeHomeUIComponentClicked(
                            SDUIComponentTypeEnum.ButtonSetComponentTypeButtonClickType, component
                        )
                    },
                    onItemClick = { item ->
                        val url = item.url.toString()
                        if (item.isExternalSite != true && buttonSet.enableDynamicButtonSetBasedOnSearchResult == false) {
                            // Item taps are reported only when isExternalSite is not true and
                            // enableDynamicButtonSetBasedOnSearchResult is exactly false. For
                            // example, isExternalSite null with the flag false is reported, while
                            // a flag that is true or null sends nothing.
                            buttonSet.apply {
                                homePageNavigationUrl = url
                            }
                            clickHandler.onNativeHomeUIComponentClicked(
                                SDUIComponentTypeEnum.ButtonSetComponentTypeButtonClickType, component
                            )

                        }
                    }
                )
            }
        }

        is SegmentBasedEntryComponentType -> {
            // Casts with as, so a marker type that is not SegmentBasedEntryComponentModel throws.
            // Each segment the entry hands back is drawn by calling RowComponent again with the
            // same index, handlers and markdown list and with secondaryType cleared.
            // productSearchQuery is passed as currentTab.
            SegmentBasedEntryComponent(
                isLoginState = isLoginState,
                segmentBasedEntryComponentModel = (component as SegmentBasedEntryComponentModel),
                listState = listState,
                parentIndex = scaffoldPositionIndex,
                segmentEntryVisibilityHandler = nativeHomeSegmentEntryVisibilityHandler,
                currentTab = productSearchQuery
            ) { segment ->
                RowComponent(
                    isLoginState = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    index = index,
                    component = segment,
                    secondaryType = null,
                    clickHandler = clickHandler,
                    beaconHandler = beaconHandler,
                    nativeHomeSegmentEntryVisibilityHandler = nativeHomeSegmentEntryVisibilityHandler,
                    markdownComponents = markdownComponents,
                    accessibilityManager = accessibilityManager,
                    featureFlagHandler = featureFlagHandler,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                    productCarouselColors = productCarouselColors,
                    listState = listState,
                    scaffoldPositionIndex = scaffoldPositionIndex,
                    isCheckboxEnabled = isCheckboxEnabled,
                    productSearchQuery = productSearchQuery,
                    disclaimerSheetState = disclaimerSheetState,
                    favoriteProducts = favoriteProducts
                )
            }
        }

        else -> {}
    }

}

/**
 * Adds the scaffold spacer below every row except the last. For example, with three entries,
 * indexes 0 and 1 get a spacer and index 2 does not, and a list of one or zero entries gets none.
 */
@Composable
private fun AddSpacer(
    listWithoutCoupons: List<SdUiComponentType>,
    index: Int
) {
    if (listWithoutCoupons.size > MIN_NUMBER_OF_CATEGORIES)
        // size - MIN_NUMBER_OF_CATEGORIES is the last index, so the row at that index gets no
        // spacer.
        if (index < listWithoutCoupons.size - MIN_NUMBER_OF_CATEGORIES) {
            Spacer(Modifier.height(dimensionResource(R.dimen.scaffold_spacer_size)))
        }
}

/**
 * Picks the category layout. On a larger viewport, Center uses the standard category component
 * under the item-count rule, Left uses the landscape component with an optional second category
 * model, and any other display option draws nothing. On other viewports displayOptions is ignored
 * and only the item-count rule applies.
 */
@Composable
private fun AdSetCategoryComponents(
    configuration: Configuration,
    adSetCategoryComponentModel: AdSetCategoryComponentModel,
    sdUiComponentType: SdUiComponentType?,
    accessibilityManager: AccessibilityManager,
    nativeHomeComponentClickHandler: NativeHomeComponentClickHandler,
    bottomNavigationBarHeight: State<String>,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>
) {
    // isLargerViewport decides from the configuration RowComponent read from LocalConfiguration.
    if (isLargerViewport(configuration)) {
        if (adSetCategoryComponentModel.displayOptions == AdSetSdUiComponentDisplayOptions.Center) {
            val productCategoryList = adSetCategoryComponentModel.categoryItems
            // displayDesign is the item count. Null skips, 0 or 1 skips, and 2 or more draws, so
            // three categories, for example, are shown.
            val displayDesign = productCategoryList?.size
            when (displayDesign) {
                null -> {}
                // A single category (or none) is not shown
                in 0..MIN_NUMBER_OF_CATEGORIES -> {}

                else -> {
                    AdSetCategoryComponent(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                            vertical = 0.dp
                        ),
                        data = adSetCategoryComponentModel,
                        onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                            sdUiComponentType?.let { nativeHomeComponentClickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, it) }
                        },
                        accessibilityManager = accessibilityManager,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView
                    )
                }
            }
        } else if (adSetCategoryComponentModel.displayOptions == AdSetSdUiComponentDisplayOptions.Left) {
            // The secondary model is kept only when secondaryType is an
            // AdSetCategoryComponentModel and is null otherwise. Clicks here are passed on without
            // the null filter used by the centered layout.
            AdSetCategoryComponentLandscape(
                adSetCategoryModel = adSetCategoryComponentModel,
                secondaryAdSetCategoryModel = sdUiComponentType as? AdSetCategoryComponentModel,
                accessibilityManager = accessibilityManager,
                onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                    nativeHomeComponentClickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, sdUiComponentType)
                },
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                    vertical = 0.dp
                ),
                bottomNavigationBar = bottomNavigationBarHeight,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView
            );
        }
    } else {
        // Same count rule as the centered large-viewport case: null, 0 or 1 items draw nothing.
        val productCategoryList = adSetCategoryComponentModel.categoryItems
        val displayDesign = productCategoryList?.size
        when (displayDesign) {
            null -> {}
            // A single category (or none) is not shown
            in 0..MIN_NUMBER_OF_CATEGORIES -> {}

            else -> {
                AdSetCategoryComponent(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size),
                        vertical = 0.dp
                    ),
                    data = adSetCategoryComponentModel,
                    onUiClickHandler = { sdUiComponentTypeEnum, sdUiComponentType ->
                        sdUiComponentType?.let { nativeHomeComponentClickHandler.onNativeHomeUIComponentClicked(sdUiComponentTypeEnum, it) }
                    },
                    accessibilityManager = accessibilityManager,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView
                )
            }
        }
    }
}

/**
 * Builds a product carousel. topContent draws the optional heading, itemProvider draws each
 * product tile, and ProductCarouselComponent lays them out and raises the beacon, video, banner
 * and add-to-cart callbacks, each turned into click-handler or beacon-handler calls. isEnabled
 * defaults to false and is only passed on to the carousel.
 */
@Composable
fun ProductSlider(
    component: ProductMultiItemCarouselComponentModel,
    beaconHandler: NativeComponentBeaconHandler,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    clickHandler: NativeHomeComponentClickHandler,
    productCarouselColors: ProductCarouselColors?,
    isEnabled: Boolean = false,
    onLocale: () -> Locale,
    isCheckboxEnabled: MutableState<Boolean>? = mutableStateOf(true),
    featureFlagHandler: FeatureFlagHandler,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {
    // Remembered with no key, so productSliderModel stays the first component seen at this
    // position. Item parent index, curation and compact flag come from it, while headings, colors
    // and beacons read the current component.
    val productSliderModel by remember {
        mutableStateOf(component)
    }

    // The heading is shown only when heading data exists and its title is non-empty. Title color
    // and transparency are passed only when customBackgroundEnabled is exactly true, and are null
    // otherwise. Tapping the heading reports ProductCardSeeAll with the whole carousel model.
    val topContent = @Composable {
        // Heading shown above the product list
        Column(Modifier.fillMaxWidth().background(PalletColor.white)) {
            component.adSetHeadingComponentData?.let { headingModel ->
                if (!headingModel.title.isNullOrEmpty()) {
                    HeadingComponent(
                        data = headingModel,
                        modifier = Modifier.padding(start = dp_16, end = dp_16),
                        textColor = component.titleBgColor.takeIf { component.customBackgroundEnabled == true },
                        alpha = component.titleBgTransparency.takeIf { component.customBackgroundEnabled == true },
                        onClick = {
                            clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.ProductCardSeeAll, component)
                        },
                    )
                }
            }
        }
    }

    // Runs for each product tile on every composition. It first writes parent details into the
    // item itself, so handlers that receive the item see the carousel heading, index, curation and
    // compact flag, and both heading fields get the same title. The tile position is indexOf on
    // the product list, which gives -1 for an item not in the list and 0 only when the list is
    // null.
    val itemProvider: @Composable ((ProductCardComponentModel) -> Unit) = { item ->
        item.parentAdSetHeading = component.adSetHeadingComponentData?.title
        item.parentAdSetHeadingComponentTitle = component.adSetHeadingComponentData?.title
        item.parentIndex = productSliderModel.productMultiItemIndex
        item.parentItemCuration = productSliderModel.itemCuration
        item.isCompact = productSliderModel.isCompact

        val isCanada = remember {
            // Compares language tags with the two Canadian locales and keeps its first value while
            // this tile stays composed. For example, fr-CA and en-CA give true and en-US gives
            // false. It goes in as isPriceFlag, while enableProductItem below is true only for
            // fr-CA and goes in as isTaxableFood.
            onLocale().toLanguageTag() == Locale.CANADA.toLanguageTag() || onLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
        }
        val productAction = remember(isLoginState.value, hasValidMemberShip.value, featureFlagHandler.isProductCarouselAddToCartEnabled) {
            // Recomputed only when sign-in, membership or the add-to-cart flag changes. Membership
            // is the value passed as shouldShowAddToCart.
            item.getProductAction(
                isSignedIn = isLoginState.value,
                shouldShowAddToCart = hasValidMemberShip.value,
                isAddToCartEnabled = featureFlagHandler.isProductCarouselAddToCartEnabled
            )
        }

        val enableProductItem = onLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
        val loadAccessibilityText = item.loadAccessibilityText(
            isLoginState = isLoginState,
            isPriceFlag = isCanada,
            isTaxableFood = enableProductItem,
            isEcoFeeIncluded = item.ecoFeeIncluded
        )
        val maxPillBadgeRows = component.maxPillBadgeRows(
            isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        )
        ProductTileCardComponent(
            isLoginState = isLoginState,
            data = item,
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.dimen_size_4dp),
                vertical = 0.dp
            ),
            clickHandler = { isLinkClick ->
                if (isLinkClick) {
                    // A link-style tap reports the CTA event type and any other tap reports
                    // ProductCard. In both cases a click beacon follows when the item has
                    // onClickBeaconUrl.
                    clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.ProductTileCTAEventType, item)
                } else {
                    clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.ProductCard, item)
                }
                item.onClickBeaconUrl?.let { beaconUrl ->
                    beaconHandler.onTriggerCriteoClickBeacon(beaconUrl)
                }
            },
            accessibilityText = loadAccessibilityText,
            position = component.products?.indexOf(item) ?: 0,
            hasValidMemberShip = hasValidMemberShip,
            showDeliveryInfo = item.isTwoDayDeliveryDisplayed(),
            hideReviews = item.showReviews != true,
            onPillBadgeClicked = { pillBadgeLabel ->
                clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.PillBadge, pillBadgeLabel)
            },
            onTwoDayDeliveryButtonClicked = {
                clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.ProductCard, item)
                item.onClickBeaconUrl?.let { beaconUrl ->
                    beaconHandler.onTriggerCriteoClickBeacon(beaconUrl)
                }
            },
            addToCartClick = { event ->
                when (event) {
                    is ProductCarouselEvent.SignInClickEvent -> {
                        // Sign-in reports event.item, then fires a click beacon when the tile's
                        // item has a beacon URL.
                        clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.SignInEventType, event.item)
                        item.onClickBeaconUrl?.let { beaconHandler.onTriggerCriteoClickBeacon(it) }
                    }

                    is ProductCarouselEvent.AddToCartClicked -> {
                        // Add-to-cart passes on the event's item only.
                        clickHandler.onAddToCartButtonClicked(event.item)
                    }

                    is ProductCarouselEvent.OnAddToCartEventForAnalytics -> {
                        // Passes on the analytics event's action type, item, manual-entry flag and
                        // quantity-increase flag in that order.
                        clickHandler.onAddToCartAnalytics(
                            event.actionType,
                            event.item,
                            event.isManuallyEntered,
                            event.isQuantityIncreased
                        )
                    }
                }
            },
            onHeartIconClickEvent = {
                clickHandler.onNativeHomeUIComponentClicked(
                    SDUIComponentTypeEnum.SaveToListEventType,
                    item
                )
            },
            colors = productCarouselColors,
            productAction = productAction,
            onLocale = onLocale,
            featureFlagHandler = featureFlagHandler,
            disclaimerSheetState = disclaimerSheetState,
            favoriteProducts = favoriteProducts,
            pageUid = component.uid.orEmpty(),
            beaconHandler = beaconHandler
        )
    }

    // placementOnViewBeacon and the banner click use the carousel's own beacon URLs, and each
    // fires only when its URL is non-null. The banner click reports the carousel model after its
    // beacon. isMember reads the membership state during composition, so a membership change
    // recomposes the carousel with the new value.
    ProductCarouselComponent(
        data = component,
        isLoginState = isLoginState,
        hasValidMemberShip = hasValidMemberShip,
        disclaimerSheetState = disclaimerSheetState,
        placementOnViewBeacon = {
            component.onViewBeaconUrl?.let { beaconHandler.onTriggerCriteoViewBeacon(it) }
        },
        commerceBannerClickHandler = {
            component.onClickBeaconUrl?.let { beaconHandler.onTriggerCriteoClickBeacon(it) }
            clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.CriteoImageComponent, component)
        },
        showHeaderComponent = topContent,
        contentItem = itemProvider,
        commerceVideoClickHandler = {
            component.onClickBeaconUrl?.let { beaconHandler.onTriggerCriteoClickBeacon(it) }
            component.criteoVideoComponentModel?.let {
                // The video click fires the carousel click beacon when one is present, but reports
                // only when a video model exists.
                clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.CriteoVideoComponentType, it)
            }
        },
        onViewBeacon = beaconHandler::onTriggerCriteoViewBeacon,
        onVideoStarted = {
            component.criteoVideoComponentModel?.let {
                // Video start reports the video model only, and this lambda fires no beacon.
                clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.CriteoVideoAnalyticsComponentType, it)
            }
        },
        onVideoBeaconTrigger = { beacon -> beaconHandler.onTriggerCriteoVideoBeacon(beacon) },
        clickHandler = { item ->
            clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.ProductCard, item)
            item.onClickBeaconUrl?.let { beaconHandler.onTriggerCriteoClickBeacon(it) }
        },
        isMember = hasValidMemberShip.value,
        isEnabled = isEnabled,
        onProductViewBeacon = beaconHandler::onTriggerCriteoViewBeacon,
        onHeartIconClickEvent = { data ->
            clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.SaveToListEventType, data)
        },
        addToCartClick = { event ->
            when (event) {
                is ProductCarouselEvent.AddToCartClicked -> {
                    // Logs each carousel-level add-to-cart tap at info level under the tag CTA
                    // before passing the item on.
                    Log.i("CTA", "RowComponent : AddToCartClicked called")
                    clickHandler.onAddToCartButtonClicked(event.item)
                }

                is ProductCarouselEvent.SignInClickEvent -> {
                    // Sign-in reports event.item and fires a click beacon from event.item's own
                    // URL when it has one.
                    clickHandler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.SignInEventType, event.item)
                    event.item.onClickBeaconUrl?.let { beaconHandler.onTriggerCriteoClickBeacon(it) }
                }

                is ProductCarouselEvent.OnAddToCartEventForAnalytics -> {
                    // Same four-field hand-off as the tile-level analytics event.
                    clickHandler.onAddToCartAnalytics(
                        event.actionType,
                        event.item,
                        event.isManuallyEntered,
                        event.isQuantityIncreased
                    )
                }
            }
        },
        canPlayVideo = isCheckboxEnabled ?: remember { mutableStateOf(true) },
        onLocale = onLocale,
        beaconHandler = beaconHandler,
        featureFlagHandler = featureFlagHandler
    )
}
