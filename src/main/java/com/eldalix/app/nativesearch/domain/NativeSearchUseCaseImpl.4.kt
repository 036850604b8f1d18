package com.eldalix.app.nativesearch.domain

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.nativesearch.util.MaxHeightRowUtil
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapProductResponse
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapHeaderComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

class NativeSearchUseCaseImpl(
    private val bffUseCase: BffUseCase,
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val searchRulesCache: SearchRulesCache,
    private val cookieUtil: CookieUtil,
    private val adobeTarget: AdobeTarget,
    private val maxHeightRowUtil: MaxHeightRowUtil,
    private val contentstackRepository: ContentstackRepository,
    private val searchScreenModel: MutableStateFlow<ScreenModel?>,
    private var deliveryStateCode: String
) : NativeSearchUseCase {


    private var searchConfig: SearchConfig? = null

    private suspend fun fetchSearchPageFromContentStack(ruleMatch: RuleEntry?) {
        // This runs before collection starts, so the previous search's data is gone before any new
        // page is emitted.
        clearDataForNewSearch()
        // collectLatest cancels the work for an older emission when a newer one arrives. Each
        // emission overwrites both the screen model and searchConfig, and a null response sets
        // both to null.
        contentstackRepository.fetchSearchPage().collectLatest { contentstackResponse ->
            val defaultBrandCdnStoreDetails = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            searchScreenModel.value = contentstackResponse?.mapToScreenModel(ruleMatch, defaultBrandCdnStoreDetails,homeRemoteConfigProvider.getBrandFolderConfig())
            searchConfig = contentstackResponse?.searchConfig
        }
    }

    private suspend fun fetchSearchRuleUid(searchTerm: String): RuleEntry? {
        val searchRuleList = searchRulesCache.getCache()
        // A rule matches when any of its keywords equals the whole term, ignoring case. A missing
        // cache or no match gives null.
        val matchingEntries = searchRuleList?.pageEntries?.mapNotNull { ruleEntry ->
            ruleEntry.searchKeywords?.firstOrNull { it.contentEquals(searchTerm, ignoreCase = true) }
                ?.let { ruleEntry }
        }
        // When several rules match the term, only a rule with priority 1 is taken
        return if (!matchingEntries.isNullOrEmpty() && matchingEntries.size > 1) {
            // With several matches and none at priority 1, the result is null; it does not fall
            // back to the first match.
            matchingEntries.firstOrNull { it.rulePriority == 1 }
        } else {
            matchingEntries?.firstOrNull()
        }
    }

    private suspend fun fetchTopDealsViewed(source: String, searchTerm: String?) {

        // A null or empty term, or personalized advertising being off, clears top deals without
        // calling Adobe Target.
        if (searchTerm.isNullOrEmpty() || !cookieUtil.isPersonalizedAdvertisingOn) {
            updateTopDeals(null)
            return
        }
        // The stored row height is reset before a new carousel is built.
        maxHeightRowUtil.clearMaxRowHeight()
        val targetResult = adobeTarget.getTargetData(source, mapOf("searchTerm" to searchTerm), null, null,searchTerm)
        logger.debug("NativeSearchUseCaseImpl", "fetchTopDealsViewed targetResult: $targetResult")
        if (targetResult.isNullOrEmpty()) {
            updateTopDeals(null)
            return
        }
        val productIds = mutableListOf<String>()

        // Parse errors are only printed. productIds keeps whatever was read before the failure,
        // and the BFF call still runs, possibly with an empty list.
        try {
            val jsonObject = JSONObject(targetResult)
            val productsArray = jsonObject.optJSONArray("products")

            if (productsArray != null) {
                for (i in 0 until productsArray.length()) {
                    val productObj = productsArray.getJSONObject(i)
                    // optString gives an empty string when "id" is absent, so empty ids can reach
                    // the request.
                    val productId = productObj.optString("id")
                    productIds.add(productId)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        bffUseCase.getRecentlyViewed(
            productIds,
            source
        ).collectLatest { response ->
            when (response) {
                is Response.Success -> {
                    val curatedProducts = response.data.bffData?.homepage?.productCarouselData
                    // Only the first carousel whose entryIdentifier equals source is used. With
                    // none, the carousel is still published with a null product list.
                    val matchingProduct = curatedProducts.orEmpty().firstOrNull { it?.entryIdentifier==source }
                    val responseData = matchingProduct?.productItems?.mapProductResponse(
                        homeRemoteConfigProvider,
                        deliveryStateCode,
                        searchRemoteConfigProvider,
                        grsRemoteConfigProvider,
                        source = "adobe"
                    )
                    logger.info("NativeSearchUseCaseImpl", "fetchTopDealsViewed: ${responseData?.size}")
                    updateTopDeals(
                        ProductMultiItemCarouselComponentModel(
                        0,
                        "STATIC",
                        null,
                        entryIdentifier = "${source}_native_search",
                        headerComponent = "Top Deals For You".mapHeaderComponent(),
                        productDataList = responseData,
                    ))
                }

                is Response.Error -> {
                    logger.error("NativeSearchUseCaseImpl", "API ERROR", buildAPICallException(response.code, response.message))
                    // A failed top-deals request replaces the whole search screen state with an
                    // error, not just the carousel.
                    getSearchScreenComponentModelFlow().value = NativeSearchViewModel.UiState.Error(
                        APICallException(
                            "ResponseCode: ${response.code}" + " :: " + "Message: ${response.message}"
                        )
                    )
                }

                is Response.Exception -> {
                    logger.error("NativeSearchUseCaseImpl", "API ERROR", APICallException("ResponseCode: null" + " :: " + "Message: ${response.e.message}"))
                    getSearchScreenComponentModelFlow().value = NativeSearchViewModel.UiState.Error(APICallException("Message: ${response.e.message}"))
                }
            }
        }
    }
}
