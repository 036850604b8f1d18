package com.eldalix.app.sdui.contentstack

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider
import com.eldalix.app.contentstack.model.StackConfig
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.cache.SplashBannerCache
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.sdui.domain.usecase.ContentStackUseCaseImpl
import com.eldalix.app.util.network.UriUtil
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Fetches the splash page's entries through the repository's flow builder, splash emitter and
 * collector, and the warehouse tools carousel through the content use case, with the delivery
 * request answered by a stand-in network request.
 */
class ContentstackDeliveryRepositoryImplTest {

    private val environment = slot<EnvironmentInfo>()
    private val endpoint = slot<EndpointInfo>()
    private val queries = slot<Map<String, String>>()
    private val headers = slot<Map<String, String>>()
    private val splashBannerCache = mockk<SplashBannerCache>(relaxed = true)

    private fun repository(
        body: String?,
        platformConfigManager: ContentstackPlatformConfigManager = mockk(relaxed = true),
    ): ContentstackDeliveryRepositoryImpl {
        val request = mockk<NetworkRequest>()
        every { request.executeApi(any(), capture(queries), capture(headers), any()) } returns
            flowOf(NetworkResult.Success(RetrofitResponse(code = 200, body = body?.let { Json.parseToJsonElement(it) })))
        val networkClient = mockk<NetworkClient>()
        every { networkClient.createRequest(capture(environment), capture(endpoint), any()) } returns request
        val uriUtil = mockk<UriUtil>()
        every { uriUtil.getHost(any()) } answers { java.net.URI(firstArg<String>()).host }
        every { uriUtil.getPath(any()) } answers { java.net.URI(firstArg<String>()).path }
        val configProvider = mockk<SdUiContentstackConfigProvider>()
        every { configProvider.getContentstackConfig(any()) } returns
            StackConfig(apiKey = "key-1", accessToken = "token-1", environment = "production", branch = "main", region = 0)
        val localeUtil = mockk<LocaleUtil>()
        every { localeUtil.getUserLocale() } returns Locale.CANADA_FRENCH
        coEvery { splashBannerCache.getCache() } returns null
        return ContentstackDeliveryRepositoryImpl(
            contentstackConfigProvider = configProvider,
            splashBannerCache = splashBannerCache,
            announcementBannerCache = mockk(relaxed = true),
            headerScaffoldCache = mockk(relaxed = true),
            pageSettingsCache = mockk(relaxed = true),
            warehouseCarouselCache = mockk(relaxed = true),
            homepageCache = mockk(relaxed = true),
            searchPageCache = mockk(relaxed = true),
            zeroSearchPageCache = mockk(relaxed = true),
            searchServiceConfigCache = mockk(relaxed = true),
            searchRulesCache = mockk(relaxed = true),
            categoryLandingPageCache = mockk(relaxed = true),
            productDetailLandingPageCache = mockk(relaxed = true),
            moduleSettingsPageCache = mockk(relaxed = true),
            warehouseConfigCache = mockk(relaxed = true),
            couponOffersCache = mockk(relaxed = true),
            networkClient = networkClient,
            jsonParser = JsonParserImpl(),
            uriUtil = uriUtil,
            localeUtil = localeUtil,
            json = Json { ignoreUnknownKeys = true },
            featureFlag = mockk(relaxed = true),
            contentstackPlatformConfigManager = platformConfigManager,
            genericScaffoldPageCache = mockk(relaxed = true),
            homeRemoteConfigProvider = mockk(relaxed = true),
            searchRemoteConfigProvider = mockk(relaxed = true),
            grsRemoteConfigProvider = mockk(relaxed = true),
            internalDomainConfigCache = mockk(relaxed = true),
            pageScaffoldingManager = mockk(relaxed = true),
            ioDispatcher = Dispatchers.Unconfined,
        )
    }

    @Test
    fun splashEntryIsFetchedFromTheDeliveryApiAndCached() = runBlocking {
        val repository = repository("""{"entries":[{"uid":"blt42","title":"Holiday","locale":"fr-ca","image_asset":"splash.png"}]}""")

        val results = repository.fetchSplashContent("blt42", CachePolicy.NETWORK_ONLY).toList()

        val banner = (results.single() as Response.Success).data as SplashBannerEntryDto
        assertEquals("blt42", banner.uid)
        assertEquals("Holiday", banner.title)
        assertEquals("https://azure-na-cdn.bratevan.com/", environment.captured.baseUrl)
        assertEquals("v3/content_types/splash_banner/entries/blt42", endpoint.captured.path)
        assertEquals("fr-ca", queries.captured["locale"])
        assertEquals("production", queries.captured["environment"])
        assertEquals("key-1", headers.captured["api_key"])
        assertEquals("token-1", headers.captured["access_token"])
        coVerify { splashBannerCache.setCache(banner, any()) }
    }

    @Test
    fun firstTakesTheFetchedSplashEntry() = runBlocking {
        val result = repository("""{"entries":[{"uid":"blt42","title":"Holiday"}]}""")
            .fetchSplashContent("blt42", CachePolicy.NETWORK_ONLY).first()

        assertEquals("blt42", ((result as Response.Success).data as SplashBannerEntryDto).uid)
    }

    @Test
    fun responseWithoutEntriesIsAnErrorAndNothingIsCached() = runBlocking {
        val results = repository("""{"count":0}""").fetchSplashContent("blt42", CachePolicy.NETWORK_ONLY).toList()

        assertTrue(results.single() is Response.Error)
        coVerify(exactly = 0) { splashBannerCache.setCache(any(), any()) }
    }

    @Test
    fun warehouseToolsCarouselIsAskedAtTheConfiguredAddressForTheRegionEntry() = runBlocking {
        val unchanged = mockk<ContentstackPlatformConfigManager>().also {
            every { it.removeMismatchedVersionComponents(any()) } answers { firstArg() }
        }
        // As CSAdsProductListUseCaseImpl asks: the region's reference id and the configured entries address.
        val results = ContentStackUseCaseImpl(repository("""{"entry":{"uid":"blt-tools"}}""", unchanged), mockk(), mockk())
            .fetchWhseToolsPageRepoModel("blt-tools", "https://cdn.tools.test/v3/content_types/ad_set_costco/entries/")
            .toList()

        assertEquals("https://cdn.tools.test/", environment.captured.baseUrl)
        assertEquals("v3/content_types/ad_set_costco/entries/blt-tools", endpoint.captured.path)
        assertEquals("blt-tools", (results.single() as ApiResponse.Success).data.uid)
    }
}
