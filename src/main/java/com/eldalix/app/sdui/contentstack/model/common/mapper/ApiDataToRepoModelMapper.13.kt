package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.mapper.bulletdetailaccordionmapper.mapToBulletDetailAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ColumnScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CouponSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HomePageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenRepoModel
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

// Builds the home page repository model from the page composer's rows and columns.
fun PageEntry.mapToHome(
    callSource: String? = null,
    offerIds: List<String>? = null,
    remoteConfigProvider: HomeRemoteConfigProvider? = null
): PageRepoModel {
    val items = mutableListOf<ScreenRepoModel>()

    // A null page composer gives an empty page, and null entries are skipped. An entry holding
    // both a row and a column adds the row scaffold first, then the column scaffold.
    content?.pageComposer?.forEach { pageComposerItem ->
        // Handle Row
        pageComposerItem?.row?.let { row ->

            row.adDisplayOptionsForAdSetCategory()
            val repoModelList = mutableListOf<ScreenRepoModel>()

            // Blocks are checked in this fixed order, so it sets render order inside a row. For
            // example, an item with two ad builder refs and one button set ref yields [ad, ad,
            // buttonSet], whatever order the blocks have in the content.
            row.rowComposerItems?.map { rowComposerItem ->
                rowComposerItem?.adBuilderBlock?.adBuilderRefs?.map {
                    // The fixed style ad is seeded with the ref's uid, title and privacy toggle.
                    // The mapper then fills in the rest using the call source and offer ids.
                    val fixedStyleAd = it.mapToFixedStyleAdRepoModel(
                        FixedStyleAdRepoModel(
                            adId = it.uid,
                            title = it.title,
                            adDisplayOptions = it.privacyToggle
                        ),
                        callSource = callSource,
                        offerIds = offerIds
                    )
                    repoModelList.add(fixedStyleAd)
                }
                rowComposerItem?.adSetCostcoBlock?.adSetCostcoRefItems?.map {
                    // The seed model carries only the uid and privacy toggle. The mapper returns
                    // the completed ad set.
                    val buttonSetRepoModel = AdSetRepoModel(
                        uid = it.uid, adDisplayOptions = it.privacyToggle
                    )
                    val adSetRepoModel = it.mapToAdSetRepoModel(
                        adSetRepoModel = buttonSetRepoModel,
                        callSource = callSource,
                        offerIds = offerIds
                    )
                    repoModelList.add(adSetRepoModel)
                }
                rowComposerItem?.buttonSetBlock?.buttonSetRef?.map {adSetBtnSetRef ->
                    repoModelList.add(adSetBtnSetRef.mapToButtonSetRepoModel())
                }
                rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef?.map {
                    val buttonSetRepoModel = AdSetRepoModel(
                        uid = it.uid, adDisplayOptions = it.privacyToggle
                    )
                    val adSetRepoModel =
                        it.mapToAdSet3rdPartyRepoModel(buttonSetRepoModel, callSource)
                    repoModelList.add(adSetRepoModel)
                }
                rowComposerItem?.customRichTextBlock?.customRichTextRef?.map { customRichTextRef ->
                    customRichTextRef.mapToMarkdownDto()?.let {
                        repoModelList.add(it)
                    }
                }
                rowComposerItem?.programCardRefBlock?.programCardRef?.map { programCard ->
                    programCard.mapToProgramCardRteDto()?.let {
                        repoModelList.add(it)
                    }
                }
                // The mapper may return null. Those entries are skipped in the next step, so a
                // card that fails to map leaves no gap in the row.
                rowComposerItem?.bulletDetailCardBlock?.bulletDetailCardRef?.map {
                    it.mapToBulletDetailCardRepoModel(
                        BulletDetailCardRepoModel()
                    )
                }?.map {
                    it?.let {
                        repoModelList.add(it)
                    }
                }
                rowComposerItem?.bulletDetailAccordionBlock?.bulletDetailAccordionRef?.map {
                    it.mapToBulletDetailAccordionRepoModel(BulletDetailAccordionRepoModel())
                }?.map {
                    it?.let {
                        repoModelList.add(it)
                    }
                }
                // The call source is passed in as the card's userLogo.
                rowComposerItem?.tieredOfferCardBlock?.tieredOfferCardRef?.map { tieredOfferCardDto ->
                    tieredOfferCardDto?.mapToTieredOfferCardRepoModel(userLogo = callSource)?.let { tieredOfferCardRepoModel ->
                        repoModelList.add(tieredOfferCardRepoModel)
                    }
                }
                // Every coupon set ref is mapped and added with no null filtering. Each one gets
                // the same couponSetTitleOrderedAlphabetically flag.
                rowComposerItem?.coupon_set_block?.coupon_set_ref?.let { couponSetRefs ->
                    val ads = couponSetRefs.map { couponSetRef ->
                        val couponSetRepoModel =
                            CouponSetRepoModel(isTitleOrderedAlphabetically = couponSetTitleOrderedAlphabetically)
                        couponSetRef.mapToRepoModel(couponSetRepoModel)
                    }
                    repoModelList.addAll(ads)
                }
                rowComposerItem?.textSectionBlock?.let { textSectionBlock ->
                    textSectionBlock.mapToTextSectionRepoModel()
                    textSectionBlock.mapToTextSectionRepoModel()?.let {
                        repoModelList.add(it)
                    }
                }

                rowComposerItem?.textBuilderBlock?.let { textBuilderRefBlock ->
                    // Extract the list of TextBuilderBlock
                    val textBuilderRef = textBuilderRefBlock.textBuilderRef
                    // Now map each TextBuilderBlock to a TextBuilderRepoModel
                    textBuilderRef?.map { textBuilderBlock ->
                        textBuilderBlock.mapToTextBuilderRepoModel()
                    }?.forEach { textBuilderHomePageRepoModel ->
                        textBuilderHomePageRepoModel?.let {
                            // Add the non-null model to the repository list
                            repoModelList.add(textBuilderHomePageRepoModel)
                        }
                    }
                }

                rowComposerItem?.featureHighlightCardV2Block?.let { featureHighlightCardV2Block ->
                    featureHighlightCardV2Block.featureHighlightCardRef?.forEach { featureHighlightCardDto ->
                        val homeId = featureHighlightCardDto?.uid
                        // Cards without a uid are dropped, because the uid is passed on as the
                        // homeId.
                        if (featureHighlightCardDto != null && homeId != null) {
                            val repoModel =
                                featureHighlightCardDto.mapToFeatureHighlightCardV2RepoModel(
                                    homeId,
                                    offerIds
                                )
                            repoModelList.add(repoModel)
                        }
                    }
                }

                rowComposerItem?.segmentBasedEntry?.let { segmentBasedEntries ->
                    segmentBasedEntries.segmentBasedEntryRef?.forEach { segmentBasedEntryDto ->
                        val repoModel = segmentBasedEntryDto.mapToSegmentBasedEntry(
                            remoteConfigProvider = remoteConfigProvider,
                            offerIds = offerIds
                        )
                        // A segment entry that maps to null adds nothing. The remote config
                        // provider is forwarded even when it is null.
                        repoModel?.let { repoModelList.add(it) }
                    }
                }


                // A tabs block yields at most one child: a single scrollable tab model.
                rowComposerItem?.tabsBlock?.mapToScrollableTabRepoModel()?.let { scrollableTabRepoModel ->
                    repoModelList.add(scrollableTabRepoModel)
                }
            }

            // A row scaffold is added even when no block produced a child, so an empty row stays
            // in the page as a scaffold with no children.
            items.add(RowScaffoldRepoModel(childComponents = repoModelList))
        }

        // Handle Column
        pageComposerItem?.column?.let { column ->
            val leftColumnRepoModels = mutableListOf<ScreenRepoModel>()

            column.leftColumnComposerItems?.forEach { leftColumnItem ->
                leftColumnItem?.adBuilderBlock?.adBuilderRefs?.map {
                    val fixedStyleAd = it.mapToFixedStyleAdRepoModel(
                        FixedStyleAdRepoModel(
                            adId = it.uid, adDisplayOptions = it.privacyToggle
                        ),
                        callSource = callSource
                    )
                    leftColumnRepoModels.add(fixedStyleAd)
                }
            }

            val rightColumnRepoModels = mutableListOf<ScreenRepoModel>()

            column.rightColumnComposerItems?.forEach { rightColumnItem ->
                rightColumnItem?.adBuilderBlock?.adBuilderRefs?.map {
                    val fixedStyleAd = it.mapToFixedStyleAdRepoModel(
                        FixedStyleAdRepoModel(
                            adId = it.uid, adDisplayOptions = it.privacyToggle
                        ),
                        callSource = callSource
                    )
                    rightColumnRepoModels.add(fixedStyleAd)
                }
            }

            // A column scaffold is added even when both sides are empty. Each side keeps its
            // composer order, and the ratio is passed through unchanged.
            items.add(
                ColumnScaffoldRepoModel(
                    layoutRatio = column.selectLayoutRatio,
                    leftColumnRepoModel = leftColumnRepoModels,
                    rightColumnRepoModel = rightColumnRepoModels
                )
            )
        }
    }
    // The page title and type come straight from this entry. The screen models keep the composer
    // order built above.
    return HomePageRepoModel(pageTitle = title, pageType = pageType, screenRepoModels = items)
}
