package com.eldalix.app.nativehome.presentation.component.model.ad

import com.eldalix.app.nativehome.AdSdUiComponentType
import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.GradientType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, adIndex, adMobileImage, imageModel, urlForLargerViewPort and
 * scaffoldIndex have no defaults, so decoding input that lacks them fails. The var fields can
 * still be reassigned after construction.
 */
@Serializable
data class AdComponentModel(
    var adIndex: Int,
    val adMobileImage: String?,
    val imageModel: ImageUrlModel?,
    val urlForLargerViewPort: String?,
    val navigationUrl: String? = null,
    val isExternalSite: Boolean? = null,
    val adType: AdType? = null,
    val topStripeData: TopAndBottomStripComponentModel? = null,
    val bottomStripeData: TopAndBottomStripComponentModel? = null,
    val topTextBannerData: TopAndBottomStripComponentModel? = null,
    val bottomTextBannerData: TopAndBottomStripComponentModel? = null,
    val overlayTextBlockData: OverlayContentComponentModel? = null,
    val adAltText: String? = null,
    val useMobileImageAltText: Boolean? = false,
    val adMobileAltText: String? = null,
    var itemCuration: String? = null,
    var adSetStyle: String? = null,
    var adSetHeadingTitle: String? = null,
    val disclaimer: String? = null,
    var caption: CaptionModel? = null,
    val isSponsoredEnabled: Boolean = false,
    val backgroundColor: String? = null,
    val backgroundGradientColor1: String? = null,
    val backgroundGradientColor2: String? = null,
    val title: String? = null,
    val gradientType: GradientType? = null,
    val accupixelUrl: String? = null,
    val onViewBeaconUrl: String? = null,
    val redirectBeaconUrl: String? = null,
    val scaffoldIndex: Int,
    val privacyToggle: PrivacyToggle? = null,
    val isPartOfGallery: Boolean = false
) : AdSdUiComponentType() {

    /**
     * Builds the espot segment first and the URL second, so the order of the analytics string
     * follows this call order.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // adIndex is shifted by one before it is reported, so index 0 is sent as position 1.
        return analyticsBuilder
            .appendEspotAnalytics(
                adIndex + 1,
                itemCuration,
                "block",
                adSetHeadingTitle,
                title
            )
            .appendUrl(navigationUrl)
            .build()
    }
}
