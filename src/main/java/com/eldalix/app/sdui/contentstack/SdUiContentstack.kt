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
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.contentstack.model.search.SearchServiceConfigDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration

import kotlinx.coroutines.flow.Flow

/**
 * Contract for Contentstack-driven SDUI content. Most fetches return a Flow of Response.
 * fetchPageSettingsEntries is a suspend call that may return null instead of a flow.
 * getNativeCouponConfiguration reads synchronously and returns null when no usable configuration
 * exists.
 */
interface SdUiContentstack {

    /**
     * Initializes the Contentstack SDUI configuration and resets any required states
     * when the app launches or Contentstack settings are updated.
     */
    suspend fun initSdUiContentstack(onUpdate: (Boolean) -> Unit)

    /**
     * Asynchronous request to fetch the splash screen content from Contentstack.
     */
    fun fetchSplashContent(): Flow<Response<SplashBannerEntryDto>>

    /**
     * Asynchronous request to fetch the homepage content data from Contentstack.
     */
    fun fetchHomepageContent(): Flow<Response<Pair<HomepageDto, Boolean>>>

    /**
     * Asynchronous request to fetch the saving offers content from Contentstack.
     */
    fun fetchSavingOffersContent(): Flow<Response<Pair<HomepageDto, Boolean>>>

    /**
     * Asynchronous request to fetch the module settings content from Contentstack.
     */
    fun fetchModuleSettingsContent(): Flow<Response<SdUiDto>>

    /**
     * Asynchronous request to fetch the Internal Domain configuration from Contentstack.
     */
    fun fetchInternalDomain(): Flow<Response<InternalDomainConfigDto>>

    /**
     * Fetches the warehouse configuration from Contentstack.
     */
    fun fetchWareHouseContent(): Flow<Response<WarehouseDto>>

    /**
     * Asynchronous request to fetch page settings entries from Contentstack.
     */
    suspend fun fetchPageSettingsEntries(
        entryIds: List<String>,
        cachePolicy: CachePolicy = CachePolicy.CACHE_THEN_NETWORK,
    ): Flow<Response<List<PageSettingsDto>>>?

    /**
     * Asynchronous request to fetch the featured services content from Contentstack.
     */
    fun fetchFeaturedServices(): Flow<Response<FeaturedServicesDto>>

    /**
     * Fetches the announcement content from Contentstack.
     */
    fun fetchAnnouncementContent(): Flow<Response<AnnouncementBannerDto>>

    /**
     * Fetches the App Header content from Contentstack.
     */
    fun fetchAppHeaderContent(): Flow<Response<AppHeaderScaffoldDto>>

    /**
     * Fetches the product detail page content from Contentstack.
     */
    fun fetchProductDetailLandingPageContent(): Flow<Response<ProductDetailPageLandingDto>>

    /**
     * Fetches the Search module related data from contentstack
     */
    fun fetchSearchServiceConfig(): Flow<Response<SearchServiceConfigDto>>

    /**
     * Fetches the Search Page data from contentstack
     */
    fun fetchSearchPageContent(): Flow<Response<SearchPageDto>>

    /**
     * Fetches the Zero Search Page data from Contentstack
     */
    fun fetchZeroSearchPageContent(): Flow<Response<ZeroSearchPageDto>>

    /**
     * Fetches the Search Rules content from contentstack
     */
    fun fetchSearchRulesContent(): Flow<Response<SearchRulesDto>>

    /**
     * Fetches the Search Rule content from Contentstack
     */
    fun fetchSearchRuleContent(uId: String): Flow<Response<SearchRuleDto>>

    /**
     * Fetches the Native Coupon Configuration
     */
    fun getNativeCouponConfiguration(): NativeCouponConfiguration?

    enum class REQUEST_TYPE {
        // Each constant's ordinal follows declaration order, so reordering changes any
        // ordinal-based value.
        HOMEPAGE,
        SAVING_OFFERS,
        COUPON,
    }
}
