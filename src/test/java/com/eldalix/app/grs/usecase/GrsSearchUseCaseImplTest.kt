package com.eldalix.app.grs.usecase

import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.model.network.BaseRequest
import com.eldalix.app.core.model.network.GrsSearchRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.grs.model.Department
import com.eldalix.app.grs.repo.GrsRepository
import com.eldalix.app.grs.repo.GrsRepositoryImpl_Factory
import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.featureflag.FeatureFlagImpl
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RequestQueryUtil
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Product search through the GRS back end: the use case builds the request (query, sort, filters,
 * page), the repository sends it through the network client to the configured search URL and
 * decodes the answer. The network client answers from [answer] and keeps what was sent.
 */
@RunWith(RobolectricTestRunner::class)
class GrsSearchUseCaseImplTest {

    private val sent = mutableListOf<GrsSearchRequest?>()
    private val urls = mutableListOf<String>()
    private var answer: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 503)

    private fun body(json: String): NetworkResult<RetrofitResponse> =
        NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement(json)))

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            urls += firstArg<EnvironmentInfo>().baseUrl + secondArg<EndpointInfo>().path
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers {
                    sent += firstArg<BaseRequest?>() as GrsSearchRequest?
                    flowOf(answer)
                }
            }
        }
    }

    private val config = mockk<GrsConfigProvider>(relaxed = true).also {
        every { it.getProductSearchApiUrl() } returns "https://search.test/"
        every { it.getProductSearchApiPath() } returns "api/search"
        every { it.getRootCategoryApiUrl() } returns "https://catalog.test/"
        every { it.getRootCategoryPath() } returns "api/root"
        every { it.getRootCategoryClientId() } returns "shop"
    }
    private val localeUtil = mockk<LocaleUtil>().also { every { it.getUserLocale() } returns Locale.US }
    private val requestQueryUtil = mockk<RequestQueryUtil>().also {
        coEvery { it.getWarehouseNumber() } returns "115"
        coEvery { it.getDistributionCentersListWithWarehouseNumber("115") } returns listOf("1250-3pl", "847")
        coEvery { it.getZipcode() } returns "98027"
        coEvery { it.getUserStateLocation() } returns "WA"
        coEvery { it.getDistributionCentersPickup() } returns null
    }
    private val cookieUtil = mockk<CookieUtil>(relaxed = true)
    private val analytics = mockk<Analytics>().also { every { it.getAdobeMCMIDValue() } returns "visitor-1" }
    private val featureFlag = mockk<FeatureFlagImpl>().also { every { it.isMDOEnabled() } returns false }

    // the repository class is internal to the app; its generated factory builds it
    private val repository: GrsRepository = GrsRepositoryImpl_Factory.newInstance(
        localeUtil, networkClient, config, JsonParserImpl(), cookieUtil, requestQueryUtil
    )
    private val useCase = GrsSearchUseCaseImpl(repository, localeUtil, requestQueryUtil, featureFlag, cookieUtil, analytics)

    @Test
    fun searchWithSortAndFiltersThenTheNextPageKeepsThem() = runBlocking {
        answer = body(
            """{"searchResult":{"totalSize":30,"results":[{"id":"1"},{"id":"2"}],
               "facets":[{"key":"brand","values":[{"value":"LG","count":3}]}]},"unknown":1}"""
        )
        val first = useCase.fetchGrsSearchResults(
            searchKey = "tv",
            sortQuery = "price asc",
            filterList = listOf("brand: ANY(\"LG\")", "attributes.category_ids: ANY(\"9\")"),
            pageCategories = null,
            categoryHierarchy = null,
            isPersonalizationEnabled = false
        ).toList()

        val result = (first.single() as Response.Success<GrsResponseDto>).data.searchResult!!
        assertEquals(30L, result.totalSize)
        assertEquals(listOf("1", "2"), result.results!!.map { it!!.id })
        assertEquals("brand", result.facets!!.single()!!.key)
        assertEquals("https://search.test/api/search", urls.last())
        with(sent.last()!!) {
            assertEquals("tv", query)
            assertEquals("price asc", orderBy)
            // the category facet is never sent back as a filter; 847 is never a delivery location
            assertEquals(listOf("brand: ANY(\"LG\")"), filterBy)
            assertEquals(listOf("1250-3pl"), deliveryLocations)
            assertEquals("visitor-1", visitorId)
            assertEquals("115", warehouseId)
            assertEquals("98027", shipToPostal)
            assertEquals(24, pageSize)
            assertEquals(0, offset)
        }

        useCase.fetchMoreGrsSearchResults().toList()
        with(sent.last()!!) {
            assertEquals(24, offset)
            assertEquals("price asc", orderBy)
            assertEquals(listOf("brand: ANY(\"LG\")"), filterBy)
        }
        assertEquals(2, useCase.getCurrentPageNumber())
        assertEquals(24, useCase.getCalculatedOffset())
    }

    @Test
    fun anEmptyAnswerIsASuccessWithNoResults() = runBlocking {
        answer = body("""{"searchResult":{"totalSize":0}}""")
        val responses = useCase.fetchGrsSearchResults("zzzz", null, null, null, null, false).toList()

        val result = (responses.single() as Response.Success<GrsResponseDto>).data.searchResult!!
        assertEquals(0L, result.totalSize)
        assertTrue(result.results.isNullOrEmpty())
        assertEquals("", sent.last()!!.orderBy)
    }

    @Test
    fun aFailedCallReachesTheFilterAndPagingCallersAsAnError() = runBlocking {
        answer = body("""{"searchResult":{"totalSize":1,"results":[{"id":"1"}]}}""")
        useCase.fetchGrsSearchResults("tv", null, null, null, null, false).toList()

        answer = NetworkResult.Error("down", 503)
        val filtered = useCase.fetchGrsFiltersSearchResults(listOf("color: ANY(\"Black\")")).toList()
        assertEquals(503, (filtered.single() as Response.Error<*>).code)
        assertEquals(listOf("color: ANY(\"Black\")"), sent.last()!!.filterBy)

        // a body that is not a search answer is an exception, not a crash
        answer = NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement("[1]") as JsonElement))
        assertTrue(useCase.fetchMoreGrsSearchResults().toList().single() is Response.Exception)

        // a new search that fails shows nothing rather than stale results
        answer = NetworkResult.Error("down", 503)
        assertTrue(useCase.fetchGrsSearchResults("tv", null, null, null, null, false).toList().isEmpty())
    }

    @Test
    fun shopDepartmentsComeFromTheRootCategories() = runBlocking {
        answer = body(
            """{"rootCategories":[{"name":"TVs","url":"/tvs","categoryId":"1"},
               {"name":"Grocery","uri":"/grocery-household.html","url":"/x","categoryId":"2"},{"name":"Misc"}]}"""
        )
        val departments = (GrsDepartmentUseCaseImpl(repository, analytics).fetchAllDepartments().toList().single()
            as Response.Success<List<Department>>).data

        assertEquals(listOf("TVs", "Grocery", "Misc"), departments.map { it.name })
        assertEquals(listOf("/tvs.html", "/grocery-household.html", ""), departments.map { it.url })
        assertEquals(listOf("1", "2", ""), departments.map { it.categoryId })
        assertTrue(urls.last().startsWith("https://catalog.test/api/root?clientId=shop&locale=en-US"))
    }
}
