/*
 * Serves SdUiContentstack requests by looking up an identifier and handing it to the delivery
 * repository. The identifier comes from Configuration, remote-config providers, a feature flag,
 * the caller or a fixed string. Most results pass through requireContent. When a nullable
 * identifier lookup returns null, the method returns emptyFlow, so collectors complete without
 * receiving anything. Page settings go to the SDK repository with the cache policy translated.
 * Coupon settings are read as a JSON string and decoded with kotlinx Json. Because the class is a
 * Singleton, the one-time guard in initSdUiContentstack holds for the whole lifetime of its
 * injection scope.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.contentstack.ContentstackSdkRepository
import com.eldalix.app.contentstack.CsHomeAppViewNameProvider
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.core.configuration.Configuration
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
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json

@Singleton
class SdUiContentstackImpl @Inject constructor(
    private val contentstackDeliveryRepository: ContentstackDeliveryRepository,
    private val contentStackSdkRepository: ContentstackSdkRepository,
    private val contentStackConfigProvider: SdUiContentstackConfigProvider,
    private val csHomeAppViewNameProvider: CsHomeAppViewNameProvider,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsFeatureFlag: GrsFeatureFlag,
    private val configuration: Configuration,
    private val json: Json,
) : SdUiContentstack {

    /**
     * Holds only in memory for this instance and is never reset, so init logic runs at most once
     * per instance.
     */
    private var isContentstackInitialized = false

    /**
     * Retrieves the configured Contentstack splash app view name from the configuration
     * and triggers the content fetching process if the name is set.
     */
    private fun fetchSplashContentWithViewName(): Flow<Response<SplashBannerEntryDto>> =
        configuration.getValue(CONTENTSTACK_SPLASH_APP_VIEW_NAME_KEY, String::class.java)
            ?.let { appViewName ->
                contentstackDeliveryRepository.fetchSplashContentWithViewName(appViewName).requireContent()
            } ?: emptyFlow()

    /**
     * Gson serves only as a syntax check before kotlinx decoding. For example, "null" parses to
     * JsonNull, which is none of the three kinds, so it returns false; {"a":1} is an object and
     * returns true.
     */
    private fun isValidJson(jsonString: String): Boolean {
        return try {
            val parsedElement = JsonParser.parseString(jsonString)
            parsedElement.isJsonObject || parsedElement.isJsonArray || parsedElement.isJsonPrimitive
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught; any other exception from the parser propagates
            // to the caller.
            false
        }
    }

    /**
     * Runs only once. If the Contentstack configuration was updated, resets the update flag,
     * clears the cached content and reports `true` to [onUpdate]; otherwise reports `false`.
     */
    override suspend fun initSdUiContentstack(onUpdate: (Boolean) -> Unit) {
        if (!isContentstackInitialized) {
            // The flag is set before the update check, so a second call returns without invoking
            // onUpdate at all.
            isContentstackInitialized = true
            if (contentStackConfigProvider.isContentstackConfigUpdated()) {
                // reset the config updated flag and clear the cached content
                contentStackConfigProvider.resetContentstackConfigUpdated()
                // Caches are deleted before onUpdate(true) runs, so the callback can reload
                // content without picking up stale cached entries.
                contentstackDeliveryRepository.deleteCaches()
                onUpdate(true)
            } else {
                onUpdate(false)
            }
        }
    }

    override fun fetchSplashContent(): Flow<Response<SplashBannerEntryDto>> {
        // If CONTENTSTACK_SPLASH_APP_VIEW_NAME_KEY is absent from Configuration, this returns an
        // empty flow.
        return fetchSplashContentWithViewName()
    }

    /**
     * The Boolean in the pair is the repository's cache flag, passed through unchanged. The lambda
     * yields null when the homepage is null and leaves that case to requireContent.
     */
    override fun fetchHomepageContent(): Flow<Response<Pair<HomepageDto, Boolean>>> =
        contentstackDeliveryRepository.fetchHomepageContent(key = homepageAppViewName, accountStatus = 0)
            .requireContent { (homepage, isFromCache) -> homepage?.let { it to isFromCache } }


    /**
     * Unlike the homepage request, this one selects the page through the fixed pageId "savings"
     * with an empty key and accountStatus 1, so it ignores the app view name getters.
     */
    override fun fetchSavingOffersContent(): Flow<Response<Pair<HomepageDto, Boolean>>> =
        contentstackDeliveryRepository.fetchHomepageContent(
            key = "",
            pageId = "savings",
            accountStatus = 1
        ).requireContent { (homepage, isFromCache) -> homepage?.let { it to isFromCache } }

    override fun fetchModuleSettingsContent(): Flow<Response<SdUiDto>> {
        return contentstackDeliveryRepository.fetchContentStackPageModuleSettingsContent().requireContent()
    }

    override fun fetchInternalDomain(): Flow<Response<InternalDomainConfigDto>> {
        return contentstackDeliveryRepository.fetchContentStackInternalDomainConfiguration().requireContent()
    }

    override fun fetchWareHouseContent(): Flow<Response<WarehouseDto>> {
        return contentstackDeliveryRepository.fetchContentStackWareHouseConfiguration().requireContent()
    }

    override suspend fun fetchPageSettingsEntries(
        entryIds: List<String>,
        cachePolicy: CachePolicy,
    ): Flow<Response<List<PageSettingsDto>>>? {
        // Callers that omit the argument get the interface default CACHE_THEN_NETWORK. The
        // repository's nullable flow is returned as-is, so a null result reaches the caller.
        val contentstackCachePolicy = cachePolicy.mapToContentstackCachePolicy()
        return contentStackSdkRepository.fetchPageSettingsEntries(entryIds, contentstackCachePolicy)
    }

    /**
     * featuredServicesEntryId is recomputed on every call and can be null when the configuration
     * key is missing; it is passed on unchanged.
     */
    override fun fetchFeaturedServices(): Flow<Response<FeaturedServicesDto>> =
        contentstackDeliveryRepository.fetchFeaturedServices(
            featuredServicesEntryId
        ).requireContent()

    /**
     * Asynchronous request to fetch the announcement content from Contentstack.
     */
    override fun fetchAnnouncementContent(): Flow<Response<AnnouncementBannerDto>> =
        homeRemoteConfigProvider.getAnnouncementAdEntryId()?.let { entryId ->
            contentstackDeliveryRepository.fetchAnnouncementContent(entryId).requireContent()
        } ?: emptyFlow()

    /**
     * Asynchronous request to fetch the App Header content from Contentstack
     */
    override fun fetchAppHeaderContent(): Flow<Response<AppHeaderScaffoldDto>> =
        homeRemoteConfigProvider.getHeaderScaffoldPageId()?.let { entryId ->
            contentstackDeliveryRepository.fetchAppHeaderContent(entryId).requireContent()
        } ?: emptyFlow()

    override fun fetchProductDetailLandingPageContent(): Flow<Response<ProductDetailPageLandingDto>> {
        // The entry key is a fixed string, not one read from configuration.
        return contentstackDeliveryRepository.fetchContentStackProductDetailPageContent("product_details_page").requireContent()
    }

    /**
     * The entry id comes from the feature flag at call time, so a changed flag value takes effect
     * on the next fetch.
     */
    override fun fetchSearchServiceConfig(): Flow<Response<SearchServiceConfigDto>> =
        contentstackDeliveryRepository.fetchSearchServiceConfig(searchKey = grsFeatureFlag.serviceConfigContentStackEntryId).requireContent()

    /**
     * The page name is read from search remote config on each call.
     */
    override fun fetchSearchPageContent(): Flow<Response<SearchPageDto>> =
        contentstackDeliveryRepository.fetchSearchPageContent(searchRemoteConfigProvider.contentStackSearchPageName).requireContent()

    override fun fetchSearchRulesContent(): Flow<Response<SearchRulesDto>> =
        contentstackDeliveryRepository.fetchSearchRulesContent().requireContent()

    /**
     * uId is forwarded as given, with no emptiness check here.
     */
    override fun fetchSearchRuleContent(uId: String): Flow<Response<SearchRuleDto>> =
        contentstackDeliveryRepository.fetchSearchRuleContent(uId).requireContent()

    /**
     * The view name is read from search remote config on each call, in the same way as the search
     * page name.
     */
    override fun fetchZeroSearchPageContent(): Flow<Response<ZeroSearchPageDto>> =
        contentstackDeliveryRepository.fetchZeroSearchPageContent(searchRemoteConfigProvider.zeroSearchPageAppViewName).requireContent()

    private val savingOffersAppViewName: String
        get() = csHomeAppViewNameProvider.pageName
            ?: homeRemoteConfigProvider.getHomeViewName()

    /**
     * The getter is re-evaluated on each access, so a non-null pageName from the provider always
     * wins over the remote-config home view name.
     */
    private val homepageAppViewName: String
        get() = csHomeAppViewNameProvider.pageName
            ?: homeRemoteConfigProvider.getHomeViewName()

    override fun getNativeCouponConfiguration(): NativeCouponConfiguration? {
        val gson = configuration.getValue(NATIVE_COUPON_CONFIGURATION, String::class.java)
        // Three gates apply: the key must exist, the string must be non-empty and isValidJson must
        // accept it. isValidJson checks only syntax, so well-formed JSON of the wrong shape still
        // reaches decodeFromString.
        return if (gson != null && gson.isNotEmpty() == true && isValidJson(gson)) {
            // The target type is inferred from the function's return type,
            // NativeCouponConfiguration?.
            json.decodeFromString(gson)
        } else {
            // Reached when the key is missing, the value is empty or the text fails the syntax
            // check.
            null
        }
    }

    /**
     * These are keys for Configuration lookups plus the member name read from the featured
     * services JSON.
     */
    companion object {
        private const val CONTENTSTACK_SPLASH_APP_VIEW_NAME_KEY = "contentstack_splash_viewname"
        private const val NATIVE_COUPON_CONFIGURATION = "NativeCouponConfigurations"
        private const val FEATURED_SERVICES_CONFIG = "featured_services_config"
        private const val ENTRY_ID = "entryId"
    }

    /**
     * Parses the configured string as a JSON object and reads its entryId member. For example,
     * {"entryId":"abc"} yields "abc". It is null only when the configuration key is absent.
     */
    private val featuredServicesEntryId: String?
        get() = configuration.getValue(FEATURED_SERVICES_CONFIG, String::class.java)?.let { config ->
            val asJsonObject = JsonParser.parseString(config).asJsonObject
            asJsonObject[ENTRY_ID].asString
        }
}
