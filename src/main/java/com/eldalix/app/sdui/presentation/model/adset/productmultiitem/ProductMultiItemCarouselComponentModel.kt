/*
 * Describes a server-driven product carousel: its product cards, heading, banner image or video,
 * beacon URLs and background colors. The extension functions read the product list and media
 * models to decide whether flagship media exists, whether there are cards at all, and the largest
 * pill-badge row count across cards for one orientation. getAnalyticsString turns the carousel's
 * position, curation, style and heading into an analytics string, choosing builder method and
 * heading source by the builder's event type.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import kotlinx.serialization.Serializable

/**
 * True when either the image's mobileBackgroundImage or the video's videoUrl is non-empty. It is
 * false only when both are null or empty, which includes the case where the models themselves are
 * null.
 */
fun ProductMultiItemCarouselComponentModel.hasValidFlagShipData(): Boolean {
    return !(criteoImageComponentModel?.mobileBackgroundImage.isNullOrEmpty() &&
        criteoVideoComponentModel?.videoUrl.isNullOrEmpty())
}

/**
 * Returns false when products is null or empty.
 */
fun ProductMultiItemCarouselComponentModel.isNotEmpty(): Boolean = (products?.size ?: 0) > 0

/**
 * Takes the largest row count for the chosen orientation across all cards, so cards with 1, 3 and
 * 2 rows give 3. A null or empty list, or counts that are all zero or below, give 0.
 */
fun ProductMultiItemCarouselComponentModel.maxPillBadgeRows(isPortrait: Boolean): Int {
    var maxRows = 0
    products?.forEach { product ->
        if (isPortrait) {
            maxRows = maxOf(maxRows, product.portraitPillBadgeRows)
        } else {
            maxRows = maxOf(maxRows, product.landscapePillBadgeRows)
        }
    }
    return maxRows
}

/**
 * products defaults to an empty list but can be decoded as null, which the extensions treat as
 * having no cards.
 */
@Serializable
data class ProductMultiItemCarouselComponentModel(
    var productMultiItemIndex: Int,
    var adSetStyle: String? = null,
    var adSetHeading: String? = null,
    val adSetHeadingComponentData:HeadingComponentModel ?=null,
    var products: List<ProductCardComponentModel>? = arrayListOf(),
    val itemCuration: String? = null,
    val criteoPlacementName: String? = "SearchCarousel",
    val uid: String? = null,
    val title: String? = null,
    val onLoadBeaconUrl: String? = null,
    var onViewBeaconUrl: String? = null,
    var onViewBeaconUrlTriggered: Boolean = false,
    var onClickBeaconUrl: String? = null,
    val isCompact: Boolean ?=false,
    val showReviews: Boolean ?=false,
    var shouldContainCriteoVideo: Boolean? = false,
    var criteoImageComponentModel: CriteoImageComponentModel? = null,
    var criteoVideoComponentModel : CriteoVideoContentModel?= null,
    var backgroundForegroundBannerComponentModel: BackgroundForegroundBannerComponentModel? = null,
    var showFlagshipComponent : Boolean? = false,
    var marketingTextColor: String? ="",
    var customBackgroundEnabled: Boolean? = null,
    var titleBgColor: String? = null,
    var bodyBgColor: String? = null,
    var titleBgTransparency: String? = null,
    var bodyBgTransparency: String? = null,
):ProductMultiItemCarouselSdUiComponentType() {
    /**
     * Each branch reports a 1-based position from productMultiItemIndex (index 0 gives 1). Search
     * and the default branch use the carousel's own heading and heading title, while both banner
     * event types take heading and title from the banner image model, which gives nulls when that
     * model is absent.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        when(analyticsBuilder.eventType) {
            SDUIComponentTypeEnum.SearchPageComponent ->{
                val itemPosition = productMultiItemIndex + 1
                return analyticsBuilder
                    .appendEspotAnalyticsSearch(
                        itemPosition,
                        itemCuration,
                        adSetStyle,
                        adSetHeading,
                        adSetHeadingComponentData?.title
                    )
                    .build()
            }
            // Calls the same search builder method as SearchPageComponent, swapping in only the
            // banner image model's heading and title.
            SDUIComponentTypeEnum.CriteoBannerEventType ->{
                val itemPosition = productMultiItemIndex + 1
                return analyticsBuilder
                    .appendEspotAnalyticsSearch(
                        itemPosition,
                        itemCuration,
                        adSetStyle,
                        criteoImageComponentModel?.adSetHeading,
                        criteoImageComponentModel?.title
                    )
                    .build()
            }
            // Calls appendEspotAnalytics with this event type passed explicitly; the default
            // branch omits analyticsEventType.
            SDUIComponentTypeEnum.ClpCriteoBannerEventType ->{
                val itemPosition = productMultiItemIndex + 1
                return analyticsBuilder
                    .appendEspotAnalytics(
                        itemPosition,
                        itemCuration,
                        adSetStyle,
                        criteoImageComponentModel?.adSetHeading,
                        criteoImageComponentModel?.title,
                        analyticsEventType = SDUIComponentTypeEnum.ClpCriteoBannerEventType
                    )
                    .build()
            }
            else -> {
                val itemPosition = productMultiItemIndex + 1
                return analyticsBuilder
                    .appendEspotAnalytics(
                        itemPosition,
                        itemCuration,
                        adSetStyle,
                        adSetHeading,
                        adSetHeadingComponentData?.title
                    )
                    .build()
            }
        }


    }
}
