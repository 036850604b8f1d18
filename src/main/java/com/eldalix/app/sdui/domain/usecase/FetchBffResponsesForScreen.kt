/*
 * Chooses, by the runtime type of the screen model, which backend-for-frontend requests to start
 * for a screen, and launches each one on the IO dispatcher as a child of the caller's scope. Every
 * request writes to the one shared producer channel, with each result paired with a
 * BffResponseType, so results arrive in whatever order the requests finish. Adobe requests, and
 * the Criteo requests of the category, shop menu and product pages, depend on the
 * personalized-advertising cookie and, outside the generic page, on FSA flags. AdButler and
 * curated product requests start regardless. The private factories below turn each request into a
 * suspend block that launch or withContext can run, and several of them do nothing when their
 * request or id is null.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.contentstack.cache.getKey
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.shopmenuredesign.ShopMenuScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one screen's request inputs. Nullable ids and the query are passed on unchanged, and each
 * factory below decides whether a null skips its request or becomes an empty string.
 */
internal class FetchBffResponsesForScreen(
    private val screenModel: SdUiScaffoldContentModel,
    private val clientInfo: ClientInfo?,
    private val useCase: BffUseCaseImpl,
    private val entryId: String,
    private val fsaEligible: Boolean,
    private val filterQuery: String?,
    private val pageNumber: Int,
    private val categoryId: String?,
    private val isSearchEnabled: Boolean,
    private val channel: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
    private val searchKey: String?,
    private val itemId: String?,
    private val price: String?
) {
    /**
     * Returns once the requests are launched, except in the shop menu branch, which first suspends
     * on the Criteo call. The launched jobs live in coroutineScope, so cancelling that scope
     * cancels them and their pending sends to channel.
     */
    suspend fun fetch(coroutineScope: CoroutineScope) {
        // A model matching none of these types starts no requests.
        when (screenModel) {
            is CategoryLandingScaffoldContentModel -> {
                // A missing clientInfo or lucidWorksResponseInfo counts as not FSA, and the next
                // value counts it as no exception, so with no client info the ad requests depend
                // only on the cookie.
                val isFSA = clientInfo?.lucidWorksResponseInfo?.isFsaCdhItem ?: false
                val fsaEligibleForLucid = clientInfo?.lucidWorksResponseInfo?.isFsaChdiException == true
                // Example: with the cookie on, isFsaCdhItem true and isFsaChdiException false give
                // false || false, so the Criteo and Adobe requests are skipped; with the exception
                // true they run.
                if (useCase.cookieUtil.isPersonalizedAdvertisingOn && (!isFSA || fsaEligibleForLucid
                    )
                ) {
                    // CategoryFilterAdRequest skips the Criteo call when categoryId is null and
                    // sends an empty filter when filterQuery is null.
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            CategoryFilterAdRequest(
                                clientInfo,
                                useCase,
                                filterQuery,
                                pageNumber,
                                categoryId,
                                isSearchEnabled,
                                channel
                            )
                    )
                }

                // Repeats the ad test so that the Adobe request, and the page cache read behind
                // it, are built only when the test passes.
                if (useCase.cookieUtil.isPersonalizedAdvertisingOn && (!isFSA || fsaEligibleForLucid
                    )
                ) {
                    // Built once, before either launch, from the category page cache entry under
                    // entryId's key, and shared by the products fetch and the target track; if it
                    // is null, both blocks do nothing.
                    val adobeRequest =
                        useCase.clpBffRequest.getAdobeRequest(
                            useCase.categoryLandingPageCache.getCache(
                                entryId.getKey()
                            )
                        )
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            CategoryAdobeFetch(
                                useCase,
                                adobeRequest,
                                channel
                            )
                    )
                    // Sends the curated target ad first, then one message per frequently viewed
                    // mBox id, in any order relative to the products fetch.
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            CategoryAdobeTrack(
                                useCase,
                                adobeRequest,
                                channel
                            )
                    )
                }

                // This launch and the next run whatever the cookie or FSA flags say: AdButler ads
                // for entryId, categoryId and searchKey, then the page's curated products.
                coroutineScope.launch(
                    useCase.ioDispatcher,
                    block =
                        CategoryListingFetch(
                            useCase,
                            entryId,
                            categoryId,
                            searchKey,
                            channel
                        )
                )
                coroutineScope.launch(
                    useCase.ioDispatcher,
                    block =
                        CategoryInfoFetch(
                            useCase,
                            entryId,
                            channel
                        )
                )
            }
            is GenericScaffoldContentModel -> {
                // The generic page's curated products, AdButler and Criteo requests start
                // regardless of the cookie; only the Adobe pair below depends on it.
                coroutineScope.launch(
                    useCase.ioDispatcher,
                    block = GenericScaffoldFetch(useCase, channel)
                )
                coroutineScope.launch(
                    useCase.ioDispatcher,
                    block = FetchAdButlerBffResponse(useCase, channel)
                )
                if (useCase.cookieUtil.isPersonalizedAdvertisingOn) {
                    // Read from the generic page cache, which takes no key, unlike the category
                    // and shop menu caches.
                    val adobeRequest =
                        useCase.genericScaffoldBffRequest.getAdobeRequest(
                            useCase.genericScaffoldPageCache.getCache()
                        )
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            GenericPageAdobeFetch(
                                useCase,
                                adobeRequest,
                                channel
                            )
                    )
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            GenericPageAdobeTrack(
                                useCase,
                                adobeRequest,
                                channel
                            )
                    )
                }
                coroutineScope.launch(
                    useCase.ioDispatcher,
                    block = GenericScaffoldDataFetch(useCase, channel)
                )
            }
            is ShopMenuScaffoldContentModel -> {
                val locale = useCase.localeUtil.getUserLocale()
                val isFSA = clientInfo?.lucidWorksResponseInfo?.isFsaCdhItem == true
                val fsaEligibleForLucid = clientInfo?.lucidWorksResponseInfo?.isFsaCdhItem == true
                // Completes before the remaining shop menu requests are launched
                if (useCase.cookieUtil.isPersonalizedAdvertisingOn && (!isFSA || fsaEligibleForLucid)) {
                    // Runs the block on the IO dispatcher while this coroutine waits, so an
                    // exception thrown there leaves fetch before the Adobe, AdButler and curated
                    // product requests are launched.
                    withContext(
                        useCase.ioDispatcher,
                        block = ShopMenuLocaleFetch(useCase, entryId, channel)
                    )
                }
                if (useCase.cookieUtil.isPersonalizedAdvertisingOn && (!isFSA || fsaEligibleForLucid)) {
                    // Uses the shop menu request builder but reads the category landing page cache
                    // under entryId's key.
                    val adobeRequest =
                        useCase.shopMenuBffRequest.getAdobeRequest(
                            useCase.categoryLandingPageCache.getCache(
                                entryId.getKey()
                            )
                        )
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            ShopMenuAdobeFetch(
                                useCase,
                                adobeRequest,
                                channel
                            )
                    )
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            ShopMenuAdobeTrack(
                                useCase,
                                adobeRequest,
                                channel
                            )
                    )
                }
                // These two run whatever the cookie says, and each does nothing if its request
                // builder returns null for entryId.
                coroutineScope.launch(
                    useCase.ioDispatcher,
                    block =
                        ShopMenuDataFetch(
                            useCase,
                            entryId,
                            channel
                        )
                )
                coroutineScope.launch(
                    useCase.ioDispatcher,
                    block =
                        ShopMenuInfoFetch(
                            useCase,
                            entryId,
                            channel
                        )
                )
            }
            is ProductDetailLandingScaffoldContentModel -> {
                // fsaEligible, not the client info flags, gates both product page requests: with
                // the cookie on, fsaEligible true starts neither.
                if (useCase.cookieUtil.isPersonalizedAdvertisingOn && !fsaEligible) {
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            ProductDetailAdFetch(
                                useCase,
                                itemId,
                                price,
                                channel
                            )
                    )
                }

                if (!fsaEligible && useCase.cookieUtil.isPersonalizedAdvertisingOn) {
                    // Falls back to the default PDP Adobe request when the page cache yields none,
                    // so a missing cache entry does not by itself skip the Adobe fetch.
                    val adobeRequest =
                        useCase.pdpLandingBffRequest.getAdobeRequest(
                            useCase.productDetailLandingPageCache.getCache()
                        )
                            ?: useCase.pdpLandingBffRequest.getDefaultAdobeRequestForPdp()
                    // A null itemId reaches AdobeProductProducer as an empty string.
                    coroutineScope.launch(
                        useCase.ioDispatcher,
                        block =
                            ProductDetailBffFetch(
                                useCase,
                                adobeRequest,
                                itemId,
                                channel
                            )
                    )
                }
            }
            else -> {
                // Other screens need no BFF requests here
            }
        }
    }
}

// The requests fetch() launches, each the tree's fetch of that job, for its launch or withContext block.
private typealias BffChannel = ProducerScope<Pair<BffResponseType, ApiResponse<*>>>
/**
 * Matches the block parameter of both launch and withContext, so one factory result can be run
 * either way; inside the block, the receiver is the child scope, not fetch's coroutineScope.
 */
private typealias Block = suspend CoroutineScope.() -> Unit

// The category page's Criteo ads (for the filter query); none without a category id.
private fun CategoryFilterAdRequest(
    clientInfo: ClientInfo?, useCase: BffUseCaseImpl, filterQuery: String?, pageNumber: Int, categoryId: String?,
    isSearchEnabled: Boolean, channel: BffChannel,
): Block = { categoryId?.let { useCase.fetchCriteoBffResponse(clientInfo, filterQuery.orEmpty(), pageNumber, it, isSearchEnabled, channel) } }

// Adobe Target's product carousels of a page.
private fun adobeProductsFetch(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, channel: BffChannel): Block =
    { adobeRequest?.let { AdobeProductFetcher(useCase, it, channel).fetch() } }

// Adobe Target's curated ad of a page, then each of its frequently viewed categories mBoxes' payload, sent with
// its mBox id (as nativehome asks for them).
private fun adobeTargetTrack(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, channel: BffChannel): Block = {
    adobeRequest?.let { request ->
        AdobeTargetAdFetcher(useCase, request, channel).fetch()
        // Runs only after AdobeTargetAdFetcher's fetch returns. A null id list sends nothing, each
        // mBox is asked in turn, and an mBox whose target data comes back null is skipped without
        // a message.
        request.frequentlyViewedMBoxIds?.forEach { mBox ->
            useCase.adobeTargetImpl.getTargetData(mBox, null, null, "")
                ?.let { channel.send(BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY to ApiResponse.Success(mBox to it)) }
        }
    }
}

/**
 * Each screen's Adobe pair maps to the same two shared blocks, so a change to adobeProductsFetch
 * or adobeTargetTrack reaches all three screens at once.
 */
private fun CategoryAdobeFetch(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, channel: BffChannel) = adobeProductsFetch(useCase, adobeRequest, channel)
private fun CategoryAdobeTrack(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, channel: BffChannel) = adobeTargetTrack(useCase, adobeRequest, channel)
private fun GenericPageAdobeFetch(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, channel: BffChannel) = adobeProductsFetch(useCase, adobeRequest, channel)
private fun GenericPageAdobeTrack(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, channel: BffChannel) = adobeTargetTrack(useCase, adobeRequest, channel)
private fun ShopMenuAdobeFetch(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, channel: BffChannel) = adobeProductsFetch(useCase, adobeRequest, channel)
private fun ShopMenuAdobeTrack(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, channel: BffChannel) = adobeTargetTrack(useCase, adobeRequest, channel)

// The category page's AdButler ads and its curated products.
private fun CategoryListingFetch(useCase: BffUseCaseImpl, entryId: String, categoryId: String?, searchKey: String?, channel: BffChannel): Block =
    { useCase.collectAdButlerResponses(channel, entryId, categoryId, searchKey) }
private fun CategoryInfoFetch(useCase: BffUseCaseImpl, entryId: String, channel: BffChannel): Block =
    { useCase.collectCostcoCuratedProducts(channel, entryId) }

// The feature page's curated products and its Criteo ads.
private fun GenericScaffoldFetch(useCase: BffUseCaseImpl, channel: BffChannel): Block = { useCase.fetchCuratedProducts(channel) }
/**
 * Unlike the shop menu blocks, the generic page blocks have no null guard and always make their
 * calls.
 */
private fun GenericScaffoldDataFetch(useCase: BffUseCaseImpl, channel: BffChannel): Block = { GenericCriteoProducer(useCase, channel).fetch() }

// The shop menu's Criteo ads (their opt-out by the user's locale), its AdButler ads and its curated products.
private fun ShopMenuLocaleFetch(useCase: BffUseCaseImpl, entryId: String, channel: BffChannel): Block = { useCase.fetchShopMenuCriteo(entryId, channel) }
/**
 * When the AdButler request built for entryId is null, nothing is requested; otherwise the block
 * suspends until the response flow completes, and AdButlerCollector handles each item.
 */
private fun ShopMenuDataFetch(useCase: BffUseCaseImpl, entryId: String, channel: BffChannel): Block = {
    useCase.shopMenuAdButlerRequest(useCase.shopMenuBffRequest, entryId)?.let {
        useCase.getBffResponse(BffResponseType.ADBUTLER, it).collect(AdButlerCollector(useCase, channel))
    }
}
private fun ShopMenuInfoFetch(useCase: BffUseCaseImpl, entryId: String, channel: BffChannel): Block = {
    useCase.shopMenuCostcoCuratedProductsRequest(useCase.shopMenuBffRequest, entryId)?.let {
        // Same pattern for curated products, with the response typed CURATE_PRODUCT and collected
        // by CurateProductCollector.
        useCase.getBffResponse(BffResponseType.CURATE_PRODUCT, it).collect(CurateProductCollector(useCase, channel))
    }
}

// The product page's Criteo ads (for its item and price) and its Adobe Target carousels (asked with its item id).
private fun ProductDetailAdFetch(useCase: BffUseCaseImpl, itemId: String?, price: String?, channel: BffChannel): Block =
    { PdpCriteoProducer(useCase, itemId.orEmpty(), price.orEmpty(), channel).fetch() }
/**
 * Null ids and prices become empty strings for both product page producers, while a null Adobe
 * request skips the carousel fetch.
 */
private fun ProductDetailBffFetch(useCase: BffUseCaseImpl, adobeRequest: AdobeRequest?, itemId: String?, channel: BffChannel): Block =
    { adobeRequest?.let { AdobeProductProducer(useCase, it, itemId.orEmpty(), channel).fetch() } }
