package com.eldalix.app.nativesearch.data.repo

import android.content.Context
import android.os.Looper
import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.nativesearch.data.model.FacetBucket
import com.eldalix.app.nativesearch.domain.NativeSearchUseCaseImpl
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.nativesearch.util.NativeSearchUtilImpl
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.search.SearchHistoryProvider
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import com.eldalix.app.ui.util.RequestQueryUtil
import com.eldalix.app.ui.util.StringResourceProvider
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The native search repository: it asks the search service (a mocked network client, which keeps
 * what was sent) for the current search, decodes the answer, records the header's result type
 * and adds a search that found something to the history; the search screen's use case hands it the
 * shopper's filter and sort.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryImplTest {

    /** An interface whose named getters answer from [answers]; every other call gives a neutral value. */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
            when {
                answers.containsKey(method.name) -> answers[method.name]
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> false
                method.name == "toString" -> "fake"
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == Int::class.javaPrimitiveType -> 0
                else -> null
            }
        } as T

    private val urls = mutableListOf<String>()
    private val headersSent = mutableListOf<Map<String, String>?>()
    private var answer: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 503)

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            urls += firstArg<EnvironmentInfo>().baseUrl + secondArg<EndpointInfo>().path
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers {
                    headersSent += thirdArg<Map<String, String>?>()
                    flowOf(answer)
                }
            }
        }
    }

    private val history = mutableListOf<String>()
    private val dataStore = mockk<DataStorePrefManager>(relaxed = true)
    private val context: Context = RuntimeEnvironment.getApplication()

    private val repository = SearchRepositoryImpl(
        nativeSearchUtil = NativeSearchUtilImpl(
            searchConfigProvider = fake<SearchConfigProvider>(),
            appConfigRemoteConfigProvider = fake<AppConfigRemoteConfigProvider>(
                mapOf(
                    "getUrl" to "https://search.test/api/apps/query/search",
                    "getNavigationUrl" to "https://search.test/api/apps/query/navigation",
                    "getAuthorization" to "Basic abc",
                )
            ),
            requestQueryUtil = fake<RequestQueryUtil>(mapOf("getWarehouseNumber" to "115")),
            localeUtil = fake<LocaleUtil>(mapOf("getUserLocale" to Locale.US)),
            json = Json,
            featureFlag = fake<FeatureFlag>(),
            dataStorePrefManager = fake<DataStorePrefManager>(),
        ),
        networkClient = networkClient,
        jsonParser = JsonParserImpl(),
        logger = mockk<Logger>(relaxed = true),
        dataStorePrefManager = dataStore,
        searchHistoryProvider = object : SearchHistoryProvider {
            override fun addToHistory(query: String, searchTerm: String?) { history += query }
            override fun addToHistoryUsingSearchHistoryDb(query: String, searchTerm: String?) = Unit
        },
        stringResourceProvider = StringResourceProvider { context.getString(it) },
    )

    private fun answer(docs: String, numFound: Int, exitCode: String) {
        answer = NetworkResult.Success(
            RetrofitResponse(
                200,
                headers = mapOf("x-fusion-exitcode" to listOf(exitCode)),
                body = Json.parseToJsonElement(
                    """{"fusion":{"fusionQueryId":"q1"},
                       "response":{"docs":$docs,"numFound":$numFound,"start":0,"numFoundExact":true},
                       "responseHeader":{"zkConnected":true,"QTime":1,"totalTime":2,"status":0}}"""
                )
            )
        )
    }

    private fun search(key: String) = runBlocking {
        repository.fetchSearchResult(key, null, 1, null, null, true, null).toList()
    }

    @Test
    fun resultsAreDecodedAndTheSearchGoesToTheHistory() {
        answer("""[{"item_number":"100","name":"TV"},{"item_number":"200"}]""", 2, "1")

        val dto = (search("tv").single() as Response.Success<SearchResponseRootDto>).data

        assertEquals(listOf("100", "200"), dto.searchResponseDto.searchItemDtos.map { it.itemNumber })
        assertEquals(1, dto.fusionExitCode)
        assertTrue(urls.last(), urls.last().startsWith("https://search.test/api/apps/query/search?q=tv&"))
        assertEquals("Basic abc", headersSent.last()!!["Authorization"])
        assertEquals(listOf("tv"), history)
        coVerify { dataStore.setResponseHeaderType(context.getString(R.string.expected_search_results)) }
    }

    @Test
    fun anEmptyAnswerIsASuccessThatIsNotAddedToTheHistory() {
        answer("[]", 0, "6")

        val dto = (search("zzzz").single() as Response.Success<SearchResponseRootDto>).data

        assertTrue(dto.searchResponseDto.searchItemDtos.isEmpty())
        assertEquals(6, dto.fusionExitCode)
        assertTrue(history.isEmpty())
    }

    @Test
    fun aFailedCallIsAnErrorAndABadBodyAnException() {
        answer = NetworkResult.Error("down", 503)
        val error = search("tv").single() as Response.Error<*>
        assertEquals(503, error.code)
        assertTrue(error.param1!!, error.param1!!.startsWith("?q=tv&"))

        answer = NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement("[1]")))
        assertTrue(runBlocking { repository.loadMoreSearchResults().toList() }.single() is Response.Exception)
        assertTrue(history.isEmpty())
    }

    @Test
    fun aFacetBucketWhoseValueIsANumberStillDecodes() {
        answer = NetworkResult.Success(
            RetrofitResponse(
                200,
                body = Json.parseToJsonElement(
                    """{"fusion":{"fusionQueryId":"q1"},
                       "response":{"docs":[{"item_number":"100"}],"numFound":1,"start":0,"numFoundExact":true},
                       "responseHeader":{"zkConnected":true,"QTime":1,"totalTime":2,"status":0},
                       "facets":{"rating":{"buckets":[{"val":5,"count":3}]}}}"""
                )
            )
        )

        val dto = (search("tv").single() as Response.Success<SearchResponseRootDto>).data

        assertEquals("5", dto.facetMap.getValue("rating").buckets!!.single().bucketLabel)
        // the search screen's own bucket model reads it alike
        assertEquals("5", JsonParserImpl().encodeToObject("""{"val":5}""", FacetBucket::class).bucketLabel)
    }

    @Test
    fun aFilteredSortedSearchFromTheSearchScreenAsksWithItsFilterAndSort() = runBlocking {
        answer("""[{"item_number":"100","name":"TV"}]""", 1, "1")
        val useCase = NativeSearchUseCaseImpl(
            mockk(relaxed = true), repository, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk<SearchRulesCache>().also { coEvery { it.getCache() } returns null },
            mockk<Store<GlobalAppState>> { every { state } returns GlobalAppState() },
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), fake<LocaleUtil>(mapOf("getUserLocale" to Locale.US)),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )

        // The search screen's sort choices (Best Match, Price High to Low, ...), as its view model lists them.
        val sortModel = SortComponentModel("Best Match", List(6) { SortItem("sort-$it", it == 0) })

        useCase.fetchSearchScreen(
            "tv", null, "&fq=Brand_attr%3A%22Sony%22", false, "item_location_pricing_salePrice desc", null, "", null,
            sortModel, isLoadMore = false, shouldAddToSearchHistory = true, isCrossLinkSearch = false,
            categoryHierarchy = null,
        )

        val url = urls.single()
        assertTrue(url, url.startsWith("https://search.test/api/apps/query/search?q=tv&"))
        assertTrue(url, url.contains("&fq=Brand_attr%3A%22Sony%22&"))
        assertTrue(url, url.contains("&sort=item_location_pricing_salePrice+desc"))
        assertEquals(listOf("tv"), history)
        // The use case's screen state is Compose snapshot state: its change notice waits on the main
        // looper, and left there it would be dropped by the next test's reset (stalling Compose's
        // main-thread dispatcher for the rest of the JVM).
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEmptyRedirectListStillPublishesTheResults() = runBlocking {
        answer = NetworkResult.Success(
            RetrofitResponse(
                200,
                headers = mapOf("x-fusion-exitcode" to listOf("1")),
                body = Json.parseToJsonElement(
                    """{"fusion":{"fusionQueryId":"q1","redirect":[]},
                       "response":{"docs":[{"item_number":"100","name":"TV"}],"numFound":1,"start":0,"numFoundExact":true},
                       "responseHeader":{"zkConnected":true,"QTime":1,"totalTime":2,"status":0}}"""
                )
            )
        )
        val useCase = NativeSearchUseCaseImpl(
            mockk(relaxed = true), repository, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk<SearchRulesCache>().also { coEvery { it.getCache() } returns null },
            mockk<Store<GlobalAppState>> { every { state } returns GlobalAppState() },
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), fake<LocaleUtil>(mapOf("getUserLocale" to Locale.US)),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )

        useCase.fetchSearchScreen(
            "tv", null, null, false, null, null, "", null, SortComponentModel("Best Match", List(6) { SortItem("sort-$it", it == 0) }),
            isLoadMore = false, shouldAddToSearchHistory = true, isCrossLinkSearch = false, categoryHierarchy = null,
        )

        val state = useCase.searchScreenComponentModelFlow.value
        assertTrue("$state", state is NativeSearchViewModel.UiState.Ready)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
