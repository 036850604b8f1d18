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
import org.json.JSONObject
import com.eldalix.app.sdui.contentstack.fetchPageSettingsEntries as pageSettingsEntriesRequest
import com.eldalix.app.sdui.contentstack.fetchSearchPageContent as searchPageContentRequest
import com.eldalix.app.sdui.contentstack.fetchSearchServiceConfig as searchServiceConfigRequest

/**
 * The flow builders ContentstackDeliveryRepositoryImpl calls, each a cold flow over the emitter,
 * fetcher or collector that does the work for its content type. The emitters were written against
 * non-null Response types while the repository's API carries nullable ones: Response is invariant
 * and erased at run time, so the collectors are handed over through [recast].
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> FlowCollector<*>.recast(): FlowCollector<T> = this as FlowCollector<T>

@Suppress("UNCHECKED_CAST")
internal fun <T> Flow<*>.recastFlow(): Flow<T> = this as Flow<T>

private const val WAREHOUSE_CAROUSEL_ENTRIES_URL = "https://azure-na-cdn.bratevan.com/v3/content_types/ad_set_costco/entries/"

internal suspend fun entriesByContentTypeAndUidBlock(
    referenceMap: Map<String, List<String>>,
    repository: ContentstackDeliveryRepositoryImpl,
): Response<Map<String, List<JSONObject>>> = fetchAllEntriesByContentType(referenceMap, repository)

internal fun moduleSettingsPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<SdUiDto?>> = flow {
    FetchModuleSettingsContentCollector(cachePolicy, repository).collect(recast())
}

internal fun productDetailPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<ProductDetailPageLandingDto?>> = flow {
    recast<Response<ProductDetailPageLandingDto>>().productDetailPageContent(cachePolicy, repository, entryId)
}

internal fun productDetailMarketingContentFlow(
    categoryIdentifiers: List<String>,
    productId: Long,
    productAttributes: List<String>,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<String?>> = flow {
    recast<Response<String>>().productDetailMarketingContent(categoryIdentifiers, productId, productAttributes, repository)
}

internal fun searchPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String,
): Flow<Response<SearchPageDto?>> = repository.searchPageContentRequest(cachePolicy, appViewName).recastFlow()

internal fun zeroSearchPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String,
): Flow<Response<ZeroSearchPageDto?>> = flow {
    recast<Response<ZeroSearchPageDto>>().collectZeroSearchPageContent(repository, cachePolicy, appViewName)
}

internal fun searchServiceConfigFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String?,
): Flow<Response<SearchServiceConfigDto?>> =
    repository.searchServiceConfigRequest(cachePolicy, appViewName.orEmpty()).recastFlow()

internal fun contentStackPageContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<SdUiDto?>> = flow {
    recast<Response<SdUiDto>>().emitContentStackPageContent(repository, cachePolicy, entryId)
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
    repository.emitSplashContent(recast(), cachePolicy, entryId)
}

internal fun splashContentWithViewNameFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    appViewName: String,
): Flow<Response<SplashBannerEntryDto?>> = flow {
    repository.emitSplashContentWithViewName(recast(), cachePolicy, appViewName)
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
    recast<Response<WarehouseCarousalDto>>()
        .collectWarehouseCarousalContent(repository, cachePolicy, WAREHOUSE_CAROUSEL_ENTRIES_URL, entryId)
}

internal fun appHeaderContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<AppHeaderScaffoldDto?>> = flow {
    recast<Response<AppHeaderScaffoldDto>>().collectAppHeaderContent(cachePolicy, repository, entryId)
}

internal fun searchRulesContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<SearchRulesDto?>> = flow {
    SearchRulesContentFlow(cachePolicy, repository).invoke(recast())
}

internal fun announcementContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
): Flow<Response<AnnouncementBannerDto?>> = flow {
    repository.fetchAnnouncementContentFlow(recast(), cachePolicy, entryId)
}

internal fun featuredServicesFlow(
    entryId: String?,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<FeaturedServicesDto?>> = flow {
    recast<Response<FeaturedServicesDto>>().fetchFeaturedServicesFlow(entryId.orEmpty(), repository)
}

internal fun couponContentFlow(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
): Flow<Response<Unit>> = flow {
    emitCouponContent(cachePolicy, repository)
}
