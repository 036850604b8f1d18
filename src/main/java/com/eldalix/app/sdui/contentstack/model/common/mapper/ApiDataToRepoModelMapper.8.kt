package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetStyle
import com.eldalix.app.sdui.contentstack.model.common.screen.BackgroundForegroundBannerRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel

// Maps an AdSet DTO onto the given repository model: styling, background/foreground banners,
// then multi-ad rows, category items or generic ad content depending on the item type.
fun AdSetCostcoDto.mapToAdSetRepoModel(
    adSetRepoModel: AdSetRepoModel,
    contentUid: String? = null,
    highlightCardsFilter: List<String>? = null
): AdSetRepoModel {
    // Any style other than "rotating", including null, falls back to STATIC.
    adSetRepoModel.adSetStyle = when (this.adSetStyle) {
        "rotating" -> AdSetStyle.ROTATING
        "static" -> AdSetStyle.STATIC
        else -> AdSetStyle.STATIC
    }
    adSetRepoModel.title = this.title
    adSetRepoModel.displayTitle = this.adSetHeadingAndUrl?.title
    // The heading title feeds both displayTitle and adSetHeadingTitle; the category items and
    // highlight cards below read these values from the model.
    adSetRepoModel.adSetHeadingTitle = this.adSetHeadingAndUrl?.title
    adSetRepoModel.navigationUrl = this.adSetHeadingAndUrl?.href
    adSetRepoModel.isExternalSite = this.adSetHeadingAndUrl?.externalSite
    adSetRepoModel.itemType = this.itemType
    adSetRepoModel.backgroundColor = this.categoryContent?.backgroundColor?.hex
    adSetRepoModel.titleBackgroundColor = this.adSetBackground?.titleBackgroundColor?.hex
    adSetRepoModel.bodyBackgroundColor = this.adSetBackground?.bodyBackgroundColor?.hex
    adSetRepoModel.titleBackgroundColorTransparency = this.adSetBackground?.titleBackgroundTransparency
    adSetRepoModel.bodyBackgroundColorTransparency = this.adSetBackground?.bodyBackgroundTransparency
    adSetRepoModel.customBackgroundEnabled = this.customBackground
    adSetRepoModel.adSetRotatingOptions = this.rotatingOptions
    adSetRepoModel.adSetStaticOptions = this.staticOptions
    adSetRepoModel.enableAutoplay = this.rotatingOptions?.enableAutoplay
    adSetRepoModel.multiItemCarousel = this.rotatingOptions?.multiItemCarousel
    adSetRepoModel.compact = mapToIsCompact(this.productDisplayStyle?.productCardDisplayStyle)
    adSetRepoModel.showReviews = this.productDisplayStyle?.showReviews ?: false
    adSetRepoModel.contentTypeId = this.adSetHeadingAndUrl?.contentTypeUid
    adSetRepoModel.pageId = this.adSetHeadingAndUrl?.pageID
    // Comparing with true turns a missing flag into false instead of null.
    adSetRepoModel.referenceLink = this.adSetHeadingAndUrl?.referenceLink == true
    // Does nothing when the DTO has no rotating options, because the safe call skips the
    // assignment.
    adSetRepoModel.adSetRotatingOptions?.enablePeekaboo = this.rotatingOptions?.enablePeekaboo
    val backgroundForeground = this.backgroundForegroundBannerGroup
    val bannerRepoModel = if (this.enableBackgroundForegroundBanner == true && backgroundForeground != null) {
        BackgroundForegroundBannerRepoModel(
            enabled = this.enableBackgroundForegroundBanner!!,
            backgroundRefs = backgroundForeground.backgroundBannerRef?.map { backgroundDto ->
                backgroundDto.mapToFixedStyleAdRepoModel(
                    FixedStyleAdRepoModel(id = backgroundDto.uid),
                    contentUid)
            },
            foregroundRefs = backgroundForeground.foregroundBannerGroup?.mapNotNull { foregroundGroup ->
                val foregroundDto = foregroundGroup.backgroundBannerRef?.getOrNull(0)
                // Only the first ref of each foreground group is mapped. mapNotNull drops groups
                // that have no first ref.
                if (foregroundGroup.backgroundBannerRef != null && foregroundDto != null) {
                    foregroundDto.mapToFixedStyleAdRepoModel(
                        FixedStyleAdRepoModel(id = foregroundDto.uid),
                        contentUid)
                } else null
            },
            backgroundBannerButtonAlignment = mapToBannerButtonAlignment(backgroundForeground.backgroundBannerButtonAlignment),
            backgroundBannerImageAlignment = mapToBannerImageAlignment(backgroundForeground.backgroundBannerImageAlignment)
        )
    } else null
    adSetRepoModel.backgroundForegroundBannerGroup = bannerRepoModel

    // The branch is chosen from the itemType copied above. Exactly one of multi-ad, category or
    // generic content is filled.
    if (isMultiAdBlock(adSetRepoModel.itemType)) {
        val multiAdItems: ArrayList<List<FixedStyleAdRepoModel>> = ArrayList()
        var repoModels: ArrayList<FixedStyleAdRepoModel>
        // Only the first adContentRef's rows are read. Every ad in them gets the multiAd's
        // costcoUrl and externalSite.
        this.multiAd?.let { multiAdContent ->
            multiAdContent.adContentRef?.firstOrNull()?.rowComposerItems?.forEach { rowComposerItem ->
                repoModels = ArrayList()
                rowComposerItem?.adRef?.forEach { adRef ->
                    adRef.adBuilderRefs?.let { adBuilderRefs ->
                        val repoList = adBuilderRefs.map { adBuilderDto ->
                            adBuilderDto.mapToFixedStyleAdRepoModel(
                                FixedStyleAdRepoModel(
                                    id = adBuilderDto.uid,
                                    privacyToggle = adBuilderDto.privacyToggle,
                                    url = this.multiAd?.costcoUrl?.url,
                                    externalSite = this.multiAd?.costcoUrl?.externalSite
                                ),
                                contentUid,
                                false
                            )
                        }
                        repoModels.addAll(repoList)
                    }
                }
                // Rows without any ad builder refs are skipped. For example, 3 row items where one
                // has no refs give 2 entries in multiAdItems.
                if (repoModels.isNotEmpty()) {
                    multiAdItems.add(repoModels.toList())
                }
            }
        }
        // Strip types other than "top_strip" and "bottom_strip" are ignored. When several strips
        // share a type, the last one wins.
        this.multiAd?.topAndBottomStrip?.forEach { stripItem ->
            stripItem?.let { item ->
                when (item.stripType) {
                    "top_strip" -> {
                        adSetRepoModel.topStripeData = mapToStrip(item)
                    }
                    "bottom_strip" -> {
                        adSetRepoModel.bottomStripeData = mapToStrip(item)
                    }
                }
            }
        }
        adSetRepoModel.multiAdItems = multiAdItems
    } else if (isAdSetCategory(adSetRepoModel.itemType)) {
        // Category items without an icon URL are left out. A placement other than "overlay",
        // including null, becomes "below_the_ad".
        val itemList: List<CategoryRepoModel> = ArrayList<CategoryRepoModel>().apply {
            this@mapToAdSetRepoModel.categoryContent?.categoryItems?.forEach { categoryItem ->
                if (categoryItem.categoryIcon?.firstOrNull()?.url != null) {
                    add(
                        CategoryRepoModel(
                            itemCuration = adSetRepoModel.itemCuration,
                            imageId = categoryItem.uid ?: "",
                            categoryTitle = categoryItem.categoryUrl?.title,
                            categorySubTitle = categoryItem.categorySubTitle,
                            imageUrl = categoryItem.categoryIcon?.firstOrNull()?.url,
                            deepLink = categoryItem.categoryUrl?.href,
                            openAsPopUp = categoryItem.categoryUrl?.openAsPopUp,
                            externalSite = categoryItem.categoryUrl?.externalSite,
                            privacyToggle = categoryItem.privacyToggle,
                            adSetStyle = adSetRepoModel.adSetStyle.name,
                            adSetHeadingTitle = adSetRepoModel.adSetHeadingTitle,
                            referenceLink = categoryItem.categoryUrl?.referenceLink == true,
                            contentTypeUid = categoryItem.categoryUrl?.contentTypeUid,
                            pageId = categoryItem.categoryUrl?.pageID,
                            imageFormFactor = mapImageFormFactor(this@mapToAdSetRepoModel.categoryContent?.imageFormFactor),
                            productPlacement = if (this@mapToAdSetRepoModel.categoryContent?.categoryContentPlacement == "overlay") "overlay" else "below_the_ad"
                        )
                    )
                }
                // This runs for every category item, including skipped ones, so the model keeps
                // the last item's privacyToggle.
                adSetRepoModel.privacyToggle = categoryItem.privacyToggle
            }
        }
        adSetRepoModel.uid = this.uid
        adSetRepoModel.items = itemList
        adSetRepoModel.navigationUrl = this.adSetHeadingAndUrl?.href
        adSetRepoModel.adSetDisplayOptions = this.adSetDisplayOptions?.let { mapDisplayOptions(it) }
    } else {
        this.adContent?.let { adContentList ->
            val dataItems = adContentList.map { content ->
                when {
                    // The branches are tried in order. A content entry with a V1 highlight card
                    // never reaches the V2 or ad builder branches.
                    content.featureHighlightCard != null -> {
                        val featureHighlightCard = content.featureHighlightCard
                        val dataList = featureHighlightCard?.featureHighlightCardRef
                        if (featureHighlightCard != null && dataList != null) {
                            dataList.map {
                                // contentTypeUid is overwritten for each card, so the last card's
                                // value remains.
                                adSetRepoModel.contentTypeUid = it?.contentTypeUid
                                it?.mapToFeatureHighlightCardRepoModel(
                                    FeatureHighlightCardRepoModel(
                                        offerId = this.uid,
                                        title = adSetRepoModel.displayTitle,
                                        navigationUrl = adSetRepoModel.navigationUrl,
                                        externalSite = adSetRepoModel.isExternalSite,
                                        privacyToggle = it.privacyToggle,
                                        adSetTitle = this.title
                                    )
                                )
                            }
                        } else null
                    }

                    content.featureHighlightCardV2 != null -> {
                        val featureHighlightCardV2 = content.featureHighlightCardV2
                        val dataList = featureHighlightCardV2?.featureHighlightCardRef
                        if (featureHighlightCardV2 != null && dataList != null) {
                            dataList.map {
                                adSetRepoModel.contentTypeUid = it?.contentTypeUid
                                // The uid here comes from the passed-in model, because this branch
                                // does not set it.
                                it?.mapToFeatureHighlightCardV2RepoModel(adSetRepoModel.uid, highlightCardsFilter)
                            }
                        } else null
                    }

                    else -> {
                        val adBuilderBlock = content.adBuilderBlock
                        val adBuilderRefs = adBuilderBlock?.adBuilderRefs
                        // Entries without an ad builder block yield null, which is flattened as an
                        // empty list below.
                        if (adBuilderBlock == null || adBuilderRefs == null) null
                        else {
                            adBuilderRefs.map {
                                it.mapToFixedStyleAdRepoModel(
                                    FixedStyleAdRepoModel(
                                        id = it.uid,
                                        privacyToggle = it.privacyToggle
                                    )
                                )
                            }
                        }

                    }
                }
            }
            // Flattens the per-content lists in order. For example, [a, b], null and [c] give
            // items [a, b, c]. Items are replaced only when adContent is present.
            adSetRepoModel.items =
                ArrayList<Any>().apply { dataItems.forEach { addAll(it ?: emptyList()) } }
        }
        this.productContent
    }
    // The passed-in instance is mutated in place and returned.
    return adSetRepoModel
}
