/*
 * Serves server-driven UI content from a headless content delivery API as coroutine Flows of
 * Response values, with one entry point per page or config type. Most public fetch methods hand
 * this instance to helper flow functions, while a few build the request inline. Those inline
 * requests split a full entry URL into base URL and path, call executeApi with query and header
 * maps, move that upstream onto the IO dispatcher and collect through a typed collector that emits
 * into the outer flow. Query and header maps are rebuilt on every call from the user's locale and
 * the stack config resolved for it, and include_all is chosen per page from feature flags and
 * remote config. Page DTOs that hold references are completed in three steps: gather the
 * referenced UIDs, fetch those entries in one batch, and map the JSON back into the DTO. The DTO
 * comes back unchanged when nothing is referenced or the fetch fails.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.result.RetrofitResponse
import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.contentstack.model.StackConfig
import com.eldalix.app.contentstack.model.getAlphaStackMobilePreviewConfig
import com.eldalix.app.contentstack.model.getCABCBrowserStackLiveConfig
import com.eldalix.app.contentstack.model.getUSBCBrowserStackLiveConfig
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache
import com.eldalix.app.sdui.contentstack.cache.CategoryLandingPageCache
import com.eldalix.app.sdui.contentstack.cache.CouponOffersCache
import com.eldalix.app.sdui.contentstack.cache.GenericScaffoldPageCache
import com.eldalix.app.sdui.contentstack.cache.HomepageCache
import com.eldalix.app.sdui.contentstack.cache.InternalDomainConfigCache
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache
import com.eldalix.app.sdui.contentstack.cache.PageSettingsCache
import com.eldalix.app.sdui.contentstack.cache.ProductDetailLandingPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.cache.SearchServiceConfigCache
import com.eldalix.app.sdui.contentstack.cache.SplashBannerCache
import com.eldalix.app.sdui.contentstack.cache.WarehouseCarouselCache
import com.eldalix.app.sdui.contentstack.cache.WarehouseConfigCache
import com.eldalix.app.sdui.contentstack.cache.ZeroSearchPageCache
import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderScaffoldDto
import com.eldalix.app.sdui.contentstack.model.common.InternalDomainConfigDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.WarehouseDto
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageV2Dto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageV2Dto
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesV2Dto
import com.eldalix.app.sdui.contentstack.model.search.SearchServiceConfigDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageV2Dto
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.sdui.contentstack.model.warehouse.WarehouseCarousalDto
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.util.network.UriUtil
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Singleton that holds the injected caches, clients, flags and config providers. Most of them are
 * internal rather than private, so module code handed this instance can reach them, such as the
 * collectors built below and the flow helpers that receive this. It also implements
 * SplashQueryUtil, whose getAppLocale it overrides.
 */
@Singleton
class ContentstackDeliveryRepositoryImpl @Inject constructor(
    private val contentstackConfigProvider: SdUiContentstackConfigProvider,
    internal val splashBannerCache: SplashBannerCache,
    internal val announcementBannerCache: AnnouncementBannerCache,
    internal val headerScaffoldCache: AppHeaderScaffoldCache,
    internal val pageSettingsCache: PageSettingsCache,
    internal val warehouseCarouselCache: WarehouseCarouselCache,
    internal val homepageCache: HomepageCache,
    internal val searchPageCache: SearchPageCache,
    internal val zeroSearchPageCache: ZeroSearchPageCache,
    internal val searchServiceConfigCache: SearchServiceConfigCache,
    internal val searchRulesCache: SearchRulesCache,
    internal val categoryLandingPageCache: CategoryLandingPageCache,
    internal val productDetailLandingPageCache: ProductDetailLandingPageCache,
    internal val moduleSettingsPageCache: ModuleSettingsPageCache,
    internal val warehouseConfigCache: WarehouseConfigCache,
    internal val couponOffersCache: CouponOffersCache,
    internal val networkClient: NetworkClient,
    internal val jsonParser: JsonParser,
    internal val uriUtil: UriUtil,
    private val localeUtil: LocaleUtil,
    internal val json: Json,
    internal val featureFlag: FeatureFlag,
    internal val contentstackPlatformConfigManager: ContentstackPlatformConfigManager,
    internal val genericScaffoldPageCache: GenericScaffoldPageCache,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    internal val internalDomainConfigCache: InternalDomainConfigCache,
    internal val pageScaffoldingManager: PageScaffoldingManager,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher
) : ContentstackDeliveryRepository, SplashQueryUtil {

    /**
     * Fetches reference entries from Contentstack.
     * @param referenceMap A map where keys are content type UIDs and values are lists of entry UIDs
     * @return Response containing a Map where keys are content type UIDs and values are lists of corresponding JSONObjects
     */
    private suspend fun getEntriesByContentTypeAndUid(
        referenceMap: Map<String, List<String>>,
    ): Response<Map<String, List<JSONObject>>> = coroutineScope {
        // Runs the batch lookup inside coroutineScope, so this suspends until every coroutine
        // started in that scope has finished. The repository is passed explicitly so the block can
        // use its client, headers and query builders.
        entriesByContentTypeAndUidBlock(referenceMap, this@ContentstackDeliveryRepositoryImpl)
    }

    override fun fetchContentStackPageModuleSettingsContent(cachePolicy: CachePolicy): Flow<Response<SdUiDto?>> =
        moduleSettingsPageContentFlow(cachePolicy, this)

    // The entryId is forwarded to productDetailPageContentFlow together with the policy; request
    // building and parsing happen there.
    override fun fetchContentStackProductDetailPageContent(
        entryId: String,
        cachePolicy: CachePolicy
    ): Flow<Response<ProductDetailPageLandingDto?>> =
        productDetailPageContentFlow(cachePolicy, this, entryId)

    // Fetches product details page entries whose product_page_identifier equals currentEntryId.
    // The result goes through ProductDetailPageCollector, which receives the cache policy, the
    // retry flag and this flow as the place to emit. isRetry defaults to false, so only an
    // explicit caller marks a second attempt.
    internal fun makeProductDetailPageApiCall(
        currentEntryId: String,
        cachePolicy: CachePolicy,
        isRetry: Boolean = false,
    ): Flow<Response<ProductDetailPageLandingDto>> = flow {
        // The content type name itself is what the collector receives as fallbackEntryId.
        val productDetailPageContentType = "product_details_page"
        val productDetailsEntryUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/product_details_page/entries"
        // baseUrl is https plus the host with a trailing slash, and the path loses its leading
        // slash, so the relative path resolves under the base instead of replacing it; a path of
        // /v3/content_types/x/entries becomes v3/content_types/x/entries. flowOn shifts only the
        // request upstream to the IO dispatcher, so the collector emits into this flow from the
        // flow's own context, which flow emission requires.
        networkClient
            .createRequest(
                environmentInfo = EnvironmentInfo(
                    baseUrl = "https://${uriUtil.getHost(productDetailsEntryUrl)}/",
                ),
                endpointInfo = EndpointInfo(
                    path = uriUtil.getPath(productDetailsEntryUrl)?.removePrefix("/"),
                    methods = listOf("GET"),
                )
            )
            .executeApi(
                queryMap = getDeliveryQueriesWithProductDetailPageIdentifier(currentEntryId),
                headers = getDeliveryHeaders(),
            )
            .flowOn(ioDispatcher)
            .collect(
                ProductDetailPageCollector(
                    repository = this@ContentstackDeliveryRepositoryImpl,
                    isRetry = isRetry,
                    fallbackEntryId = productDetailPageContentType,
                    cachePolicy = cachePolicy,
                    collector = this@flow
                )
            )
    }

    override fun fetchContentStackProductDetailMarketingContent(
        category: String,
        productId: Long,
        categoryIdentifiers: List<String>,
        categoryExclusions: List<String>,
        productExclusions: List<Long>,
        productAttributes: List<String>,
        cachePolicy: CachePolicy
    ): Flow<Response<String?>> =
        productDetailMarketingContentFlow(
            categoryIdentifiers = categoryIdentifiers,
            productId = productId,
            productAttributes = productAttributes,
            repository = this
        )

    override fun fetchSearchPageContent(
        appViewName: String,
        cachePolicy: CachePolicy
    ): Flow<Response<SearchPageDto?>> =
        searchPageContentFlow(cachePolicy, this, appViewName)


    override fun fetchZeroSearchPageContent(
        appViewName: String,
        cachePolicy: CachePolicy
    ): Flow<Response<ZeroSearchPageDto?>> =
        zeroSearchPageContentFlow(cachePolicy, this, appViewName)

    // appViewName is nullable here and is passed on unchanged to searchServiceConfigFlow.
    override fun fetchSearchServiceConfig(
        cachePolicy: CachePolicy,
        appViewName: String?
    ): Flow<Response<SearchServiceConfigDto?>> =
        searchServiceConfigFlow(cachePolicy, this, appViewName)

    override fun fetchContentStackPageContent(
        entryId: String,
        cachePolicy: CachePolicy
    ): Flow<Response<SdUiDto?>> = contentStackPageContentFlow(cachePolicy, this, entryId)

    override fun fetchPageSettingsEntries(
        keyList: List<String>, cachePolicy: CachePolicy
    ): Flow<Response<List<PageSettingsDto>>?> =
        pageSettingsEntriesFlow(cachePolicy, this, keyList)

    override fun fetchSplashContent(
        entryId: String,
        cachePolicy: CachePolicy
    ): Flow<Response<SplashBannerEntryDto?>> = splashContentFlow(cachePolicy, this, entryId)

    override fun fetchSplashContentWithViewName(
        appViewName: String,
        cachePolicy: CachePolicy
    ): Flow<Response<SplashBannerEntryDto?>> = splashContentWithViewNameFlow(cachePolicy, this, appViewName)

    // version and pageId travel with the policy into homepageContentFlow; parseHomepageDto below
    // shows how a version number selects the JSON schema.
    override fun fetchHomepageContent(
        appViewName: String,
        cachePolicy: CachePolicy,
        version: Int,
        pageId: String
    ): Flow<Response<Pair<HomepageDto?, Boolean>>> =
        homepageContentFlow(cachePolicy, version, this, appViewName, pageId)

    // Unlike the other fetch methods this one is suspend, though it only returns a flow; note that
    // warehouseCarousalContentFlow takes entryId before appViewName.
    override suspend fun fetchWarehouseCarousalContent(policy: CachePolicy, appViewName: String, entryId: String): Flow<Response<WarehouseCarousalDto?>> = warehouseCarousalContentFlow(policy, this, entryId, appViewName)

    override fun fetchAppHeaderContent(
        entryId: String,
        cachePolicy: CachePolicy
    ): Flow<Response<AppHeaderScaffoldDto?>> = appHeaderContentFlow(cachePolicy, this, entryId)

    // Fetches one search rule entry by id, with no cache policy involved. The content type in the
    // path follows the search migration flag; with the flag on the path ends in
    // content_types/search_rule_v2/entries/{entryId}. entryId is placed into the path verbatim.
    override fun fetchSearchRuleContent(entryId: String): Flow<Response<SearchRuleDto?>> {
        // The flow is cold: nothing runs until it is collected, and each collection reads the
        // flags again and issues a new request.
        return flow {
            val artifactId = if (featureFlag.isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled()) {
                "search_rule_v2"
            } else {
                "search_rule"
            }
            val searchRuleEntryUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/$artifactId/entries/$entryId"
            // include_all for this request comes from the GRS or the regular PLP remote config,
            // picked by the GRS flag, unless the search migration flag forces "false" (see
            // getIncludeAllFlag). The collector type argument ties the collector to the raw
            // response type from executeApi.
            networkClient
                .createRequest(
                    environmentInfo = EnvironmentInfo(
                        baseUrl = "https://${uriUtil.getHost(searchRuleEntryUrl)}/",
                    ),
                    endpointInfo = EndpointInfo(
                        path = uriUtil.getPath(searchRuleEntryUrl)?.removePrefix("/"),
                        methods = listOf("GET"),
                    )
                )
                .executeApi(
                    queryMap = getDeliveryQueries(
                        if (featureFlag.isGRSCLPEnabled()) ContentStackPage.GRS_SEARCH_PLP else ContentStackPage.SEARCH_PLP
                    ),
                    headers = getDeliveryHeaders(),
                )
                .flowOn(ioDispatcher)
                .collect(
                    SearchRuleContentCollector<RetrofitResponse>(
                        repository = this@ContentstackDeliveryRepositoryImpl,
                        flowCollector = this@flow
                    )
                )
        }
    }

    override fun fetchSearchRulesContent(
        cachePolicy: CachePolicy
    ): Flow<Response<SearchRulesDto?>> =
        searchRulesContentFlow(cachePolicy, this)

    override fun fetchAnnouncementContent(
        entryId: String,
        cachePolicy: CachePolicy
    ): Flow<Response<AnnouncementBannerDto?>> = announcementContentFlow(cachePolicy, this, entryId)

    override fun fetchFeaturedServices(entryId: String?): Flow<Response<FeaturedServicesDto?>> =
        featuredServicesFlow(entryId, this)

    // Invalidates the splash, homepage, announcement, search page, search rules, module settings
    // and header scaffold caches in that order. If one invalidate throws, the ones after it are
    // not reached.
    override suspend fun deleteCaches() {
        splashBannerCache.invalidate()
        homepageCache.invalidate()
        announcementBannerCache.invalidate()
        searchPageCache.invalidate()
        searchRulesCache.invalidate()
        moduleSettingsPageCache.invalidate()
        headerScaffoldCache.invalidate()
    }

    // Asks the provider for the stack config matching the current locale. When the provider
    // returns null, a built-in fallback is chosen: one config for en-ca and fr-ca, and another for
    // every other locale, so en-us and es-mx both get the second. Every header and query builder
    // calls this afresh, so each request re-reads the locale.
    private suspend fun getContentstackConfig(): StackConfig {
        val locale = getAppLocale()
        return contentstackConfigProvider.getContentstackConfig(locale)
            ?: if (locale == "en-ca" || locale == "fr-ca") {
                getCABCBrowserStackLiveConfig()
            } else {
                getUSBCBrowserStackLiveConfig()
            }
    }

    // Headers for the locale-based stack: a device User-Agent plus the resolved stack's api key,
    // access token and branch.
    internal suspend fun getDeliveryHeaders(): Map<String, String> {
        val stackConfig = getContentstackConfig()
        return mapOf(
            "User-Agent" to "device/Android",
            API_KEY to stackConfig.apiKey,
            ACCESS_TOKEN to stackConfig.accessToken,
            BRANCH to stackConfig.branch,
        )
    }

    /**
     * Builds query parameters for Contentstack delivery API calls.
     *
     * @param page The ContentStackPage used to determine the include_all value
     * @return Map of query parameters
     */
    internal suspend fun getDeliveryQueries(
        page: ContentStackPage = ContentStackPage.OTHER
    ): Map<String, String> {
        // include_fallback "true" and depth "5" are fixed; only include_all varies by page. The
        // default OTHER always yields "true".
        val stackConfig = getContentstackConfig()
        val appLocale = getAppLocale()
        return mapOf(
            ENVIRONMENT to stackConfig.environment,
            INCLUDE_FALLBACK to "true",
            INCLUDE_ALL_DEPTH to "5",
            INCLUDE_ALL to getIncludeAllFlag(page),
            LOCALE to appLocale,
        )
    }

    // Adds a JSON equality filter on app_view_name. JSONObject.quote wraps and escapes the value,
    // so home gives query {"app_view_name": "home"} and a value containing quotes cannot break the
    // JSON. The base map has no query key, so + simply adds it.
    internal suspend fun getDeliveryQueriesWithAppViewName(
        appViewName: String,
        page: ContentStackPage
    ): Map<String, String> =
        getDeliveryQueries(page) + mapOf("query" to "{\"app_view_name\": ${JSONObject.quote(appViewName)}}")

    // Same pattern, filtering on page_id. page defaults to OTHER, so include_all is "true" unless
    // the caller names a page.
    internal suspend fun getDeliveryQueriesWithPageId(pageId: String, page: ContentStackPage =ContentStackPage.OTHER): Map<String, String> =
        getDeliveryQueries(page) + mapOf("query" to "{\"page_id\": ${JSONObject.quote(pageId)}}")

    // Here appViewName becomes the whole query value rather than being wrapped in a field filter,
    // so callers must pass a complete query. The base map from getFilterDeliveryQueries always has
    // include_all "true".
    internal suspend fun getDeliveryQueriesForModuleSettings(appViewName: String): Map<String, String> = getFilterDeliveryQueries() + mapOf("query" to appViewName)

    // Filters on product_page_identifier and uses the default OTHER page, so include_all is always
    // "true" for product page requests.
    private suspend fun getDeliveryQueriesWithProductDetailPageIdentifier(pageIdentifier: String): Map<String, String> =
        getDeliveryQueries() + mapOf("query" to "{\"product_page_identifier\": ${JSONObject.quote(pageIdentifier)}}")

    // Built on the feature-page base map, so the page_id filter is paired with shallow reference
    // inclusion.
    private suspend fun getDeliveryQueriesWithPageIdForFeature(pageId: String): Map<String, String> =
        getDeliveryQueriesForFeature() + mapOf("query" to "{\"page_id\": ${JSONObject.quote(pageId)}}")

    // Keeps references shallow for feature pages: include_all "false" and depth "1", against "5"
    // in the other builders. The depth key is written as a literal equal to INCLUDE_ALL_DEPTH.
    private suspend fun getDeliveryQueriesForFeature(): Map<String, String> {
        val stackConfig = getContentstackConfig()
        val appLocale = getAppLocale()
        return mapOf(
            ENVIRONMENT to stackConfig.environment,
            INCLUDE_FALLBACK to "true",
            "include_all_depth" to "1",
            INCLUDE_ALL to "false",
            LOCALE to appLocale,
        )
    }

    override suspend fun getAppLocale(): String {
        val locale = localeUtil.getUserLocale()
        return "${locale.language}-${locale.country}".lowercase(Locale.ROOT)
    }

    /**
     * Builds query parameters for header scaffold Contentstack delivery API calls.
     *
     * @param appViewName The value used as the page_id query
     * @return Map of query parameters
     */
    internal suspend fun getAppHeaderDeliveryQueries(appViewName: String): Map<String, String> {
        // Header scaffold queries ignore the feature flags: include_all is always "true" with
        // depth "5". appViewName is quoted into a page_id filter.
        val stackConfig = getContentstackConfig()
        val appLocale = getAppLocale()
        return mapOf(
            ENVIRONMENT to stackConfig.environment,
            INCLUDE_FALLBACK to "true",
            INCLUDE_ALL_DEPTH to "5",
            INCLUDE_ALL to "true",
            LOCALE to appLocale,
            "query" to "{\"page_id\": ${JSONObject.quote(appViewName)}}",
            // Same key twice: the later include[] entry replaces the earlier one in the map
            "include[]" to "announcement_banners.top_banners",
            "include[]" to "announcement_banners.top_banners.base_content_reference",
        )
    }

    // Resolves homepage references. The helper returns a map of content type to UID lists taken
    // from the page composer, and one batch call fetches those entries. The entries are indexed by
    // uid, converted to JsonElement and mapped back into the dto. An empty reference map or a
    // non-Success response returns the input dto, so a failed lookup leaves references unresolved
    // instead of surfacing an error.
    private suspend fun getHomePageReferenceData(dto: HomepageDto): HomepageDto {
        val referencesMap = ContentStackHelper.getReferencesFromPageComposer(dto)

        // If no references found, return original dto
        if (referencesMap.isEmpty()) {
            return dto
        }

        // Fetch all reference entries
        val response = getEntriesByContentTypeAndUid(referencesMap)

        // Worked case: data {"banner": [A with uid u1, B with uid u2], "tile": [C with uid u3]}
        // flattens to [A, B, C] and becomes {u1: A, u2: B, u3: C} as JsonElements. When two
        // entries share a uid the later one wins. An entry without uid makes getString throw
        // JSONException out of this method.
        return if (response is Response.Success) {
            // Flatten the map structure and index by UID
            val allReferenceDataMap = response.data.values.flatten()
                .associateBy { it.getString("uid") }
                .mapValues { (_, entry) -> Json.parseToJsonElement(entry.toString()) }
            // Map all reference data to the dto
            val json = Json {
                // ignoreUnknownKeys lets entries carry fields the DTOs do not declare, and
                // isLenient accepts relaxed JSON syntax; a new Json instance is built on each
                // successful call.
                ignoreUnknownKeys = true
                isLenient = true
            }
            return ContentStackHelper.mapReferenceDataToHomePage(dto, allReferenceDataMap, json)
        } else {
            dto
        }
    }

    // Same resolve steps as the homepage, using the search page helpers to collect references and
    // to map the entries back.
    internal suspend fun getSearchPageReferenceData(dto: SearchPageDto): SearchPageDto {
        val referencesMap = ContentStackHelper.getReferencesFromSearchPageComposer(dto)

        // If no references found, return original dto
        if (referencesMap.isEmpty()) {
            return dto
        }

        // Fetch all reference entries
        val response = getEntriesByContentTypeAndUid(referencesMap)

        return if (response is Response.Success) {
            // Flatten the nested map structure and index by UID
            val flatReferenceMap = response.data.values.flatten()
                .associateBy { it.getString("uid") }
                .mapValues { (_, entry) -> Json.parseToJsonElement(entry.toString()) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
            return ContentStackHelper.mapReferenceDataToSearchPage(dto, flatReferenceMap, json)
        } else {
            dto
        }
    }

    // Same steps for the V2 search rules schema; an empty map or a failed fetch returns the dto as
    // given.
    internal suspend fun getSearchRulesV2ReferenceData(dto: SearchRulesV2Dto): SearchRulesV2Dto {
        val referencesMap = ContentStackHelper.getReferencesFromSearchRulesV2Composer(dto)

        // If no references found, return original dto
        if (referencesMap.isEmpty()) {
            return dto
        }

        // Fetch all reference entries
        val response = getEntriesByContentTypeAndUid(referencesMap)

        return if (response is Response.Success) {

            // Flatten the nested map structure and index by UID
            val flatReferenceMap = response.data.values.flatten()
                .associateBy { it.getString("uid") }
                .mapValues { (_, entry) -> Json.parseToJsonElement(entry.toString()) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
            return ContentStackHelper.mapReferenceDataToSearchRulesV2Page(dto, flatReferenceMap, json)
        } else {
            dto
        }
    }
    // Public wrapper so tests can reach the internal method; it adds no behaviour.
    @VisibleForTesting
    suspend fun getSearchRulesV2ReferenceDataTest(dto: SearchRulesV2Dto): SearchRulesV2Dto {
        return getSearchRulesV2ReferenceData(dto)
    }

    // Same steps for the V2 search page schema, with its own reference collector and mapper.
    internal suspend fun getSearchPageV2ReferenceData(dto: SearchPageV2Dto): SearchPageV2Dto {
        val referencesMap = ContentStackHelper.getReferencesFromSearchPageV2Composer(dto)

        // If no references found, return original dto
        if (referencesMap.isEmpty()) {
            return dto
        }

        // Fetch all reference entries
        val response = getEntriesByContentTypeAndUid(referencesMap)

        return if (response is Response.Success) {
            // Flatten the nested map structure and index by UID
            val flatReferenceMap = response.data.values.flatten()
                .associateBy { it.getString("uid") }
                .mapValues { (_, entry) -> Json.parseToJsonElement(entry.toString()) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
            return ContentStackHelper.mapReferenceDataToSearchV2Page(dto, flatReferenceMap, json)
        } else {
            dto
        }
    }
    @VisibleForTesting
    suspend fun getSearchPageV2ReferenceDataTest(dto: SearchPageV2Dto): SearchPageV2Dto {
        return getSearchPageV2ReferenceData(dto)
    }

    @VisibleForTesting
    suspend fun getSearchPageReferenceDataTest(dto: SearchPageDto): SearchPageDto {
        return getSearchPageReferenceData(dto)
    }


    // Same steps for the zero-results search page.
    internal suspend fun getZeroSearchPageReferenceData(dto: ZeroSearchPageDto): ZeroSearchPageDto {
        val referencesMap = ContentStackHelper.getReferencesFromZeroSearchPageComposer(dto)

        // If no references found, return original dto
        if (referencesMap.isEmpty()) {
            return dto
        }

        // Fetch all reference entries
        val response = getEntriesByContentTypeAndUid(referencesMap)

        return if (response is Response.Success) {
            // Flatten the nested map structure and index by UID
            val flatReferenceMap = response.data.values.flatten()
                .associateBy { it.getString("uid") }
                .mapValues { (_, entry) -> Json.parseToJsonElement(entry.toString()) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
            return ContentStackHelper.mapReferenceDataToZeroSearchPage(dto, flatReferenceMap, json)
        } else {
            dto
        }
    }

    // Same steps for the V2 zero-results search page.
    internal suspend fun getZeroSearchPageV2ReferenceData(dto: ZeroSearchPageV2Dto): ZeroSearchPageV2Dto {
        val referencesMap = ContentStackHelper.getReferencesFromZeroSearchPageV2Composer(dto)

        // If no references found, return original dto
        if (referencesMap.isEmpty()) {
            return dto
        }

        // Fetch all reference entries
        val response = getEntriesByContentTypeAndUid(referencesMap)

        return if (response is Response.Success) {
            // Flatten the nested map structure and index by UID
            val flatReferenceMap = response.data.values.flatten()
                .associateBy { it.getString("uid") }
                .mapValues { (_, entry) -> Json.parseToJsonElement(entry.toString()) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
            return ContentStackHelper.mapReferenceDataToZeroSearchV2Page(dto, flatReferenceMap, json)
        } else {
            dto
        }
    }

    // Chooses include_all per page. HOME, SEARCH_PLP and GRS_SEARCH_PLP return "false" when their
    // migration flag is on and otherwise use remote config. The CLP pages and SAVINGS always use
    // remote config, and OTHER always returns "true". For example, SEARCH_PLP with the search
    // migration flag off returns the search provider's PLP value. Both flags are read on every
    // call, even for pages that ignore them.
    private fun getIncludeAllFlag(page: ContentStackPage): String {
        // HOME checks the general migration flag, while both PLP pages check the search-specific
        // one.
        val migrationEnabled = featureFlag.isCsGlobalFieldsToRegularFieldsMigrationEnabled()
        val migrationSearchEnabled = featureFlag.isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled()
        return when (page) {
            // HOME, SEARCH_PLP, GRS_SEARCH_PLP: respect the global-fields migration flags
            ContentStackPage.HOME -> if (migrationEnabled) "false" else homeRemoteConfigProvider.getContentStackIncludeAllReference()
            ContentStackPage.SEARCH_PLP -> if (migrationSearchEnabled) "false" else searchRemoteConfigProvider.getPLPContentStackIncludeAllReference()
            ContentStackPage.SEARCH_CLP -> searchRemoteConfigProvider.getCLPContentStackIncludeAllReference()
            ContentStackPage.GRS_SEARCH_PLP -> if (migrationSearchEnabled) "false" else grsRemoteConfigProvider.getPLPContentStackIncludeAllReference()
            ContentStackPage.GRS_SEARCH_CLP -> grsRemoteConfigProvider.getCLPContentStackIncludeAllReference()
            ContentStackPage.SAVINGS -> homeRemoteConfigProvider.getSavingsContentStackIncludeAllReference()
            ContentStackPage.OTHER -> "true"
        }
    }

    // Page kinds that differ only in how include_all is chosen. The when in getIncludeAllFlag is
    // exhaustive, so adding a constant requires adding a branch there.
    enum class ContentStackPage {
        HOME,
        SEARCH_PLP,
        SEARCH_CLP,
        GRS_SEARCH_PLP,
        GRS_SEARCH_CLP,
        OTHER,
        SAVINGS
    }

    // Same reference steps for category landing pages.
    internal suspend fun getCategoryLandingReferenceDto(dto: CategoryLandingPageDto): CategoryLandingPageDto {
        val referencesMap = ContentStackHelper.getReferencesFromCategoryLandingPageComposer(dto)

        // If no references found, return original dto
        if (referencesMap.isEmpty()) {
            return dto
        }

        // Fetch all reference entries
        val response = getEntriesByContentTypeAndUid(referencesMap)

        return if (response is Response.Success) {
            // Flatten the map structure and index by UID
            val allReferenceDataMap = response.data.values.flatten()
                .associateBy { it.getString("uid") }
                .mapValues { (_, entry) -> Json.parseToJsonElement(entry.toString()) }
            // Map all reference data to the dto
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
            return ContentStackHelper.mapReferenceDataToCategoryLandingPage(dto, allReferenceDataMap, json)
        } else {
            dto
        }
    }
    @VisibleForTesting
    suspend fun getCategoryLandingReferenceDtoTest(dto: CategoryLandingPageDto): CategoryLandingPageDto {
        return getCategoryLandingReferenceDto(dto)
    }

    // Same reference steps for generic feature pages.
    internal suspend fun getFeaturePageReferenceData(dto: GenericPageDto): GenericPageDto {
        val referencesMap = ContentStackHelper.getReferencesFromFeaturePageComposer(dto)

        // If no references found, return original dto
        if (referencesMap.isEmpty()) {
            return dto
        }

        // Fetch all reference entries
        val response = getEntriesByContentTypeAndUid(referencesMap)

        return if (response is Response.Success) {
            // Flatten the map structure and index by UID
            val allReferenceDataMap = response.data.values.flatten()
                .associateBy { it.getString("uid") }
                .mapValues { (_, entry) -> Json.parseToJsonElement(entry.toString()) }
            // Map all reference data to the dto
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
            return ContentStackHelper.mapReferenceDataToFeaturePage(dto, allReferenceDataMap, json)
        } else {
            dto
        }
    }

    @VisibleForTesting
    suspend fun getFeaturePageReferenceDataTest(dto: GenericPageDto): GenericPageDto {
        return getFeaturePageReferenceData(dto)
    }

    // Fetches the internal domain config entries. The query map holds only the locale key, filled
    // from the provider's selected warehouse environment, and the headers come from
    // getWarehouseConfigHeaders instead of the locale-based stack. The collector receives the
    // repository, this flow and the cache policy.
    override fun fetchContentStackInternalDomainConfiguration(
        cachePolicy: CachePolicy
    ): Flow<Response<InternalDomainConfigDto?>> {
        return flow {
            val internalDomainConfigUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/costco_internal_domains/entries"
            networkClient
                .createRequest(
                    environmentInfo = EnvironmentInfo(
                        baseUrl = "https://${
                            uriUtil.getHost(internalDomainConfigUrl)
                        }/",
                    ),
                    endpointInfo = EndpointInfo(
                        path = uriUtil.getPath(internalDomainConfigUrl)?.removePrefix("/"),
                        methods = listOf("GET"),
                    )
                )
                .executeApi(
                    queryMap = getInternalDomainConfigQueryMap(contentstackConfigProvider.getWarehouseSelectedEnvionment()),
                    headers = getWarehouseConfigHeaders(),
                )
                .flowOn(ioDispatcher)
                .collect(InternalDomainConfigCollector(this@ContentstackDeliveryRepositoryImpl, this,cachePolicy))
        }
    }

    // Fetches warehouse configuration entries with the warehouse-config headers. The query uses an
    // $in filter on configkey to select the four enabled-warehouse list keys. The collector
    // receives the cache policy so it can decide how the result and the cache interact.
    override fun fetchContentStackWareHouseConfiguration(
        cachePolicy: CachePolicy
    ): Flow<Response<WarehouseDto?>> {
        return flow {
            val warehouseConfigUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/Configuration_Setting/entries"
            networkClient
                .createRequest(
                    environmentInfo = EnvironmentInfo(
                        baseUrl = "https://${uriUtil.getHost(warehouseConfigUrl)}/",
                    ),
                    endpointInfo = EndpointInfo(
                        path = uriUtil.getPath(warehouseConfigUrl)?.removePrefix("/"),
                        methods = listOf("GET"),
                    )
                )
                .executeApi(
                    queryMap = getWarehouseConfigQueryMap(contentstackConfigProvider.getWarehouseSelectedEnvionment()),
                    headers = getWarehouseConfigHeaders(),
                )
                .flowOn(ioDispatcher)
                .collect(WarehouseConfigCollector<RetrofitResponse>(this@ContentstackDeliveryRepositoryImpl, this, cachePolicy))
        }
    }

    // Fetches a generic feature page by page_id using the shallow feature queries and the standard
    // locale-based delivery headers. Results go through GenericFeaturePageContentCollector.
    override fun fetchGenericFeaturePageContent(
        pageID: String,
        cachePolicy: CachePolicy
    ): Flow<Response<Pair<GenericPageDto?, Boolean>>> {
        return flow {
            val featurePageEntriesUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/feature_page/entries"
            networkClient
                .createRequest(
                    environmentInfo = EnvironmentInfo(
                        baseUrl = "https://${uriUtil.getHost(featurePageEntriesUrl)}/",
                    ),
                    endpointInfo = EndpointInfo(
                        path = uriUtil.getPath(featurePageEntriesUrl)?.removePrefix("/"),
                        methods = listOf("GET"),
                    )
                )
                .executeApi(
                    queryMap = getDeliveryQueriesWithPageIdForFeature(pageID),
                    headers = getDeliveryHeaders(),
                )
                .flowOn(ioDispatcher)
                .collect(GenericFeaturePageContentCollector<RetrofitResponse>(this@ContentstackDeliveryRepositoryImpl, this))
        }
    }

    // Holds only the locale key; no environment or include flags are sent with it.
    private fun getInternalDomainConfigQueryMap(selectedEnvironment: String): Map<String, String> =
        mapOf(LOCALE to selectedEnvironment)

    /**
     * Builds query parameters for warehouse config delivery API calls.
     * The environment is fixed to development; the given value is sent as the locale.
     * @return Map<String, String> - Query parameters map for warehouse config delivery API calls
     */
    private fun getWarehouseConfigQueryMap(selectedEnvironment: String) = mapOf(
        ENVIRONMENT to "development",
        INCLUDE_FALLBACK to "true",
        INCLUDE_ALL_DEPTH to "5",
        INCLUDE_ALL to "true",
        LOCALE to selectedEnvironment,
        "query" to """{
"configkey": {
    "${'$'}in" :["enabled_warehouses_list","enabled_warehouses_list_wio","enabled_warehouses_list_bopiw", "enabled_warehouses_list_wapo"]
}
}"""
    )

    @VisibleForTesting
    suspend fun getHomePageReferenceDataTest(dto: HomepageDto): HomepageDto {
        return getHomePageReferenceData(dto)
    }
     @VisibleForTesting
    suspend fun getEntriesByContentTypeAndUidTest(referenceMap: Map<String, List<String>>): Response<Map<String, List<JSONObject>>> {
        return getEntriesByContentTypeAndUid(referenceMap)
    }

    // Fixed header values with branch "main" and no User-Agent; they do not depend on the locale.
    // Both the warehouse and internal domain config requests use them.
    private fun getWarehouseConfigHeaders(): Map<String, String> = mapOf(
        API_KEY to "YOUR_API_KEY",
        ACCESS_TOKEN to "YOUR_ACCESS_TOKEN",
        BRANCH to "main"
    )

    /**
     * Builds query parameters for service config delivery API calls.
     *
     * @return Map of query parameters
     */
    internal suspend fun getServiceConfigDeliveryQueries(): Map<String, String> {
        // Matches getDeliveryQueries for the OTHER page: include_all is always "true" and depth is
        // "5", whatever the flags say.
        val stackConfig = getContentstackConfig()
        val appLocale = getAppLocale()
        return mapOf(
            ENVIRONMENT to stackConfig.environment,
            INCLUDE_FALLBACK to "true",
            INCLUDE_ALL_DEPTH to "5",
            INCLUDE_ALL to "true",
            LOCALE to appLocale,
        )
    }

    // Flattens a StackConfig into key-value pairs, with region passed through toString.
    private fun warehouseServiceConfiguration(config: StackConfig) = mapOf(
        API_KEY to config.apiKey,
        ACCESS_TOKEN to config.accessToken,
        ENVIRONMENT to config.environment,
        BRANCH to config.branch,
        "region" to config.region.toString()
    )

    // Unlike getDeliveryHeaders, these headers always use the alpha preview config, whatever the
    // locale. The key names are literals equal to the API_KEY, ACCESS_TOKEN and BRANCH constants.
    private suspend fun getFilterDeliveryHeaders(): Map<String, String> {
        val config = getAlphaStackMobilePreviewConfig()
        return mapOf(
            "User-Agent" to "device/Android",
            "api_key" to config.apiKey,
            "access_token" to config.accessToken,
            "branch" to config.branch,
        )
    }

    // Same content as getDeliveryQueries with the OTHER page; include_all is fixed at "true".
    private suspend fun getFilterDeliveryQueries(): Map<String, String> {
        val stackConfig = getContentstackConfig()
        val appLocale = getAppLocale()
        return mapOf(
            ENVIRONMENT to stackConfig.environment,
            INCLUDE_FALLBACK to "true",
            INCLUDE_ALL_DEPTH to "5",
            INCLUDE_ALL to "true",
            LOCALE to appLocale,
        )
    }

    // Parses a homepage JSON string. The V2 schema is used when the general migration flag is on
    // or when version is 1 or 2, and the result is then mapped to HomepageDto; with the flag off
    // and version 3 the string is parsed directly as HomepageDto. On a retry, reference resolution
    // is skipped, so no second batch fetch runs. In every case components with mismatched versions
    // are removed last by the platform config manager. All members are read through the passed
    // repository rather than this.
    internal suspend fun parseHomepageDto(
        repository: ContentstackDeliveryRepositoryImpl,
        version: Int,
        response: String,
        isRetry: Boolean
    ): HomepageDto {
        val isV2Page = repository.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationEnabled() ||
            (version == 1 || version == 2)
        val dto = if (isV2Page) {
            val v2Dto = repository.jsonParser.encodeToObject(response, HomepageV2Dto::class)
            if (isRetry) v2Dto.mapToHomepageDto() else repository.getHomePageReferenceData(v2Dto.mapToHomepageDto())
        } else {
            val rawDto = repository.jsonParser.encodeToObject(response, HomepageDto::class)
            if (isRetry) rawDto else repository.getHomePageReferenceData(rawDto)
        }
        return repository.contentstackPlatformConfigManager.removeMismatchedVersionHomeComponents(dto)
    }

    // Error path for page settings. With NETWORK_ELSE_CACHE it emits the cached list when one
    // exists, and otherwise an Error carrying the exception message, which may be null. Every
    // other policy prints the stack trace and emits an Error. Nothing is rethrown, so the
    // collector always receives one value.
    internal suspend fun handleError(
        collector: FlowCollector<Response<List<PageSettingsDto>>>,
        e: Exception,
        cachePolicy: CachePolicy
    ) {
        when (cachePolicy) {
            CachePolicy.NETWORK_ELSE_CACHE -> {
                val allPageSettings = pageSettingsCache.getCache()
                if (allPageSettings != null) {
                    collector.emit(Response.Success(allPageSettings))
                } else {
                    collector.emit(Response.Error(message = e.message))
                }
            }

            else -> {
                e.printStackTrace()
                collector.emit(Response.Error(message = e.message))
            }
        }
    }

    // The coupon flow emits Unit, so callers learn only whether the fetch succeeded.
    override fun fetchCouponContent(cachePolicy: CachePolicy): Flow<Response<Unit>> = couponContentFlow(cachePolicy = cachePolicy, repository = this)

    @VisibleForTesting
    suspend fun handleErrorTest(
        collector: FlowCollector<Response<List<PageSettingsDto>>>,
        e: Exception,
        cachePolicy: CachePolicy
    ) {
        handleError(collector, e, cachePolicy)
    }

    // Query and header keys for the delivery API. Only QUERY and WAREHOUSE_QUERY are public, and
    // both hold "query".
    companion object {
        private const val TAG = "ContentstackDeliveryRepositoryImpl"
        private const val ACCESS_TOKEN = "access_token"
        private const val API_KEY = "api_key"
        private const val BRANCH = "branch"
        private const val ENVIRONMENT = "environment"
        private const val LOCALE = "locale"
        const val QUERY = "query"
        private const val INCLUDE_ALL = "include_all"
        private const val INCLUDE_ALL_DEPTH = "include_all_depth"
        private const val INCLUDE_FALLBACK = "include_fallback"
        private const val CATEGORY_RULES_CATEGORY_IDENTIFIERS = "content_mapping_rules.category_rules.category_identifiers"
        private const val CATEGORY_RULES_CATEGORY_EXCLUSIONS = "content_mapping_rules.category_rules.category_exclusions"
        private const val CATEGORY_RULES_CATEGORY_SPECIFIC_EXCLUSIONS = "content_mapping_rules.category_rules.category_specific_exclusions"
        private const val PRODUCT_RULES_PRODUCT_ATTRIBUTES = "content_mapping_rules.product_attribute_rules.product_attribute_name"
        private const val A_B_TESTING_PAGES = "a_b_testing_pages"
        private const val USER_AGENT = "User-Agent"
        private const val GET_REQUEST = "GET"
        private const val ENTITY_PRODUCT = "Product"
        private const val ENTITY_PRODUCT_ATTRIBUTE = "Product Attribute"
        private const val ENTITY_CATEGORY = "Category"
        private const val CATEGORY_RULES_PRODUCT_SPECIFIC_EXCLUSIONS = "content_mapping_rules.category_rules.product_specific_exclusions"
        private const val CATEGORY_RULES_PRODUCT_EXCLUSION_ITEM_NUMBER = "content_mapping_rules.category_rules.product_exclusion.itemNumber"
        private const val PRODUCT_RULES_PRODUCT_IDENTIFIERS_ITEM_NUMBER = "content_mapping_rules.product_rules.product_identifiers.itemNumber"
        private const val DEVICE_ANDROID = "device/Android"
        const val WAREHOUSE_QUERY = "query"
        private const val ASSOCIATION_ENTITY = "content_mapping_rules.association_entity"
    }
}
