/*
 * Builds ad-request inputs for a product detail landing page. getAdobeRequest walks the page DTO's
 * entries, composer items and row items, and hands each third-party ad-set block to addContent.
 * addContent sorts Adobe-curated entries into ad, product or category mbox id sets, and keeps
 * target params only for product sets. getCriteoPlacements builds at most one Criteo placement
 * from the remote-config page id and event type plus the caller's item id and price. Each call
 * builds fresh collections, so no state is shared between calls.
 */
package com.eldalix.app.sdui.domain.usecase

import android.util.Log

import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.sdui.bff.PDPLandingBffRequest
import com.eldalix.app.sdui.contentstack.model.common.AdSetThirdPartyBlock
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider

import javax.inject.Inject

class PDPLandingBffRequestImpl @Inject constructor(
    private val criteoRemoteConfigProvider: PdpRemoteConfigProvider
) : PDPLandingBffRequest {

    companion object {
        const val TAG = "PDPLandingBffRequestImpl"
    }

    /**
     * Always returns a request, even when dto is null or has no blocks; the three id lists and the
     * params map are then empty. Sets drop duplicate mbox ids that appear in several blocks.
     */
    override fun getAdobeRequest(dto: ProductDetailPageLandingDto?): AdobeRequest? {
        val adMBoxIds = mutableSetOf<String>()
        val productMBoxIds = mutableSetOf<String>()
        val categoryMBoxIds = mutableSetOf<String>()
        val adobeParams = mutableMapOf<String, Map<String, String>>()
        dto?.pageEntries?.forEach { entry ->
            entry.productPageComposer?.forEach { item ->
                item?.row?.rowComposerItems?.forEach { rowItem ->
                    rowItem?.adSetThirdPartyBlock?.let { block ->
                        addContent(
                            adMBoxIds,
                            productMBoxIds,
                            adobeParams,
                            categoryMBoxIds, block
                        )
                    }
                }
            }
        }
        return AdobeRequest(
            productMultiItemMBoxIds = productMBoxIds.toList(),
            frequentlyViewedMBoxIds = categoryMBoxIds.toList(),
            curatedAdMBoxIds = adMBoxIds.toList(),
            params = adobeParams
        )
    }

    private fun addContent(
        adMBoxIds: MutableSet<String>,
        productMBoxIds: MutableSet<String>,
        adobeParams: MutableMap<String, Map<String, String>>,
        categoryMBoxIds: MutableSet<String>,
        block: AdSetThirdPartyBlock?,

        ) {
        // An entry is used only when itemCuration is exactly "adobe" and adSetStyle is "static" or
        // "rotating"; any other item type or style is skipped.
        block?.adSetThirdPartyRef?.forEach { adSetThirdPartyDto ->
            if (adSetThirdPartyDto.itemCuration == "adobe") {
                val isAdSet =
                    adSetThirdPartyDto.itemType.toString() == "ad" && (adSetThirdPartyDto.adSetStyle == "static"
                            || adSetThirdPartyDto.adSetStyle == "rotating")
                val isProductSet =
                    adSetThirdPartyDto.itemType == "product" && (adSetThirdPartyDto.adSetStyle == "rotating"
                            || adSetThirdPartyDto.adSetStyle == "static")
                val isCategorySet =
                    adSetThirdPartyDto.itemType == "category" && (adSetThirdPartyDto.adSetStyle == "rotating"
                            || adSetThirdPartyDto.adSetStyle == "static")
                // The three flags need different itemType values, so at most one branch runs per
                // entry.
                when {
                    isAdSet -> {
                        addAdobeMBoxId(adSetThirdPartyDto, adMBoxIds)
                    }

                    isProductSet -> {
                        addAdobeMBoxId(adSetThirdPartyDto, productMBoxIds)
                        // Params are keyed by mbox id, so a later product set with the same id
                        // overwrites the earlier map.
                        addAdobeParams(adSetThirdPartyDto, adobeParams)
                    }

                    isCategorySet -> {
                        addAdobeMBoxId(adSetThirdPartyDto, categoryMBoxIds)
                    }
                }
            }
        }
    }

    private fun addAdobeMBoxId(
        thirdPartyDto: AdSetThirdPartyDto,
        adobeMBoxIds: MutableSet<String>
    ) {
        val mBoxId = thirdPartyDto.thirdPartyCuration?.adobeTargetExtension?.mboxId
        // Null, empty or whitespace-only ids are not added.
        if (!mBoxId.isNullOrBlank()) {
            adobeMBoxIds.add(mBoxId)
        }
    }

    private fun addAdobeParams(
        thirdPartyDto: AdSetThirdPartyDto,
        adobeParams: MutableMap<String, Map<String, String>>
    ) {
        val mBoxId = thirdPartyDto.thirdPartyCuration?.adobeTargetExtension?.mboxId
        val exParams = thirdPartyDto.thirdPartyCuration?.adobeTargetExtension?.params

        // A product set with an mbox id but no params still adds its id through addAdobeMBoxId,
        // but gets no params entry.
        if (!mBoxId.isNullOrBlank() && exParams != null) {
            adobeParams[mBoxId] = exParams
        }
    }

    override fun getCriteoPlacements(itemId: String, price: String): List<Placement> {
        val criteoPlacements = mutableListOf<Placement>()
        // Remote config and both arguments must all be non-empty; otherwise the list stays empty
        // and an error is logged. For example, itemId "123" with price "" returns an empty list.
        if (isCriteoPlacementValid() && itemId.isNotEmpty() && price.isNotEmpty())
            criteoPlacements.add(
                Placement(
                    pageId = criteoRemoteConfigProvider.getViewItemPageId(),
                    eventType = criteoRemoteConfigProvider.getViewItemEventType(),
                    inventoryAwareListings = false,
                    items = itemId,
                    availability = "1",
                    price = price
                )
            )
        else
            Log.e(TAG, "Invalid Criteo Placement")
        return criteoPlacements
    }

    private fun isCriteoPlacementValid() =
        !criteoRemoteConfigProvider.getViewItemPageId().isNullOrEmpty() &&
                !criteoRemoteConfigProvider.getViewItemEventType().isNullOrEmpty()

    /**
     * Uses fixed product mbox ids; the AdobeRequest fields not passed here take their constructor
     * defaults.
     */
    override fun getDefaultAdobeRequestForPdp(): AdobeRequest =
        AdobeRequest(
            productMultiItemMBoxIds = listOf(
                "cs-pdp-similar",
                "cs-pdp-recently-viewed",
                "cs-pdp-rightrail"
            )
        )

}
