/*
 * Walks a generic page's nested entries, page composer blocks and row composer items to build
 * inputs for ad and product requests. Third-party ad set refs go either into an Adobe Target
 * request, grouped by item type, or into a list of AdButler zone ids, depending on their
 * itemCuration value. The adSetCostcoBlock items become product carousel requests. Criteo
 * placements come only from remote config, not from the page. The methods share no state apart
 * from the injected config provider, build fresh local collections on each call, and skip any null
 * level of the page tree.
 */
package com.eldalix.app.sdui.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred

import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.sdui.bff.GenericScaffoldBffRequest
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider

import javax.inject.Inject

/**
 * Implements GenericScaffoldBffRequest. Its methods can be called in any order, because none
 * depends on another's result.
 */
internal class GenericScaffoldBffRequestImpl @Inject constructor(
    private val criteoRemoteConfigProvider: CriteoRemoteConfigProvider
) : GenericScaffoldBffRequest {

    /**
     * Always returns a non-null AdobeRequest. A null page, or a page with no matching refs, yields
     * empty lists and an empty params map.
     */
    override fun getAdobeRequest(genericPage: GenericPageDto?): AdobeRequest? {

        // Sets drop repeated mbox ids. Two ad sets sharing id "m1" produce one "m1", and the
        // first-insertion order survives toList.
        val adobeAdMboxSet = mutableSetOf<String>()
        val adobeProductMboxSet = mutableSetOf<String>()
        val adobeCategoryMboxSet = mutableSetOf<String>()
        // Keyed by mbox id. A later product ad with the same id replaces the params of an earlier
        // one.
        val adobeParamsMap = mutableMapOf<String, Map<String, String>>()

        genericPage?.pageEntries?.forEach { pageEntry ->
            pageEntry.content?.pageComposer?.forEach { composerBlock ->
                composerBlock?.row?.rowComposerItems?.forEach { rowComposerItem ->

                    rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { adSetThirdPartyRef ->

                        // Check if it's Adobe Target Ads
                        if (adSetThirdPartyRef.itemCuration == ADOBE) {

                            // Each of the three flags needs the exact, case-sensitive item type
                            // and a style of either "static" or "rotating". Any other style is
                            // ignored.
                            val isAdCalloutAd = adSetThirdPartyRef.itemType.toString() == AD &&
                                    (adSetThirdPartyRef.adSetStyle == STATIC ||
                                            adSetThirdPartyRef.adSetStyle == ROTATING)

                            val isAdProductAd = adSetThirdPartyRef.itemType == PRODUCT &&
                                    (adSetThirdPartyRef.adSetStyle == STATIC ||
                                            adSetThirdPartyRef.adSetStyle == ROTATING)

                            val isAdCategoryAd = adSetThirdPartyRef.itemType == CATEGORY &&
                                    (adSetThirdPartyRef.adSetStyle == STATIC ||
                                            adSetThirdPartyRef.adSetStyle == ROTATING)

                            // Item type can equal only one constant, so a ref lands in at most one
                            // set. Only product ads also contribute params.
                            if (isAdCalloutAd) {

                                addAdobeMBoxId(adSetThirdPartyRef, adobeAdMboxSet)
                            } else if (isAdProductAd) {
                                addAdobeMBoxId(adSetThirdPartyRef, adobeProductMboxSet)
                                addAdobeParams(adSetThirdPartyRef, adobeParamsMap)
                            } else if (isAdCategoryAd) {
                                addAdobeMBoxId(adSetThirdPartyRef, adobeCategoryMboxSet)
                            }
                        }
                    }
                }
            }
        }

        // Example: a static "ad" ref with mbox "a" and a rotating "product" ref with mbox "p" and
        // params {k=v} give curatedAdMBoxIds [a], productMultiItemMBoxIds [p] and params
        // {p={k=v}}. Category ids go to frequentlyViewedMBoxIds.
        return AdobeRequest(
            productMultiItemMBoxIds = adobeProductMboxSet.toList(),
            frequentlyViewedMBoxIds = adobeCategoryMboxSet.toList(),
            curatedAdMBoxIds = adobeAdMboxSet.toList(),
            params = adobeParamsMap,
        )
    }

    /**
     * Ignores page content. It always returns exactly one placement, built from the remote config
     * view-category event type and page id.
     */
    override fun getCriteoPlacements(): List<Placement> {
        val placementList = mutableListOf<Placement>()

        //View Category Product
        val zoneIdCategoryProduct = criteoRemoteConfigProvider.getViewCategoryPageId()
        val nativeViewCategoryProduct =
            Placement(
                eventType = criteoRemoteConfigProvider.getViewCategoryEventType(),
                pageId = zoneIdCategoryProduct
            )
        placementList.add(nativeViewCategoryProduct)

        return placementList
    }

    /**
     * Only refs whose itemCuration is "adbutler" count, and they are collected in page order.
     */
    override fun getAdButlerZoneIds(genericPage: GenericPageDto?): List<String>? {

        // A list, not a set, so a zone id repeated across ad sets appears once per ref.
        val adButlerZoneIdList = mutableListOf<String>()

        genericPage?.pageEntries?.forEach { pageEntry ->
            pageEntry.content?.pageComposer?.forEach { composerBlock ->
                composerBlock?.row?.rowComposerItems?.forEach { rowComposerItem ->

                    rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { adSetThirdPartyRef ->

                        // Check if it's AdButler Ads
                        if (adSetThirdPartyRef.itemCuration == ADBUTLER) {
                            addADButlerZoneId(adSetThirdPartyRef, adButlerZoneIdList)
                        }
                    }
                }
            }
        }

        // Returns null instead of an empty list, so a null page or a page without AdButler refs
        // gives null.
        return if (adButlerZoneIdList.isNotEmpty()) adButlerZoneIdList else null
    }

    /**
     * Collects the product carousel requests for the product ad sets on the given page.
     *
     * @param genericPage The [GenericPageDto] to extract the curated products from.
     * @return A list of [ProductCarouselRequest] for the curated products on the page.
     */
    override fun getCuratedProducts(genericPage: GenericPageDto?): List<ProductCarouselRequest>? {
        // Unlike the AdButler method, this returns an empty list, never null, even for a null
        // page.
        val curatedProductList = mutableListOf<ProductCarouselRequest>()

        genericPage?.pageEntries?.forEach { pageEntry ->
            pageEntry.content?.pageComposer?.forEach { composerBlock ->
                composerBlock?.row?.rowComposerItems?.forEach { rowComposerItem ->
                    rowComposerItem?.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { adSetItem ->
                        if (adSetItem.itemType == PRODUCT) {
                            // Product ad sets whose product list is missing or empty give null
                            // here and are left out.
                            createProductCarouselRequest(adSetItem)?.let {
                                curatedProductList.add(it)
                            }
                        }
                    }
                }
            }
        }
        return curatedProductList
    }

    private fun addADButlerZoneId(
        adSetThirdPartyDto: AdSetThirdPartyDto?,
        adButlerZoneIdList: MutableList<String>
    ) {
        // The extension value is converted to Int and the id is stored as that integer's decimal
        // text. A missing curation or extension gives null and adds nothing.
        val adButlerZoneId = adSetThirdPartyDto?.thirdPartyCuration?.adButlerExtension?.toInt()
        if (adButlerZoneId != null) {
            if (adButlerZoneId.toString().isNotBlank()) {
                adButlerZoneIdList.add(adButlerZoneId.toString())
            }
        }
    }

    /**
     * Adds the Adobe Target mbox id to the given set, if it exists.
     *
     * @param adSetThirdPartyDto The AdSetThirdPartyDto to extract the mbox id from.
     * @param targetSet The set to add the mbox id to.
     */
    private fun addAdobeMBoxId(
        adSetThirdPartyDto: AdSetThirdPartyDto?,
        targetSet: MutableSet<String>
    ) {
        // Blank or missing mbox ids are skipped, and the set ignores an id it already holds.
        adSetThirdPartyDto?.thirdPartyCuration?.adobeTargetExtension?.mboxId
            ?.takeIf { it.isNotBlank() }?.also {
                targetSet.add(it)
            }
    }

    private fun addAdobeParams(
        adSetThirdPartyDto: AdSetThirdPartyDto?,
        adobeParamsMap: MutableMap<String, Map<String, String>>
    ) {
        val mboxId = adSetThirdPartyDto?.thirdPartyCuration?.adobeTargetExtension?.mboxId
        // Params are stored under the mbox id, so without a usable id nothing is recorded.
        if(mboxId.isNullOrBlank()) return

        // Null params leave the map unchanged. Non-null params overwrite any entry already stored
        // for this mbox id.
        adSetThirdPartyDto?.thirdPartyCuration?.adobeTargetExtension?.params?.also { params ->
            adobeParamsMap[mboxId] = params
        }
    }

    /**
     * Builds a ProductCarouselRequest from the given AdSetCostcoDto.
     *
     * If the given AdSetCostcoDto does not have a valid productList, returns null.
     */
    private fun createProductCarouselRequest(adSetCostcoDto: AdSetCostcoDto): ProductCarouselRequest? {
        // Null when productContent or productList is null, and an empty list when productList is
        // empty. Both cases return null below.
        val itemNumbers = adSetCostcoDto.productContent?.productList
            ?.map { it.itemNumber }

        return if (itemNumbers.isNullOrEmpty()) {
            null
        } else {
            // Example: uid "e1" with products whose item numbers are 1 and 2 gives productIds [1,
            // 2] under entryIdentifier "e1". inventoryAwareListings stays null if no display style
            // is set.
            ProductCarouselRequest(
                entryIdentifier = adSetCostcoDto.uid,
                inventoryAwareListings = adSetCostcoDto.productDisplayStyle?.inventoryAwareListings,
                productIds = itemNumbers
            )
        }
    }
}
// For Adobe Target Implementation
private const val AD = "ad"
/**
 * These constants are compared with exact, case-sensitive equality against item types, styles and
 * curation values.
 */
private const val STATIC = "static"
private const val ROTATING = "rotating"
private const val PRODUCT = "product"
private const val CATEGORY = "category"
/**
 * The itemCuration value decides which method picks up a third-party ref: "adobe" for the Adobe
 * request and "adbutler" for zone ids.
 */
private const val ADOBE = "adobe"
private const val ADBUTLER = "adbutler"
