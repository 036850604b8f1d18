package com.eldalix.app.nativehome.presentation.component.model.ad

import android.content.Context

import com.eldalix.app.nativehome.R

/**
 * Null becomes an empty string, so missing parts add no text; any other value, even an empty one,
 * gets the pause suffix appended.
 */
fun String?.addTalkbackPause(): String {
    return this?.run { "$this)." } ?: ""
}

fun AdComponentModel.getComponentContentDescription(context: Context, isLargerViewport: Boolean): String {
    val topCta = topStripeData?.text.addTalkbackPause()
    val disclaimerCta = overlayTextBlockData?.title.addTalkbackPause()
    val ctaMessage = overlayTextBlockData?.subTitle.addTalkbackPause()
    val ctaAction = overlayTextBlockData?.url.addTalkbackPause()
    val imageText = when {
        // Desktop alt text wins only when non-empty; otherwise it falls through to the mobile or
        // image alt text.
        isLargerViewport && !adAltText.isNullOrEmpty() -> adAltText.addTalkbackPause()
        // A null flag counts as false.
        useMobileImageAltText == true -> adMobileAltText.addTalkbackPause()
        else -> imageModel?.imageAltText.addTalkbackPause()
    }
    val ctaBottom = bottomStripeData?.text.addTalkbackPause()
    val overlayButton = overlayTextBlockData?.button.addTalkbackPause()
    // The right side still reads the model's own disclaimer property.
    val disclaimer = disclaimer.addTalkbackPause()
    val rightText = if (this.isSponsoredEnabled) context.getString(R.string.sponsored) else ""
    // This order sets the TalkBack reading order; empty parts still leave their separating spaces.
    return "$topCta $disclaimerCta $ctaMessage $ctaAction $overlayButton $imageText $ctaBottom $disclaimer $rightText"
}

fun AdComponentModel.update(
    itemCuration: String?,
    title: String?,
    adSetHeadingTitle: String?,
    adSetStyle: String?,
    adIndex: Int
): AdComponentModel {
    // The unnamed arguments rely on the constructor's parameter order, so reordering it breaks
    // this call. An existing itemCuration is kept over the passed one.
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
        scaffoldIndex = this.scaffoldIndex,
        privacyToggle = this.privacyToggle
    )
}
