package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetStyle
import com.eldalix.app.sdui.contentstack.model.common.screen.BackgroundForegroundBannerRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto

// Maps a third-party ad set DTO onto an ad set repository model, including
// its background and foreground banner groups.
fun AdSetThirdPartyDto.mapToAdSet3rdPartyRepoModel(
    adSetRepoModel: AdSetRepoModel,
    pageTitle: String? = null
): AdSetRepoModel {
    val apiDto = this
    // The passed-in model is mutated in place and returned, so the caller's instance changes too.
    return adSetRepoModel.apply {
        // Unknown or null styles fall back to STATIC.
        adSetStyle = when (apiDto.adSetStyle) {
            "rotating" -> AdSetStyle.ROTATING
            "static" -> AdSetStyle.STATIC
            else -> AdSetStyle.STATIC
        }
        title = apiDto.title
        displayTitle = apiDto.adSetHeadingAndUrl?.title
        adSetHeadingTitle = apiDto.adSetHeadingAndUrl?.title
        navigationUrl = apiDto.adSetHeadingAndUrl?.href
        externalSite = apiDto.adSetHeadingAndUrl?.externalSite
        itemType = apiDto.itemType
        backgroundColor = apiDto.categoryContent?.backgroundColor?.hex
        itemCuration = apiDto.itemCuration
        criteoPlacementName = apiDto.thirdPartyCuration?.criteoPlacementName
        zoneId = apiDto.thirdPartyCuration?.adButlerExtension?.toString()
        adSetRotatingOptions = apiDto.rotatingOptions
        enableAutoplay = apiDto.rotatingOptions?.enableAutoplay
        multiItemCarousel = apiDto.rotatingOptions?.multiItemCarousel
        mBoxId = apiDto.thirdPartyCuration?.adobeTargetExtension?.mboxId
        compact = apiDto.productDisplayStyle?.productCardDisplayStyle.mapToIsCompact()
        // A missing showReviews counts as false.
        showReviews = apiDto.productDisplayStyle?.showReviews ?: false
        privacyToggle = apiDto.privacyToggle
        destinationURL = apiDto.customizedLink?.href
        contentTypeId = apiDto.adSetHeadingAndUrl?.contentTypeUid
        pageId = apiDto.adSetHeadingAndUrl?.pageID
        // A null referenceLink counts as false.
        referenceLink = apiDto.adSetHeadingAndUrl?.referenceLink == true

        // This is rebuilt on every call. It is null unless the flag is true and a group is
        // present, so an earlier value is always overwritten.
        backgroundForegroundBannerGroup = if (apiDto.enableBackgroundForegroundBanner == true) {
            val bannerGroup = apiDto.backgroundForegroundBannerGroup
            if (bannerGroup != null) {
                // Only the first ref of each foreground entry is used. Entries with no refs are
                // dropped.
                BackgroundForegroundBannerRepoModel(
                    enableBackgroundForegroundBanner = apiDto.enableBackgroundForegroundBanner == true,
                    backgroundBannerRef = bannerGroup.backgroundBannerRef?.map { bgBanner ->
                        bgBanner.mapToFixedStyleAdRepoModel(
                            FixedStyleAdRepoModel(contentID = bgBanner.uid),
                            pageTitle
                        )
                    },
                    foregroundBannerGroup = bannerGroup.foregroundBannerGroup?.mapNotNull { fgBanner ->
                        fgBanner.backgroundBannerRef?.getOrNull(0)?.let { fgBannerRef ->
                            fgBannerRef.mapToFixedStyleAdRepoModel(
                                FixedStyleAdRepoModel(contentID = fgBannerRef.uid),
                                pageTitle
                            )
                        }
                    },
                    bannerButtonAlignment = bannerGroup.backgroundBannerButtonAlignment.mapToBannerButtonAlignment(),
                    bannerImageAlignment = bannerGroup.backgroundBannerImageAlignment.mapToBannerImageAlignment()
                )
            } else {
                null
            }
        } else {
            null
        }
        // These checks run after every field above is set, because they receive this model. If
        // neither passes, thirdPartyCuration keeps whatever value the model already had.
        if (isAdobeProductMultiItem(this)) {
            thirdPartyCuration = apiDto.thirdPartyCuration
        }
        if (isAdButlerProductMultiItem(this)) {
            thirdPartyCuration = apiDto.thirdPartyCuration
        }
    }
}
