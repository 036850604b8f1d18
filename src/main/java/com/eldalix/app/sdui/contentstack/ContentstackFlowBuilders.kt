package com.eldalix.app.sdui.contentstack

import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderScaffoldDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.contentstack.model.search.SearchServiceConfigDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.sdui.contentstack.model.warehouse.WarehouseCarousalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import com.eldalix.app.sdui.contentstack.fetchPageSettingsEntries as pageSettingsEntriesRequest
import com.eldalix.app.sdui.contentstack.fetchSearchPageContent as searchPageContentRequest
import com.eldalix.app.sdui.contentstack.fetchSearchServiceConfig as searchServiceConfigRequest

/**
 * The flow builders ContentstackDeliveryRepositoryImpl calls, each a cold flow over the emitter,
 * fetcher or collector that does the work for its content type. The emitters are written against
 * non-null Response types while the repository's API carries nullable ones; Response is covariant
 * (`out T`), so a FlowCollector<Response<T?>> is taken where a FlowCollector<Response<T>> is asked.
 */

/**
 * Hands a repository flow, whose payload the repository's API types as nullable, to a caller that
 * takes a non-null payload: a Success without content becomes an Error, the other states carry over.
 */
internal fun <A, B : Any> Flow<Response<A>>.requireContent(content: (A & Any) -> B?): Flow<Response<B>> =
    map { response ->
        when (response) {
            is Response.Success -> response.data?.let(content)?.let { Response.Success(it) }
                ?: Response.Error(message = "No content")
            is Response.Loading -> Response.Loading(response.data?.let(content))
            is Response.Error -> Response.Error(response.code, response.message, response.param1)
            is Response.Exception -> Response.Exception(response.e, response.param1)
        }
    }

internal fun <T : Any> Flow<Response<T?>>.requireContent(): Flow<Response<T>> = requireContent<T?, T> { it }

internal suspend fun entriesByContentTypeAndUidBlock(
    referenceMap: Map<String, List<String>>,
    repository: ContentstackDeliveryRepositoryImpl,
): Response<Map<String, List<JSONObject>>> = fetchAllEntriesByContentType(referenceMap, repository)

internal fun moduleSettingsPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<SdUiDto?>> = flow {
    FetchModuleSettingsContentCollector(cachePolicy, repository).collect(this)
}

internal fun productDetailPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<ProductDetailPageLandingDto?>> = flow {
    productDetailPageContent(cachePolicy, repository, entryId)
}

internal fun productDetailMarketingContentFlow(
    categoryIdentifiers: List<String>,
    productId: Long,
    productAttributes: List<String>,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<String?>> = flow {
    productDetailMarketingContent(categoryIdentifiers, productId, productAttributes, repository)
}

internal fun searchPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String,
): Flow<Response<SearchPageDto?>> = repository.searchPageContentRequest(cachePolicy, appViewName)

internal fun zeroSearchPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String,
): Flow<Response<ZeroSearchPageDto?>> = flow {
    collectZeroSearchPageContent(repository, cachePolicy, appViewName)
}

internal fun searchServiceConfigFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String?,
): Flow<Response<SearchServiceConfigDto?>> =
    repository.searchServiceConfigRequest(cachePolicy, appViewName.orEmpty())

internal fun contentStackPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<SdUiDto?>> = flow {
    emitContentStackPageContent(repository, cachePolicy, entryId)
}

internal fun pageSettingsEntriesFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    keyList: List<String>,
): Flow<Response<List<PageSettingsDto>>?> = repository.pageSettingsEntriesRequest(cachePolicy, keyList)

internal fun splashContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<SplashBannerEntryDto?>> = flow {
    repository.emitSplashContent(this, cachePolicy, entryId)
}

internal fun splashContentWithViewNameFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String,
): Flow<Response<SplashBannerEntryDto?>> = flow {
    repository.emitSplashContentWithViewName(this, cachePolicy, appViewName)
}

internal fun homepageContentFlow(
    cachePolicy: CachePolicy,
    version: Int,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String,
    pageId: String,
): Flow<Response<Pair<HomepageDto?, Boolean>>> = flow {
    HomepageContentFetcher(cachePolicy, version, repository, appViewName, pageId).fetch(this)
}

internal fun warehouseCarousalContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
    appViewName: String,
): Flow<Response<WarehouseCarousalDto?>> = flow {
    collectWarehouseCarousalContent(repository, cachePolicy, baseUrl = entryId, entryId = appViewName)
}

internal fun appHeaderContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<AppHeaderScaffoldDto?>> = flow {
    collectAppHeaderContent(cachePolicy, repository, entryId)
}

internal fun searchRulesContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<SearchRulesDto?>> = flow {
    SearchRulesContentFlow(cachePolicy, repository).invoke(this)
}

internal fun announcementContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<AnnouncementBannerDto?>> = flow {
    repository.fetchAnnouncementContentFlow(this, cachePolicy, entryId)
}

internal fun featuredServicesFlow(
    entryId: String?,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<FeaturedServicesDto?>> = flow {
    fetchFeaturedServicesFlow(entryId.orEmpty(), repository)
}

internal fun couponContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<Unit>> = flow {
    emitCouponContent(cachePolicy, repository)
}
