package com.eldalix.app.sdui.presentation.model.ad

import android.content.Context

import com.eldalix.app.sdui.R

/**
 * Only exactly equal strings are dropped, blanks included: ("Sale, ", "", "Sale, ", "") gives
 * "Sale,  ".
 */
fun combineAndRemoveDuplicates(vararg strings: String): String {
    return strings.distinct().joinToString(" ")
}

/**
 * Null becomes "", so absent parts add no pause. Otherwise the trimmed text gets ", " for a
 * TalkBack pause: "  Save\n" gives "Save, ".
 */
fun addTalkbackPause(str: String?): String {
    return str?.let { "${it.trim()}, " } ?: ""
}

fun AdComponentModel.getComponentContentDescription(
    context: Context,
    preferAdAltText: Boolean
): String {
    val topTextBanner = addTalkbackPause(topTextBannerData?.text)
    val topStripe = addTalkbackPause(topStripeData?.text)

    var overlayPrice = ""
    if (overlayTextBlockData != null) {
        val pricesAndPercentages = overlayTextBlockData?.pricesAndPercentagesModel
        // The price phrase is built only when there is at least one price value.
        if (!pricesAndPercentages?.priceValues.isNullOrEmpty()) {
            // Example: prepend "Save", prices ["10","20"], currency true, off true gives "Save
            // 10<to>20 $ <off> …". The trailing "\n" is trimmed by addTalkbackPause. Currency
            // false or null gives "%".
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
    val ampLink = addTalkbackPause(overlayTextBlockData?.url)

    // Alt text priority: ad alt text if preferred and present, then mobile alt text, then image
    // alt text, then ad alt text.
    val hiddenAlt = when {
        preferAdAltText && !adAltText.isNullOrEmpty() -> addTalkbackPause(adAltText)
        // The mobile alt text is used whenever this flag is true, even if it is null, which then
        // yields "".
        useMobileImageAltText == true -> addTalkbackPause(adMobileAltText)
        else -> {
            if (!imageModel?.imageAltText.isNullOrEmpty()) addTalkbackPause(imageModel?.imageAltText)
            else addTalkbackPause(adAltText)
        }
    }

    val bottomStripe = addTalkbackPause(bottomStripeData?.text)

    // Argument order is the spoken order.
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
 * Only the image decides emptiness; text-only ads count as empty.
 */
fun AdComponentModel.isNotEmpty(): Boolean = imageModel != null


/**
 * Returns a copy where index, gradientDirection, sponsorshipTagOverlayType and callToAction come
 * from the arguments and every other field is kept.
 */
fun AdComponentModel.update(
    itemCurationDefault: String?,
    gradientDirection: String?,
    sponsorshipTagOverlayType: String?,
    callToAction: String?,
    index: Int
): AdComponentModel {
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
    // An existing itemCuration wins; the default applies only when it is null.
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
    // Leading arguments are positional, so their order must match the constructor.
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
        scaffoldIndex = scaffoldIndex,
        privacyToggle = privacyToggle,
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

        )
}
