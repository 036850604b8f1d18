/*
 * Turns content-page responses from the Contentstack delivery repository into flows of ApiResponse
 * values carrying screen repo models. All but the PLP method wrap a repository flow in channelFlow
 * and collect it with collectLatest, so a newer upstream emission cancels work still running for
 * the previous one. Loading is never forwarded, Success is mapped to a repo model (most mappers
 * take the brand folder config from HomeRemoteConfigProvider), and Error or Exception becomes a
 * Failure holding an APICallException. The CLP path also round-trips its DTO through JSON so
 * CategoryLandingBlockOptimizer can rewrite it with an Adobe response before a second mapping.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.AdobeResponseObject
import com.eldalix.app.sdui.contentstack.CategoryLandingBlockOptimizer
import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepository
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToHome
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToPlpRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToProductDetailLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToShopMenuRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductListingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShopMenuRedesignPageRepoModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull

/**
 * Holds no mutable state of its own; each method returns a cold flow that only fetches when
 * collected, so every collection starts a new fetch.
 */
@Suppress("UseDataClass")
class ContentStackUseCaseImpl @Inject constructor(
    private val contentStackDeliveryRepository: ContentstackDeliveryRepository,
    private val searchPageCache: SearchPageCache,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider
) : ContentStackUseCase {

    /**
     * Log tag used only by the CLP method's error logs.
     */
    companion object {
        private const val TAG = "ContentStackUseCase"
    }

    /**
     * Fetch CLP Page repo model by entryId.
     */
    override fun fetchClpContentStackPageRepoModel(entryId: String): Flow<ApiResponse<SdUiRepoModel>> = channelFlow {
        // collectLatest means a new repository emission cancels any Adobe lookup or JSON work
        // still running for the previous Success.
        contentStackDeliveryRepository.fetchContentStackPageContent(entryId).collectLatest { response ->
            when (response) {
                is Response.Loading -> {
                    // No emitir al flujo
                }
                is Response.Success -> {
                    // A payload of any other type casts to null and takes the empty-model branch
                    // below; resultDto starts as the original and is replaced only if the
                    // optimization block runs.
                    val originalDto = response.data as? CategoryLandingPageDto
                    var resultDto = originalDto

                    val dto = originalDto
                    val pageEntries = dto?.pageEntries

                    // A usable DTO produces two Success emissions for one response: this immediate
                    // model from the unmodified DTO, then the optimized model at the end, so
                    // collectors must treat the later value as replacing the earlier one.
                    if (dto != null && pageEntries != null && pageEntries.isNotEmpty()) {
                        val clpRepoModel = pageEntries.firstOrNull()?.let {
                            it.mapToRepoModel(homeRemoteConfigProvider.getBrandFolderConfig())
                        } ?: CategoryLandingPageRepoModel()
                        send(ApiResponse.Success(clpRepoModel))
                    } else {
                        // A null DTO, null entries and an empty entry list all log the same
                        // message and emit one empty CategoryLandingPageRepoModel.
                        android.util.Log.e(TAG, "CLP DTO is null for pageId=$entryId")
                        val emptyRepoModel = CategoryLandingPageRepoModel()
                        send(ApiResponse.Success(emptyRepoModel))
                        // Leaves only the handling of this emission; the upstream flow keeps being
                        // collected.
                        return@collectLatest
                    }

                    // Serialization failure is logged and turned into an empty string instead of
                    // ending the flow.
                    val contentstackJsonString = try {
                        Gson().toJson(originalDto)
                    } catch (e: Exception) {
                        android.util.Log.e(
                            TAG,
                            "Failed to serialize Contentstack CLP DTO for pageId=$entryId",
                            e
                        )
                        ""
                    }

                    // The block is skipped only when both the JSON and entryId are empty; either
                    // one being non-empty is enough to attempt optimization.
                    if (contentstackJsonString.isNotEmpty() || entryId.isNotEmpty()) {
                        // Any exception from the Adobe lookup becomes null, and firstOrNull takes
                        // only its first emission, so at most one Adobe response is used per page
                        // load.
                        val adobeResponse = runCatching {
                            AdobeResponseObject
                                .collectValidAdobeResponse(entryId)
                                .firstOrNull()
                        }.getOrNull()

                        // Without an Adobe response the Contentstack JSON is used unchanged
                        val optimizedJsonString = if (adobeResponse != null) {
                            // The optimizer gets the Contentstack JSON, the page id and the Adobe
                            // response as a string; its output must still parse as
                            // CategoryLandingPageDto below.
                            CategoryLandingBlockOptimizer.getOptimizedAbTestJson(
                                root = contentstackJsonString,
                                pageId = entryId,
                                adobeJson = adobeResponse.toString()
                            )
                        } else {
                            contentstackJsonString
                        }

                        // The optimized or unchanged JSON is parsed back into a fresh DTO, so the
                        // final mapping works on a copy and not on the repository's object.
                        resultDto = try {
                            Gson().fromJson(optimizedJsonString, CategoryLandingPageDto::class.java)
                        } catch (e: Exception) {
                            android.util.Log.e(
                                TAG,
                                "Failed to parse optimized CLP JSON for pageId=$entryId. Falling back to original Contentstack DTO.",
                                e
                            )
                            // On a parse failure this is the same object as originalDto, so the
                            // second emission matches the first.
                            response.data as? CategoryLandingPageDto
                        }
                    }

                    // Null or empty entries in the parsed DTO fall back to a default model rather
                    // than skipping the second emission.
                    val clpRepoModelFinal = resultDto?.pageEntries?.firstOrNull()?.let {
                        it.mapToRepoModel(homeRemoteConfigProvider.getBrandFolderConfig())
                    } ?: CategoryLandingPageRepoModel()

                    send(ApiResponse.Success(clpRepoModelFinal))
                }
                is Response.Error -> {
                    // The failure message joins the status code and message, for example code 404
                    // with "Not Found" gives "ResponseCode: 404 :: Message: Not Found".
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "ResponseCode: ${response.code} :: Message: ${response.message}"
                            )
                        )
                    )
                }
                is Response.Exception -> {
                    // Only the throwable's message is kept; a throwable without one yields
                    // "Message: null".
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "Message: ${response.e.message}"
                            )
                        )
                    )
                }
            }
        }
    }


    /**
     * Reuses the homepage fetch with an empty key and a fixed accountStatus, selecting the coupon
     * content only by pageId.
     */
    override fun fetchCouponPageRepoModel(pageId: String): Flow<ApiResponse<PageRepoModel>> = channelFlow {
        contentStackDeliveryRepository.fetchHomepageContent(
            key = "",
            accountStatus = 2,
            pageId = pageId
        ).collectLatest { response ->
            when (response) {
                is Response.Loading -> {
                    // No emitir al flujo
                }
                is Response.Success -> {
                    // Takes the first component of the response data, then its first page entry,
                    // and maps it with the homepage mapper.
                    val pageRepoModel = response.data.first?.pageEntries
                        ?.firstOrNull()
                        ?.mapToHome()

                    // When no entry maps, nothing is sent for this emission, so collectors get
                    // neither a Success nor a Failure for it.
                    pageRepoModel?.let {
                        send(ApiResponse.Success(it))
                    }
                }
                is Response.Error -> {
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "ResponseCode: ${response.code} :: Message: ${response.message}"
                            )
                        )
                    )
                }
                is Response.Exception -> {
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "Message: ${response.e.message}"
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Same mapping and error handling as the coupon page, but the page id is passed to the generic
     * feature fetch as its scaffold key.
     */
    override fun fetchGenericPageRepoModel(pageId: String): Flow<ApiResponse<PageRepoModel>> = channelFlow {
        contentStackDeliveryRepository.fetchGenericFeaturePageContent(
            scaffoldKey = pageId
        ).collectLatest { response ->
            when (response) {
                is Response.Loading -> {
                    // No emitir al flujo
                }
                is Response.Success -> {
                    // A missing first component or an empty entry list gives null, and the let
                    // below then sends nothing.
                    val pageRepoModel = response.data.first?.pageEntries
                        ?.firstOrNull()
                        ?.mapToHome()

                    pageRepoModel?.let {
                        send(ApiResponse.Success(it))
                    }
                }
                is Response.Error -> {
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "ResponseCode: ${response.code} :: Message: ${response.message}"
                            )
                        )
                    )
                }
                is Response.Exception -> {
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "Message: ${response.e.message}"
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Generate PLP Repo Model from the cached search page.
     */
    override fun fetchPlpContentStackPageRepoModel(entry: RuleEntry?): Flow<ApiResponse<SdUiRepoModel>> =
        channelFlow {
            // Builds the model only from whatever the search page cache holds when the flow is
            // collected; with no cached page a default ProductListingPageRepoModel is sent, so
            // this flow always emits exactly one Success and completes.
            val plpRepoModel = searchPageCache.getCache()?.pageEntries?.firstOrNull()
                ?.mapToPlpRepoModel(homeRemoteConfigProvider.getBrandFolderConfig())
                ?: ProductListingPageRepoModel()

            send(ApiResponse.Success(plpRepoModel))
        }

    override fun fetchProductDetailLandingPageRepoModel(pageId: String): Flow<ApiResponse<SdUiRepoModel>> =
        channelFlow {
            // The page id is used as the key of the product detail fetch.
            contentStackDeliveryRepository.fetchContentStackProductDetailPageContent(key = pageId)
                .collectLatest { response ->
                    when (response) {
                        is Response.Loading -> {
                            // No emitir al flujo
                        }
                        is Response.Success -> {
                            // Only the first entry's productPageComposer is mapped; a null
                            // payload, no entries or no composer all give a default
                            // ProductDetailLandingPageRepoModel.
                            val productDetailLandingPageRepoModel = response.data?.pageEntries?.firstOrNull()
                                ?.productPageComposer?.let { mapToProductDetailLandingPageRepoModel(it) }
                                ?: ProductDetailLandingPageRepoModel()
                            send(ApiResponse.Success(productDetailLandingPageRepoModel))
                        }
                        is Response.Error -> {
                            send(
                                ApiResponse.Failure(
                                    APICallException(
                                        message = "ResponseCode: ${response.code} :: Message: ${response.message}"
                                    )
                                )
                            )
                        }
                        is Response.Exception -> {
                            send(
                                ApiResponse.Failure(
                                    APICallException(
                                        message = "Message: ${response.e.message}"
                                    )
                                )
                            )
                        }
                    }
                }
        }

    override fun fetchShopMegaMenuPageRepoModel(entryId: String): Flow<ApiResponse<SdUiRepoModel>> = channelFlow {
        // Fetches through the same repository call as the CLP method but maps with the shop menu
        // mapper and skips the Adobe optimization, so it emits a single Success per response.
        contentStackDeliveryRepository.fetchContentStackPageContent(entryId).collectLatest { response ->
            when (response) {
                is Response.Loading -> {
                    // No emitir al flujo
                }
                is Response.Success -> {
                    val data = response.data
                    // Any payload that is not a CategoryLandingPageDto, including null, produces
                    // an empty ShopMenuRedesignPageRepoModel rather than a Failure.
                    if (data is CategoryLandingPageDto) {
                        val shopDto = data.pageEntries?.firstOrNull()
                            ?.mapToShopMenuRepoModel(homeRemoteConfigProvider.getBrandFolderConfig())
                            ?: ShopMenuRedesignPageRepoModel()
                        send(ApiResponse.Success(shopDto))
                    } else {
                        val emptyModel = ShopMenuRedesignPageRepoModel()
                        send(ApiResponse.Success(emptyModel))
                    }
                }
                is Response.Error -> {
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "ResponseCode: ${response.code} :: Message: ${response.message}"
                            )
                        )
                    )
                }
                is Response.Exception -> {
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "Message: ${response.e.message}"
                            )
                        )
                    )
                }
            }
        }
    }
    /**
     * baseUrl is passed to the repository as the name argument of the warehouse carousel fetch.
     */
    override fun fetchWhseToolsPageRepoModel(entryId: String, baseUrl: String): Flow<ApiResponse<AdSetRepoModel>> =
        channelFlow {
            contentStackDeliveryRepository.fetchWarehouseCarousalContent(
                entryId = entryId,
                name = baseUrl
            )
                .collectLatest { response ->
                    when (response) {
                        is Response.Loading -> {
                            // No emitir al flujo
                        }
                        is Response.Success -> {
                            // A missing entry ends handling of this emission without sending
                            // anything.
                            val entry = response.data?.entry ?: return@collectLatest
                            // Each customized link's href is overwritten in place with the first
                            // linked item number and the 1-based ad position, before mapping, so
                            // the mapped model carries the rewritten value; an item number of 123
                            // in the third ad gives "123:3", and a ref with no product link gives
                            // "null:3".
                            entry.adContent?.forEachIndexed { index, adContent ->
                                val adPosition = index + 1
                                adContent.adBuilderBlock?.adBuilderRefs?.forEach { ref ->
                                    ref.customizedLink?.let { link ->
                                        val itemNumber = ref.productLink?.firstOrNull()?.itemNumber
                                        link.href = "${itemNumber}:$adPosition"
                                    }
                                }
                            }
                            // The seed model carries the entry uid, or an empty string when it is
                            // null, plus the privacy toggle, and the mapper fills in the rest from
                            // the entry.
                            val adSetRepoModel = entry.mapToAdSetRepoModel(
                                AdSetRepoModel(
                                    response.data?.entry?.uid ?: "",
                                    privacyToggle = response.data?.entry?.privacyToggle
                                )
                            )
                            // A null mapping result sends nothing for this emission.
                            adSetRepoModel?.let {
                                send(ApiResponse.Success(it))
                            }
                        }
                        is Response.Error -> {
                            // Error and Exception are turned into Failures the same way as in the
                            // other fetch methods.
                            send(
                                ApiResponse.Failure(
                                    APICallException(
                                        message = "ResponseCode: ${response.code} :: Message: ${response.message}"
                                    )
                                )
                            )
                        }
                        is Response.Exception -> {
                            send(
                                ApiResponse.Failure(
                                    APICallException(
                                        message = "Message: ${response.e.message}"
                                    )
                                )
                            )
                        }
                    }
                }
        }

}
