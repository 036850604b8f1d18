/*
 * Models one server-driven ad tile and derives two strings from it: an analytics string and a
 * screen-reader description. The data class is deserialized with kotlinx.serialization. It
 * overrides getAnalyticsString from AdSdUiComponentType, choosing a builder call chain by the
 * builder's eventType and numbering the ad from adIndex + 1. getComponentContentDescription
 * gathers banner, stripe, overlay, alt text and disclaimer pieces, ends each with a pause via
 * addTalkbackPause, and joins them with combineAndRemoveDuplicates. update copies an ad into a new
 * instance with a new index and caller-supplied style values, while isNotEmpty checks only for an
 * image model.
 */
package com.eldalix.app.sdui.presentation.model.ad

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.GradientType
import kotlinx.serialization.Serializable
import android.content.Context
import com.eldalix.app.sdui.R

/**
 * Most fields are nullable with defaults, but adIndex, scaffoldIndex, adMobileImage, imageModel
 * and urlForLargerViewPort have no default, so constructor callers must always pass them. Several
 * fields are var, so an instance can be changed after it is built.
 */
@Serializable
data class AdComponentModel(
    var adIndex: Int, // this index is used for analytics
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
    val disclaimerMarkdown: String? = null,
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
    val zoneId: String? = null,
    val privacyToggle: PrivacyToggle? = null,
    val isPartOfGallery: Boolean = false,
    val destinationURL: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
    val isAutoPlayEnabled: Boolean? = false,
    val totalSize: Int? = null,
    val isVideo: Boolean? = false,
    var thumbnailUrl: String? = null,
    var aboveAndBelowTheAdStyle: String? = null,
    var borderColor: String? = null,
    var shadowColor: String? = null,
    var borderColorType: String? = null,
    var customBackgroundEnabled: Boolean? = null,
    var titleBgColor: String? = null,
    var bodyBgColor: String? = null,
    var titleBgTransparency: String? = null,
    var bodyBgTransparency: String? = null,
) : AdSdUiComponentType() {
    // Every branch passes itemCuration as title, adSetHeadingTitle as location and title as text.
    // The branches differ in the subtitle, the builder method, and whether a URL or ad-server id
    // is appended.
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =
        when (analyticsBuilder.eventType) {
            // Category listing ads use a fixed block subtitle and append the navigation URL
            // without the external-site flag.
            SDUIComponentTypeEnum.ClpAdComponentAnalyticsEventType ->
                analyticsBuilder.appendEspotAnalytics(
                    espotId = adIndex + 1, // we use index +1 because in analytics we start from 1
                    title = itemCuration,
                    subtitle = "block",
                    location = adSetHeadingTitle,
                    text = title,
                    analyticsEventType = SDUIComponentTypeEnum.ClpAdComponentAnalyticsEventType
                ).appendUrl(navigationUrl)
                .build()
            // Tab ads use the tab-section builder method, which also receives title a second time
            // as a trailing positional argument.
            SDUIComponentTypeEnum.TabAdComponent -> analyticsBuilder.appendEspotAnalyticsTabSection(
                espotId = adIndex + 1, // we use index +1 because in analytics we start from 1
                title = itemCuration,
                subtitle = "block",
                location = adSetHeadingTitle,
                text = title,
                title
            ).appendUrl(navigationUrl)
            .build()
            // Search ads pass the external-site flag to appendUrl, treating null as false.
            SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType -> {
                analyticsBuilder.appendEspotAnalytics(
                    espotId = adIndex + 1, // we use index +1 because in analytics we start from 1
                    title = itemCuration,
                    subtitle = "block",
                    location = adSetHeadingTitle,
                    text = title,
                    analyticsEventType = SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType
                ).appendUrl(navigationUrl, isExternalSite ?: false)
                .build()
            }

            // Campaign button ads use adSetStyle as the subtitle and append no URL at all.
            SDUIComponentTypeEnum.CampaignButtonAdComponentType -> {
                analyticsBuilder.appendEspotAnalytics(
                    espotId = adIndex + 1,
                    title = itemCuration,
                    subtitle = adSetStyle,
                    location = adSetHeadingTitle,
                    text = title
                ).build()
            }

            else -> {
                // Elvis binds tighter than >, so this reads (totalSize compared to 1, or 0 when
                // null) > 0. Example: totalSize 3 with autoplay true gives slider; totalSize 1 or
                // null, or autoplay null or false, gives block.
                val cs_custom2 = if (totalSize?.compareTo(1) ?: 0 > 0 && isAutoPlayEnabled == true) "slider" else "block"
                // Only this default branch appends destinationURL as the ad-server id, placed
                // before the URL.
                analyticsBuilder.appendEspotAnalytics(
                    espotId = adIndex + 1, // we use index +1 because in analytics we start from 1
                    title = itemCuration,
                    subtitle = cs_custom2,
                    location = adSetHeadingTitle,
                    text = title
                ).appendAdButlerId(destinationURL)
                .appendUrl(navigationUrl, isExternalSite ?: false)
                .build()
            }
        }
}

/**
 * Duplicates are dropped by exact match, keeping the first occurrence in order. Several empty
 * pieces collapse into one, but that one still adds a separating space.
 */
fun combineAndRemoveDuplicates(vararg strings: String): String {
    return strings.distinct().joinToString(" ")
}

/**
 * Null becomes an empty string, so that piece adds nothing. Otherwise the text is trimmed and
 * followed by a comma and space so the screen reader pauses; for example " Sale " becomes "Sale,
 * ".
 */
fun addTalkbackPause(text: String?): String {
    return text?.let { "${it.trim()}, " } ?: ""
}

/**
 * preferAdAltText lets the caller put adAltText ahead of the mobile and image alt texts when
 * choosing the alt piece below.
 */
fun AdComponentModel.getComponentContentDescription(
    context: Context,
    preferAdAltText: Boolean
): String {
    val topTextBanner = addTalkbackPause(topTextBannerData?.text)
    val topStripe = addTalkbackPause(topStripeData?.text)

    // Stays empty unless the overlay exists and has at least one price value.
    var overlayPrice = ""
    if (overlayTextBlockData != null) {
        val pricesAndPercentages = overlayTextBlockData?.pricesAndPercentagesModel
        if (!pricesAndPercentages?.priceValues.isNullOrEmpty()) {
            // Concatenates prependText, the price values joined by the localized R.string.to text,
            // a dollar sign when addCurrency is true or a percent sign otherwise, the localized
            // off text when hasOff is true, then appendText and a newline. The trim inside
            // addTalkbackPause removes that trailing newline. Example: values [10, 20] with
            // addCurrency true and hasOff false give the prefix, 10 and 20 joined by the to text,
            // then $, ending with a comma pause.
            overlayPrice = overlayTextBlockData?.pricesAndPercentagesModel?.let {
                "${it.prependText} " + "${
                    it.priceValues?.joinToString(
                        context.getString(
                            R.string.to
                        )
                    )
                } " + "${if (it.addCurrency == true) "$" else "%"} " + "${if (it.hasOff == true) context.getString(R.string.off) else ""} " + "${it.appendText}\n"
            }?.let { addTalkbackPause(it) } ?: ""
        }
    }

    val overlayTextTitleHidden =
        addTalkbackPause(overlayTextBlockData?.title)
    val overlaySubTitleHidden =
        addTalkbackPause(overlayTextBlockData?.subTitle)
    // The overlay URL is also read out as its own piece of the description.
    val ampLink = addTalkbackPause(overlayTextBlockData?.url)

    // Priority is adAltText when preferred and non-empty. Next is adMobileAltText whenever
    // useMobileImageAltText is true, even if that text is null. Otherwise the image model's alt
    // text is used, falling back to adAltText.
    val hiddenAlt = when {
        preferAdAltText && !adAltText.isNullOrEmpty() -> addTalkbackPause(adAltText)
        useMobileImageAltText == true -> addTalkbackPause(adMobileAltText)
        else -> {
            if (!imageModel?.imageAltText.isNullOrEmpty()) addTalkbackPause(imageModel?.imageAltText)
            else addTalkbackPause(adAltText)
        }
    }

    val bottomStripe = addTalkbackPause(bottomStripeData?.text)

    // Argument order is the reading order. Duplicate pieces, such as identical title and alt text,
    // are spoken once, and the sponsored flag adds the literal word sponsored last.
    return combineAndRemoveDuplicates(
        topTextBanner,
        topStripe,
        overlayPrice,
        overlayTextTitleHidden,
        overlaySubTitleHidden,
        ampLink,
        addTalkbackPause(overlayTextBlockData?.button),
        hiddenAlt,
        bottomStripe,
        addTalkbackPause(disclaimer),
        if (isSponsoredEnabled) "sponsored" else ""
    )
}

/**
 * An ad counts as non-empty only when it has an image model; no other content is considered.
 */
fun AdComponentModel.isNotEmpty(): Boolean = imageModel != null


/**
 * Returns a new instance and leaves the receiver unchanged. index replaces adIndex, and
 * itemCurationDefault fills itemCuration only when the receiver's value is null.
 */
fun AdComponentModel.update(
    itemCurationDefault: String?,
    gradientDirection: String?,
    sponsorshipTagOverlayType: String?,
    callToAction: String?,
    index: Int
): AdComponentModel {
    // These locals copy the receiver's properties and shadow them for the constructor call below;
    // itemCuration is the only one whose value changes.
    val adMobileImage = adMobileImage
    val imageModel = imageModel
    val urlForLargerViewPort = urlForLargerViewPort
    val navigationUrl = navigationUrl
    val isExternalSite = isExternalSite
    val topStripeData = topStripeData
    val topTextBannerData = topTextBannerData
    val bottomTextBannerData = bottomTextBannerData
    val bottomStripeData = bottomStripeData
    val overlayTextBlockData = overlayTextBlockData
    val disclaimer = disclaimer
    val disclaimerMarkdown = disclaimerMarkdown
    val caption = caption
    val isSponsoredEnabled = isSponsoredEnabled
    val adType = adType
    val adAltText = adAltText
    val useMobileImageAltText = useMobileImageAltText
    val adMobileAltText = adMobileAltText
    val itemCuration = itemCuration ?: itemCurationDefault
    val backgroundColor = backgroundColor
    val backgroundGradientColor1 = backgroundGradientColor1
    val backgroundGradientColor2 = backgroundGradientColor2
    val gradientType = gradientType
    val accupixelUrl = accupixelUrl
    val scaffoldIndex = scaffoldIndex
    val privacyToggle = privacyToggle
    val destinationURL = destinationURL
    val pageId = pageId
    val referenceLink = referenceLink
    val contentTypeUid = contentTypeUid
    val isAutoPlayEnabled = isAutoPlayEnabled
    val totalSize = totalSize
    val isVideo = isVideo
    val thumbnailUrl = thumbnailUrl
    val aboveAndBelowTheAdStyle = aboveAndBelowTheAdStyle

    val borderColor = borderColor
    val shadowColor = shadowColor
    val borderColorType = borderColorType
    // Arguments up to accupixelUrl are positional, so they fill constructor parameters in order.
    // As a result, callToAction goes to adSetStyle, sponsorshipTagOverlayType to
    // adSetHeadingTitle, and gradientDirection to title, replacing the receiver's values for those
    // three even with null. Fields without a local, such as onViewBeaconUrl, zoneId and
    // customBackgroundEnabled, are read from the receiver directly.
    return AdComponentModel(
        index,
        adMobileImage,
        imageModel,
        urlForLargerViewPort,
        navigationUrl,
        isExternalSite,
        adType,
        topStripeData,
        bottomStripeData,
        topTextBannerData,
        bottomTextBannerData,
        overlayTextBlockData,
        adAltText,
        useMobileImageAltText,
        adMobileAltText,
        itemCuration,
        callToAction,
        sponsorshipTagOverlayType,
        disclaimer,
        disclaimerMarkdown,
        caption,
        isSponsoredEnabled,
        backgroundColor,
        backgroundGradientColor1,
        backgroundGradientColor2,
        gradientDirection,
        gradientType,
        accupixelUrl,
        onViewBeaconUrl = onViewBeaconUrl,
        redirectBeaconUrl = redirectBeaconUrl,
        scaffoldIndex = scaffoldIndex,
        zoneId = zoneId,
        privacyToggle = privacyToggle,
        isPartOfGallery = isPartOfGallery,
        destinationURL = destinationURL,
        contentTypeUid = contentTypeUid,
        pageId = pageId,
        referenceLink = referenceLink,
        isAutoPlayEnabled = isAutoPlayEnabled,
        totalSize = totalSize,
        isVideo = isVideo,
        thumbnailUrl = thumbnailUrl,
        aboveAndBelowTheAdStyle = aboveAndBelowTheAdStyle,

        borderColor = borderColor,
        shadowColor = shadowColor,
        borderColorType = borderColorType,
        customBackgroundEnabled = customBackgroundEnabled,
        titleBgColor = titleBgColor,
        bodyBgColor = bodyBgColor,
        titleBgTransparency = titleBgTransparency,
        bodyBgTransparency = bodyBgTransparency,

        )
}
