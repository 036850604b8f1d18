/*
 * Declares the contract for loading server-driven UI content, such as page modules, product
 * detail, homepage, search, splash, announcement, warehouse and configuration entries, each
 * delivered as a Flow of Response wrapping a DTO. Most methods take a CachePolicy that defaults to
 * NETWORK_ELSE_CACHE, so callers that omit it all get the same policy. Callers collect the
 * returned flows to receive results. deleteCaches is the one member that yields no content.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderScaffoldDto
import com.eldalix.app.sdui.contentstack.model.common.InternalDomainConfigDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.WarehouseDto
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.contentstack.model.search.SearchServiceConfigDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.sdui.contentstack.model.warehouse.WarehouseCarousalDto
import kotlinx.coroutines.flow.Flow

interface ContentstackDeliveryRepository {

    fun fetchContentStackPageModuleSettingsContent(
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<SdUiDto?>>

    fun fetchContentStackPageContent(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<SdUiDto?>>

    /**
     * Uses the same key-plus-policy shape as page content, but the result is typed as a
     * product-detail landing DTO rather than SdUiDto.
     */
    fun fetchContentStackProductDetailPageContent(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<ProductDetailPageLandingDto?>>

    /**
     * Unlike the other fetches, this result is a raw String rather than a parsed DTO, so callers
     * must interpret it themselves. The sku, title, code, id and tag filters are all required,
     * with no defaults.
     */
    fun fetchContentStackProductDetailMarketingContent(
        key: String,
        sku: Long,
        titles: List<String>,
        codes: List<String>,
        ids: List<Long>,
        tags: List<String>,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<String?>>
    fun fetchContentStackWareHouseConfiguration(
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<WarehouseDto?>>


    fun fetchContentStackInternalDomainConfiguration(
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<InternalDomainConfigDto?>>

    /**
     * Because this is a suspend function that also returns a Flow, a caller must be inside a
     * coroutine just to obtain the flow, and then must still collect it. entryId defaults to a
     * fixed literal and name defaults to an empty string.
     */
    suspend fun fetchWarehouseCarousalContent(
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE,
        entryId: String = "dummy_entryID",
        name: String = ""
    ): Flow<Response<WarehouseCarousalDto?>>
    /**
     * The result pairs a nullable HomepageDto with a Boolean flag. accountStatus defaults to 0
     * when the caller passes nothing.
     */
    fun fetchHomepageContent(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE,
        accountStatus: Int = 0,
        pageId: String = "dummy_pageID",
    ): Flow<Response<Pair<HomepageDto?, Boolean>>>

    /**
     * This method has no CachePolicy parameter, and refresh may be null.
     */
    fun fetchFeaturedServices(
        refresh: String?
    ): Flow<Response<FeaturedServicesDto?>>

    suspend fun deleteCaches()

    fun fetchSearchPageContent(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<SearchPageDto?>>
    fun fetchZeroSearchPageContent(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<ZeroSearchPageDto?>>
    /**
     * The Response carries Unit, so collectors learn only the outcome of the call, with no
     * content.
     */
    fun fetchCouponContent(cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE): Flow<Response<Unit>
    >

    fun fetchSplashContent(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<SplashBannerEntryDto?>>

    /**
     * Returns the same type as fetchSplashContent, so callers can switch between the two lookups
     * without changing how they handle the result.
     */
    fun fetchSplashContentWithViewName(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<SplashBannerEntryDto?>>

    fun fetchAnnouncementContent(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<AnnouncementBannerDto?>>

    /**
     * This method takes no CachePolicy parameter.
     */
    fun fetchSearchRuleContent(
        displayCondition: String
    ): Flow<Response<SearchRuleDto?>>

    /**
     * Here the nullability sits outside Response, so emitted elements may themselves be null. This
     * differs from the other methods, whose DTO inside the Response is nullable.
     */
    fun fetchPageSettingsEntries(
        keys: List<String>,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<List<PageSettingsDto>>?>

    fun fetchAppHeaderContent(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<AppHeaderScaffoldDto?>>

    /**
     * Like the homepage fetch, this pairs the page DTO with a Boolean flag.
     */
    fun fetchGenericFeaturePageContent(
        scaffoldKey: String = "dummy_pageID",
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<Pair<GenericPageDto?, Boolean>>>


    /**
     * cachePolicy has a default but precedes searchKey, which has none, so a caller that skips
     * cachePolicy must pass searchKey as a named argument.
     */
    fun fetchSearchServiceConfig(
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE,
        searchKey:String?
    ): Flow<Response<SearchServiceConfigDto?>>
    fun fetchSearchRulesContent(
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ELSE_CACHE
    ): Flow<Response<SearchRulesDto?>>
}
