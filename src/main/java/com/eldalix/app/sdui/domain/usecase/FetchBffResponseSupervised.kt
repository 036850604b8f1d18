/*
 * Starts the extra network loads for a category or product landing screen, each in its own child
 * coroutine, and sends their results into one producer channel as pairs of response type and
 * ApiResponse. The concrete type of the screen model picks which loads run. The
 * personalized-advertising cookie setting gates the ad and Adobe work, and FSA/CDH items skip the
 * personalized ads. Results reach the channel in the order the loads finish, not the order they
 * start.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.cache.getKey
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun BffUseCaseImpl.fetchBffResponseSupervised(
    channelFlow: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
    screenModel: SdUiScaffoldContentModel?,
    clientInfo: SearchClientInfo,
    entryId: String,
    searchKey: String?,
    filterQuery: String,
    pageNumber: Int,
) {
    // A null model launches nothing, so this call sends nothing to the channel.
    screenModel ?: return
    // Under supervisorScope a child that throws does not cancel its siblings, and this call
    // returns only after every child has completed.
    supervisorScope {
        val userLocale = localeUtil.getUserLocale()
        val isFsaCdhItem = clientInfo.searchResponseInfo.isFsaCdhItem
        // The when has no else branch, so any other scaffold model type launches nothing.
        when (screenModel) {
            is CategoryLandingScaffoldContentModel -> {
                // CLP Personalized ads
                if (cookieUtil.isPersonalizedAdvertisingOn && !isFsaCdhItem) {
                    launch(ioDispatcher) {
                        loadCategoryPersonalizedAds(
                            filterQuery, pageNumber, screenModel,
                            clientInfo, channelFlow,
                        )
                    }
                }

                // The Adobe loads need only the cookie setting, so FSA/CDH items still get them;
                // the request is built once on the calling coroutine from this entry's cached
                // category page and shared by both launches.
                if (cookieUtil.isPersonalizedAdvertisingOn) {
                    val adobeRequest =
                        clpBffRequest.getAdobeRequest(
                            categoryLandingPageCache.getCache(
                                getKey(entryId),
                            ),
                        )

                    launch(ioDispatcher) {
                        loadAdobeCategoryAds(adobeRequest, channelFlow)
                    }

                    launch(ioDispatcher) {
                        loadAdobeCategoryTargets(adobeRequest, channelFlow)
                    }
                }

                // Curated content and entry extras run whatever the cookie setting.
                launch(ioDispatcher) {
                    loadCategoryCuratedContent(
                        screenModel, entryId,
                        searchKey, channelFlow,
                    )
                }

                launch(ioDispatcher) {
                    loadCategoryEntryExtras(screenModel, entryId, channelFlow)
                }
            }

            is ProductLandingScaffoldContentModel -> {
                // Personalized ads are skipped for FSA/CDH items and blocked keywords.
                if (cookieUtil.isPersonalizedAdvertisingOn && !isFsaCdhItem && !isBlockedKeyword(
                        searchKey,
                    )
                ) {
                    // Runs only when the cookie setting is on, the item is not FSA/CDH, and
                    // isBlockedKeyword does not match the search key.
                    launch(ioDispatcher) {
                        loadProductPersonalizedAds(
                            filterQuery, pageNumber, searchKey,
                            clientInfo, channelFlow,
                        )
                    }
                }

                // PLP APIs
                if (cookieUtil.isPersonalizedAdvertisingOn) {
                    // The request is built from the search page cache, which takes no entry key
                    // here, unlike the category branch.
                    val adobeRequest =
                        plpBffRequest.getAdobeRequest(
                            searchPageCache.getCache(),
                        )
                    launch(ioDispatcher) {
                        loadAdobeSearchAds(adobeRequest, searchKey, channelFlow)
                    }
                    launch(ioDispatcher) {
                        // ADOBE_TARGET_CURATED_AD is sent only when the request returns a non-null
                        // result; a null result sends nothing for that type.
                        getAdobeAdsRequest(adobeRequest)?.let {
                            channelFlow.send(
                                BffResponseType.ADOBE_TARGET_CURATED_AD to ApiResponse.Success(
                                    it,
                                ),
                            )
                        }
                    }

                    // This launch has no ioDispatcher, so it runs on the dispatcher of the calling
                    // coroutine.
                    launch {
                        if (searchKey.isNullOrEmpty()
                            || !cookieUtil.isPersonalizedAdvertisingOn
                        ) {
                            val exception = APICallException()
                            // A null or empty search key maps a bare Response.Error under
                            // ADOBE_TOP_DEALS instead of fetching, so that type still gets a
                            // reply.
                            mapApiResponse(
                                channelFlow, BffResponseType.ADOBE_TOP_DEALS,
                                Response.Error(),
                            )
                        } else {
                            // Each pair from the top-deals flow goes to the channel unchanged, and
                            // the loop suspends on send until the pair is accepted.
                            fetchTopDeals(
                                YOUR_TOP_DEALS,
                                searchKey,
                            ).collect { channelFlow.send(it) }
                        }
                    }
                }
                // Keyword deals and fallback results run for every product landing model, whatever
                // the cookie setting or search key.
                launch(ioDispatcher) {
                    loadSearchKeywordDeals(searchKey, channelFlow)
                }
                launch(ioDispatcher) {
                    loadFallbackSearchResults(channelFlow)
                }
            }
        }
    }
}
