package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * The warehouse tools page's ad set as the tools screen's multi-item carousel, whatever the set's
 * style: its fixed-style ads (with the set's curation, style and heading where an ad has none) are
 * the carousel's items (the set alone on its page: scaffold position 0), their images on the
 * current brand-folder CDN.
 */
fun mapToWarehouseToolsCarouselUI(
    adSetRepoModel: AdSetRepoModel,
    brandFolderCdn: BrandFolderCdn?
): AdMultiItemCarouselComponentModel = with(adSetRepoModel) {
    AdMultiItemCarouselComponentModel(
        isAutoPlayEnabled = enableAutoplay == true,
        header = HeadingComponentModel(displayTitle, navigationUrl, isExternalSite),
        adSetStyle = adSetStyle.name,
        adSetHeading = adSetHeadingTitle,
        adComponentModel = items.orEmpty()
            .filterIsInstance<FixedStyleAdRepoModel>()
            .map { ad ->
                ad.itemCuration = ad.itemCuration ?: itemCuration
                ad.adSetStyle = ad.adSetStyle ?: adSetStyle.name
                ad.adSetTitle = ad.adSetTitle ?: adSetHeadingTitle
                ad.mapToAdComponent(0, brandFolderCdn)
            },
        title = title,
        itemCuration = itemCuration,
        zoneId = zoneId,
        destinationUrl = destinationURL,
        contentTypeUid = contentTypeUid,
        pageId = pageId,
        referenceLink = referenceLink,
        customBackgroundEnabled = customBackgroundEnabled,
        titleBgColor = titleBackgroundColor,
        bodyBgColor = bodyBackgroundColor,
        titleBgTransparency = titleBackgroundColorTransparency,
        bodyBgTransparency = bodyBackgroundColorTransparency
    )
}
