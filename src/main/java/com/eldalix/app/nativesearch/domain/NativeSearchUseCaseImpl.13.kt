package com.eldalix.app.nativesearch.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.nativesearch.util.MaxHeightRowUtil
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapHeaderComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapProductResponse
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.json.JSONObject

class NativeSearchUseCaseImpl @Inject constructor(
    private val bffUseCase: BffUseCase,
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val adobeTarget: AdobeTarget,
    private val maxHeightRowUtil: MaxHeightRowUtil,
) : NativeSearchUseCase {
    /**
     * Both getters return these mutable flows themselves, so callers can write to them as well as
     * read them.
     */
    private val searchScreenComponentModelFlow = MutableStateFlow<NativeSearchViewModel.UiState>(NativeSearchViewModel.UiState.Loading)
    private val _performanceStateEventFlow: MutableStateFlow<String> = MutableStateFlow("")

    private var deliveryStateCode: String = ""

    override fun getSearchScreenComponentModelFlow(): MutableStateFlow<NativeSearchViewModel.UiState> {
        return searchScreenComponentModelFlow
    }

    override fun getPerformanceStateEventFlow(): MutableStateFlow<String> {
        return _performanceStateEventFlow
    }

    /**
     * Reads the recently viewed product ids from Adobe Target, loads those products
     * and publishes them as a carousel on the search screen.
     */
    suspend fun fetchRecentlyViewed(
        mboxId: String,
        sdUiComponentModel: ScreenSdUiComponentModel?,
        deliveryState: String?,
    ) {
        // The matching STOP event is set only on a Success response.
        getPerformanceStateEventFlow().value = "START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
        // Stored row heights are cleared before every load.
        maxHeightRowUtil.clearMaxRowHeight()
        val targetData = adobeTarget.getTargetData(
            mboxId = mboxId,
            defaultValue = null,
            parameters = null,
            profileParameters = null,
            orderId = deliveryState,
        )

        logger.debug(TAG, "fetchRecentlyViewed targetResult: $targetData")
        // With null or empty target data, Ready is published without a carousel and no product
        // request is made.
        if (targetData.isNullOrEmpty()) {
            getSearchScreenComponentModelFlow().update {
                NativeSearchViewModel.UiState.Ready(
                    SearchScreenComponentModel(
                        productList = emptyList(),
                        productCarouselComponent = null,
                        searchScreenComponent = sdUiComponentModel,
                        isLoading = false,
                    ),
                )
            }
            return
        }
        val productIDs: ArrayList<String> = ArrayList<String>()
        // If the JSON is malformed, the exception is only printed. productIDs keeps any ids read
        // before the failure, so the list can be partial or empty.
        try {
            val obj = JSONObject(targetData)
            val products = obj.optJSONArray("products")
            products?.let {
                for (i in 0 until it.length()) {
                    val productObj = it.getJSONObject(i)
                    // optString gives an empty string when "id" is missing, and that empty string
                    // is still added.
                    val productId = productObj.optString("id")
                    productIDs.add(productId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // collectLatest cancels the handling of an earlier emission when a newer one arrives. The
        // call is made even when productIDs is empty.
        bffUseCase.getRecentlyViewed(productIDs, mboxId).collectLatest { it ->
            when (it) {
                is Response.Success -> {
                    getPerformanceStateEventFlow().value = "STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
                    // Only the first carousel whose entryIdentifier equals mboxId is used. If none
                    // matches, data is null and the carousel gets no products.
                    val recentlyModel = it.data.bffData?.homepage?.productCarouselData?.firstOrNull {
                        it?.entryIdentifier == mboxId
                    }?.productItems
                    val data = recentlyModel?.let { productItems ->
                        mapProductResponse(
                            products = productItems,
                            homeRemoteConfigProvider = homeRemoteConfigProvider,
                            deliveryStateCode = deliveryStateCode,
                            searchRemoteConfigProvider = searchRemoteConfigProvider,
                            grsRemote = grsRemoteConfigProvider,
                            basedOn = "adobe",
                        )
                    }
                    logger.info(TAG, "fetchRecentlyViewed: ${data?.size}")

                    // This replaces the previous state instead of merging with it. The carousel
                    // responseID is mboxId plus "_native_search", so mboxId "abc" gives
                    // "abc_native_search".
                    getSearchScreenComponentModelFlow().update { uiState ->
                        NativeSearchViewModel.UiState.Ready(
                            SearchScreenComponentModel(
                                productList = emptyList(),
                                searchScreenComponent = sdUiComponentModel,
                                productCarouselComponent = ProductMultiItemCarouselComponentModel.buildCarouselComponent(
                                    responseID = "${mboxId}_native_search",
                                    headerComponent = mapHeaderComponent(stringModel = "Recently Viewed Products"),
                                    imageProductList = data,
                                ),
                                isLoading = false,
                            ),
                        )
                    }
                }

                is Response.Error -> {
                    logger.error(TAG, "API ERROR", buildAPICallException(it.code, it.message))
                    getSearchScreenComponentModelFlow().value =
                        NativeSearchViewModel.UiState.Error(buildAPICallException(it.code, it.message))
                }

                is Response.Exception -> {
                    // Only the exception's message is kept in the published error.
                    logger.error(TAG, "API ERROR", buildAPICallException(null, it.e.message))
                    getSearchScreenComponentModelFlow().value =
                        NativeSearchViewModel.UiState.Error(APICallException("Message: ${it.e.message}"))
                }
            }
        }
    }

    companion object {
        private const val TAG = "NativeSearchUseCaseImpl"

        /**
         * Companion state is shared by every instance of this class.
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)
    }
}
