package com.eldalix.app.lucidworks.data.repo

import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.lucidworks.R
import com.eldalix.app.lucidworks.util.NavigationLWUtilImpl
import com.eldalix.app.model.util.Response
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import com.eldalix.app.ui.util.RequestQueryUtil
import com.eldalix.app.ui.util.StringResourceProvider
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Category navigation on the Lucidworks back end as the app joins it (LucidworksModule): the
 * repository asks the navigation API at the app config's navigation URL for one page of a
 * category, with its filter and sort, and the next page on "load more".
 */
@RunWith(RobolectricTestRunner::class)
class NavigationLWRepositoryImplTest {

    private var answer: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 503)
    private val requests = mutableListOf<Pair<String, String>>()

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            requests += firstArg<EnvironmentInfo>().baseUrl.toString() to secondArg<EndpointInfo>().path!!
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers { flowOf(answer) }
            }
        }
    }
    private val dataStore = mockk<DataStorePrefManager>(relaxed = true)
    private val strings = mockk<StringResourceProvider>().also {
        every { it.getString(any()) } answers { "label-${firstArg<Int>()}" }
    }
    private val appConfig = mockk<AppConfigRemoteConfigProvider>().also {
        every { it.navigationUrl } returns "https://navigation.test/api/apps/browse"
        every { it.authorization } returns "Basic token"
        every { it.chdHeader } returns false
    }
    private val requestQueryUtil = mockk<RequestQueryUtil>().also {
        coEvery { it.getWarehouseNumber() } returns "115"
        coEvery { it.getDistributionCentersListWithWarehouseNumber(any()) } returns listOf("115-wm", "1250-3pl")
        coEvery { it.getDistributionCentersPickup() } returns ""
    }
    private val util = NavigationLWUtilImpl(
        appConfig,
        requestQueryUtil,
        mockk<LocaleUtil>().also { every { it.userLocale } returns Locale.US },
        mockk<FeatureFlag>().also { every { it.isZipInFlagOn() } returns false },
    )
    private val repository = NavigationLWRepositoryImpl(util, networkClient, JsonParserImpl(), dataStore, strings, mockk(relaxed = true))

    private fun page(numFound: Int) = NetworkResult.Success(
        RetrofitResponse(
            200,
            headers = mapOf("x-fusion-exitcode" to listOf("2")),
            body = Json.parseToJsonElement(
                """{"fusion":{"fusionQueryId":"q1","X-Fusion-IncludesFSACHDI":"1"},
                   "response":{"docs":[],"numFound":$numFound,"start":0,"numFoundExact":true},
                   "responseHeader":{"zkConnected":true,"QTime":3,"totalTime":5,"status":0}}"""
            ),
        )
    )

    @Test
    fun aCategoryPageWithFilterAndSortThenTheNextPage() = runTest {
        answer = page(30)

        val first = repository.fetchNavigationResult("/tvs.html", "&fq=brand:Acme", "price asc", true).toList()

        val dto = (first.single() as Response.Success<SearchResponseRootDto>).data
        assertEquals(30L, dto.searchResponseDto.numFound)
        assertEquals(2, dto.fusionExitCode)
        assertTrue(dto.isFsaCdhItem)
        // the exit code is stored as its label, the FSA/CHDI flags as the numbers read
        coVerify { dataStore.setResponseHeaderType("label-${R.string.corrected_search_results}") }
        coVerify { dataStore.setFsaChdiResponse("1") }
        coVerify { dataStore.setFsaChdiExceptionResponse("-1") }

        val (baseUrl, path) = requests.single()
        assertEquals("https://navigation.test", baseUrl)
        assertTrue(path, path.startsWith("/api/apps/browse?url=%2Ftvs.html&"))
        assertTrue(path, path.contains("&start=0&row=24&"))
        assertTrue(path, path.contains("&fq=brand:Acme"))
        assertTrue(path, path.contains("&sort=price+asc"))
        assertTrue(path, path.contains("115-wm"))

        repository.fetchMoreNavigationResults("/tvs.html").toList()
        assertEquals(2, repository.currentPageNumber)
        assertTrue(requests[1].second, requests[1].second.contains("&start=24&"))
        // the filter and sort of the category stay on its next page
        assertTrue(requests[1].second.contains("&fq=brand:Acme"))
    }

    @Test
    fun aFailedCallIsAnErrorAndAnUnreadableBodyAnException() = runTest {
        answer = NetworkResult.Error("unavailable", 503)
        val error = repository.fetchNavigationResult("/tvs.html", null, null, true).toList().single()
        assertEquals(503, (error as Response.Error).code)
        assertEquals("unavailable", error.message)

        answer = NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement("""{"response":{}}""")))
        assertTrue(repository.fetchNavigationFilters("&fq=a").toList().single() is Response.Exception)
    }

    @Test
    fun aCollectorTakingOnlyTheFirstPageGetsIt() = runTest {
        answer = page(30)
        assertTrue(repository.fetchNavigationResult("/tvs.html", null, null, true).first() is Response.Success)
        assertTrue(repository.fetchNavigationFilters("&fq=a").first() is Response.Success)
    }
}
