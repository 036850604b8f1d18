/*
 * Holds the data for one server-driven ad block and derives text from it: an analytics string
 * built through AnalyticsBuilder, a screen-reader description assembled from its strips, overlay
 * text, image alt text and disclaimer, and an updated instance carrying ad-set context. The
 * description path relies on addTalkbackPause to turn each optional piece into period-terminated
 * text, or into an empty string when absent. update returns a new instance instead of assigning
 * the var fields.
 */
package com.eldalix.app.nativehome.presentation.component.model.ad

import com.eldalix.app.nativehome.AdSdUiComponentType
import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.GradientType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import kotlinx.serialization.Serializable
import android.content.Context
import com.eldalix.app.nativehome.R

/**
 * adIndex is zero-based here, since the analytics string reports it shifted by one.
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

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // adIndex 0 is reported as position 1; the literal "block" plus curation, heading and
        // title fill the espot section before the navigation URL is appended.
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

/**
 * Adds a period so TalkBack pauses after the text: "Shop now" becomes "Shop now.", null becomes
 * "", and an empty string becomes ".".
 */
fun String?.addTalkbackPause(): String {
    return this?.run { "$this." } ?: ""
}

fun AdComponentModel.getComponentContentDescription(context: Context, isLargerViewport: Boolean): String {
    val topCta = topStripeData?.text.addTalkbackPause()
    // The overlay title, subtitle and URL supply the disclaimer, message and action parts
    // respectively.
    val disclaimerCta = overlayTextBlockData?.title.addTalkbackPause()
    val ctaMessage = overlayTextBlockData?.subTitle.addTalkbackPause()
    val ctaAction = overlayTextBlockData?.url.addTalkbackPause()
    // Larger viewports use adAltText only when it is non-empty; otherwise an explicit true
    // useMobileImageAltText selects adMobileAltText even if it is null, and anything else falls
    // back to the image model's alt text.
    val imageText = when {
        isLargerViewport && !adAltText.isNullOrEmpty() -> adAltText.addTalkbackPause()
        useMobileImageAltText == true -> adMobileAltText.addTalkbackPause()
        else -> imageModel?.imageAltText.addTalkbackPause()
    }
    val ctaBottom = bottomStripeData?.text.addTalkbackPause()
    val overlayButton = overlayTextBlockData?.button.addTalkbackPause()
    val disclaimer = disclaimer.addTalkbackPause()
    // The sponsored label comes from string resources and gets no trailing period.
    val rightText = if (this.isSponsoredEnabled) context.getString(R.string.sponsored) else ""
    // All nine parts are joined by single spaces whether or not they are empty, so a sponsored ad
    // with only a top strip "Sale" yields "Sale." then eight spaces then the sponsored label.
    return "$topCta $disclaimerCta $ctaMessage $ctaAction $overlayButton $imageText $ctaBottom $disclaimer $rightText"
}

/**
 * Copies every field except adIndex, adSetStyle, adSetHeadingTitle and title, which take the
 * arguments even when null; itemCuration keeps its current value and uses the argument only when
 * that value is null.
 */
fun AdComponentModel.update(
    itemCuration: String?,
    title: String?,
    adSetHeadingTitle: String?,
    adSetStyle: String?,
    adIndex: Int
): AdComponentModel {
    // adIndex, adSetStyle, adSetHeadingTitle and title are passed positionally, so they must stay
    // in the constructor's parameter positions.
    return AdComponentModel(
        adIndex,
        adMobileImage = this.adMobileImage,
        imageModel = this.imageModel,
        urlForLargerViewPort = this.urlForLargerViewPort,
        navigationUrl = this.navigationUrl,
        isExternalSite = this.isExternalSite,
        adType = this.adType,
        topStripeData = this.topStripeData,
        bottomStripeData = this.bottomStripeData,
        topTextBannerData = this.topTextBannerData,
        bottomTextBannerData = this.bottomTextBannerData,
        overlayTextBlockData = this.overlayTextBlockData,
        adAltText = this.adAltText,
        useMobileImageAltText = this.useMobileImageAltText,
        adMobileAltText = this.adMobileAltText,
        itemCuration = this.itemCuration ?: itemCuration,
        adSetStyle,
        adSetHeadingTitle,
        disclaimer = this.disclaimer,
        caption = this.caption,
        isSponsoredEnabled = this.isSponsoredEnabled,
        backgroundColor = this.backgroundColor,
        backgroundGradientColor1 = this.backgroundGradientColor1,
        backgroundGradientColor2 = this.backgroundGradientColor2,
        title,
        gradientType = this.gradientType,
        accupixelUrl = this.accupixelUrl,
        onViewBeaconUrl = this.onViewBeaconUrl,
        redirectBeaconUrl = this.redirectBeaconUrl,
        scaffoldIndex = this.scaffoldIndex,
        privacyToggle = this.privacyToggle,
        isPartOfGallery = this.isPartOfGallery
    )
}
