/*
 * Declares the contract for loading server-driven UI content. The first group of fetches returns
 * repository models inside ApiResponse flows. The scaffold builders then turn an SdUiRepoModel
 * into an SdUiScaffoldContentModel. Later methods take that scaffold model and add Criteo results,
 * merge components into a search list, fire beacons or clear the screen cache, so the calls run
 * fetch, build, then enrich.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import kotlinx.coroutines.flow.Flow

interface SdUiUseCase {

    /**
     * The generic and coupon fetches return PageRepoModel, while the content-stack, search and
     * product-detail fetches return SdUiRepoModel, which is the type the scaffold builders below
     * accept.
     */
    fun fetchGenericPageRepoModel(url: String): Flow<ApiResponse<PageRepoModel>>

    fun fetchCouponPageRepoModel(url: String): Flow<ApiResponse<PageRepoModel>>

    fun fetchContentStackPageRepoModel(url: String): Flow<ApiResponse<SdUiRepoModel>>

    /**
     * Keyed by a nullable rule entry instead of a URL, so callers may pass null when they have no
     * entry.
     */
    fun fetchSearchContentStackPageRepoModel(entry: RuleEntry?): Flow<ApiResponse<SdUiRepoModel>>

    /**
     * This is the only fetch that also takes a region, and the only one that yields an
     * AdSetRepoModel.
     */
    fun fetchWhseToolsPageRepoModel(url: String, region: String): Flow<ApiResponse<AdSetRepoModel>>

    fun fetchProductDetailPageRepoModel(url: String): Flow<ApiResponse<SdUiRepoModel>>

    /**
     * Overload for ClientInfo callers. Here fileName is nullable and has no default, so it must
     * always be passed.
     */
    fun fetchSdUiScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        pageHeading: String,
        fileName: String?,
        deviceConfigInfo: ClientInfo,
        isDebug: Boolean,
    ): Flow<SdUiScaffoldContentModel>

    /**
     * Overload for SearchClientInfo callers. pageHeading and fileName default to "" and
     * searchKeyword to null, so a call can name only the repo model, clientInfo and isDebug.
     */
    fun fetchSdUiScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        pageHeading: String = "",
        fileName: String = "",
        searchKeyword: String? = null,
        clientInfo: SearchClientInfo,
        isDebug: Boolean,
    ): Flow<SdUiScaffoldContentModel>

    /**
     * Needs only the repo model and file name: no heading, client info or debug flag.
     */
    fun fetchSdUiShopMenuScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        fileName: String,
    ): Flow<SdUiScaffoldContentModel>

    /**
     * Builds a scaffold straight from client info, rule entry and keyword, so the caller supplies
     * no repo model. activeFilter defaults to null.
     */
    fun fetchSearchPage(
        clientInfo: SearchClientInfo,
        ruleEntry: RuleEntry?,
        keyword: String,
        activeFilter: String? = null,
    ): Flow<SdUiScaffoldContentModel>

    /**
     * gid is nullable but has no default, so callers must pass it explicitly, even as null. The
     * token and terms default to "".
     */
    fun fetchCriteoResults(
        model: SdUiScaffoldContentModel,
        userToken: String = "",
        effectiveSearchTerms: String? = "",
        gid: String?,
        clientInfo: SearchClientInfo,
    ): Flow<SdUiScaffoldContentModel>

    /**
     * ClientInfo overload: it takes no gid and requires non-null search terms.
     */
    fun fetchMoreCriteoResults(
        model: SdUiScaffoldContentModel,
        userToken: String,
        effectiveSearchTerms: String,
        clientInfo: ClientInfo,
    ): Flow<SdUiScaffoldContentModel>

    /**
     * SearchClientInfo overload: gid is required and non-null, while the terms may be null.
     */
    fun fetchMoreCriteoResults(
        model: SdUiScaffoldContentModel,
        userToken: String = "",
        effectiveSearchTerms: String? = "",
        gid: String,
        clientInfo: SearchClientInfo,
    ): Flow<SdUiScaffoldContentModel>

    /**
     * The slimmest scaffold builder, taking only the repo model and a heading.
     */
    fun fetchSdUiGenericScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        pageHeading: String,
    ): Flow<SdUiScaffoldContentModel>

    /**
     * Enriches an existing scaffold for a product. Client info and the SEO key may be null, but
     * region and language are required.
     */
    fun fetchPDPSdUiScaffoldContentModel(
        model: SdUiScaffoldContentModel,
        sku: String,
        seoNameKey: String?,
        clientInfo: ClientInfo?,
        region: String,
        language: String,
        isDebug: Boolean,
    ): Flow<SdUiScaffoldContentModel>

    // region - Criteo
    fun mergeInGidCriteoProductsWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: ClientInfo?,
        isCriteoBeaconEnabled: Boolean,
    ): SearchItemsContainerComponent?

    fun mergeInGidCriteoProductsWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        sdkCiInfo: SearchClientInfo?,
        isCriteoBeaconEnabled: Boolean,
    ): SearchItemsContainerComponent?

    fun mergeInGidCriteoBannersWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: ClientInfo?,
        isDebug: Boolean,
    ): SearchItemsContainerComponent?

    fun mergeInGidCriteoBannersWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: SearchClientInfo?,
        isDebug: Boolean,
    ): SearchItemsContainerComponent?

    suspend fun triggerCriteoBeacon(name: String)

    /**
     * Suspends and returns nothing, so the caller gets no result back from the beacon.
     */
    suspend fun triggerAdButlerBeacon(name: String)

    /**
     * All cart product ids travel as one string next to the numeric account id.
     */
    suspend fun triggerAddToCartCriteoBeacon(
        accountId: Int,
        cartProductIds: String,
        email: String,
        name: String,
    )
    // endregion


    fun mergeSduiComponentsWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: ClientInfo?,
        isDebug: Boolean,
    ): SearchItemsContainerComponent?

    fun mergeSduiComponentsWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: SearchClientInfo?,
        isDebug: Boolean,
    ): SearchItemsContainerComponent?

    /**
     * Drops what is cached for the page [pageId] so that its next fetch reads fresh content.
     */
    suspend fun clearScreenCache(pageId: String)

    /**
     * Returns a nullable Flow, and model may be null too, so callers must handle getting no flow
     * at all.
     */
    suspend fun fetchPlPZeroResultsScaffolding(
        model: SdUiScaffoldContentModel?,
        userToken: String,
        effectiveSearchTerms: String,
        gid: String,
        isCriteoBeaconEnabled: Boolean,
        pageType: String,
    ): Flow<SdUiScaffoldContentModel>?
}
