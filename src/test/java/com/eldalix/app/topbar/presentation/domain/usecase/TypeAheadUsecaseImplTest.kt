package com.eldalix.app.topbar.presentation.domain.usecase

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
import com.eldalix.app.grs.repo.GrsRepository
import com.eldalix.app.grs.repo.GrsRepositoryImpl_Factory
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.MatchingProductsUiState
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.SuggestionsUiState
import com.eldalix.app.ui.featureflag.FeatureFlagImpl
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RequestQueryUtil
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Type-ahead in the top bar as the app joins it: the view model asks the use case, which asks the
 * GRS repository for suggestions and matching products over the network client (answering from
 * [suggestions] and [products]).
 *
 * The repository runs its network flows on the real Dispatchers.IO (flowOn), outside the test
 * scheduler, so advanceUntilIdle can return before the answers arrive (it did in a busy full run).
 * The tests wait for the state they expect instead; runTest bounds the wait in real time.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TypeAheadUsecaseImplTest {

    private var suggestions: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 500)
    private var products: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 500)
    private val paths = mutableListOf<String>()
    private val sent = mutableListOf<GrsSearchRequest>()

    private fun body(json: String): NetworkResult<RetrofitResponse> =
        NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement(json)))

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            val path = secondArg<EndpointInfo>().path!!
            paths += path
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers {
                    (firstArg<BaseRequest?>() as? GrsSearchRequest)?.let { sent += it }
                    flowOf(if (path.startsWith("suggest")) suggestions else products)
                }
            }
        }
    }

    private val config = mockk<GrsConfigProvider>(relaxed = true).also {
        every { it.isMatchingProductsSearchApiEnabled() } returns true
        every { it.getTypeAheadApiUrl() } returns "https://typeahead.test/"
        every { it.getTypeAheadSearchApiPath(any(), any()) } answers { "suggest?visitorId=${secondArg<String>()}&searchTerm=${firstArg<String>()}" }
        every { it.getProductSearchApiUrl() } returns "https://search.test/"
        every { it.getProductSearchApiPath() } returns "api/search"
    }
    private val requestQueryUtil = mockk<RequestQueryUtil>().also {
        coEvery { it.getWarehouseNumber() } returns "115"
        coEvery { it.getDistributionCentersListWithWarehouseNumber(any()) } returns listOf("1250-3pl")
        coEvery { it.getZipcode() } returns "98027"
        coEvery { it.getUserStateLocation() } returns "WA"
    }
    private val localeUtil = mockk<LocaleUtil>().also { every { it.getUserLocale() } returns Locale.US }

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun withTypeAhead(block: suspend kotlinx.coroutines.test.TestScope.(TypeAheadViewModel) -> Unit) = runTest {
        val dispatcher = UnconfinedTestDispatcher(testScheduler)
        Dispatchers.setMain(dispatcher)
        val repository: GrsRepository = GrsRepositoryImpl_Factory.newInstance(
            localeUtil, networkClient, config, JsonParserImpl(), mockk<CookieUtil>(relaxed = true), requestQueryUtil
        )
        val usecase = TypeAheadUsecaseImpl(
            mockk<SearchHistoryDb>(relaxed = true),
            mockk(relaxed = true),
            repository,
            config,
            requestQueryUtil,
            mockk<FeatureFlagImpl>().also { every { it.isMDOEnabled() } returns false },
            mockk<Analytics>().also { every { it.getAdobeMCMIDValue() } returns "visitor-1" },
            dispatcher,
            dispatcher,
            backgroundScope,
        )
        block(TypeAheadViewModel(usecase))
    }

    @Test
    fun typingAKeyShowsSuggestionsAndMatchingProducts() = withTypeAhead { viewModel ->
        suggestions = body("""{"suggestions":["tv stand","tv mount"],"suggestedWarehouseLocations":[{}]}""")
        products = body("""{"searchResult":{"totalSize":12,"results":[{"product":{"id":"1","title":"TV"}},{"id":"x"}]}}""")

        viewModel.fetchTypeAheadData("tv", "")

        val ready = viewModel.suggestionsUiStateFlow.first { it is SuggestionsUiState.Ready } as SuggestionsUiState.Ready
        assertEquals(listOf("tv stand", "tv mount"), ready.suggestions)
        assertEquals(1, ready.suggestedWarehouseLocations!!.size)
        val matching = viewModel.matchingProductsFlow.first { it is MatchingProductsUiState.Ready } as MatchingProductsUiState.Ready
        assertEquals(listOf("TV"), matching.products.map { it.title })
        assertEquals(12, matching.totalSize)

        assertTrue(paths.contains("suggest?visitorId=visitor-1&searchTerm=tv"))
        assertTrue(paths.contains("api/search?searchType=typeahead"))
        // a type-ahead product search asks for one short page and sends no delivery zip or state;
        // the visitor id the use case passes replaces the request builder's "fallbackVisitorId"
        with(sent.single()) {
            assertEquals("visitor-1", visitorId)
            assertEquals("tv", query)
            assertEquals("typeahead", searchMode)
            assertEquals(20, pageSize)
            assertNull(shipToPostal)
            assertNull(shipToState)
        }
    }

    @Test
    fun failedCallsShowTheErrorStateAndAClearedKeyGoesIdle() = withTypeAhead { viewModel ->
        viewModel.fetchTypeAheadData("tv", "")

        // neither state may pass through Ready on the way to Error
        assertEquals(SuggestionsUiState.Error, viewModel.suggestionsUiStateFlow.first { it == SuggestionsUiState.Error || it is SuggestionsUiState.Ready })
        assertEquals(MatchingProductsUiState.Error, viewModel.matchingProductsFlow.first { it == MatchingProductsUiState.Error || it is MatchingProductsUiState.Ready })

        viewModel.fetchTypeAheadData(" ", "")
        advanceUntilIdle()
        assertEquals(SuggestionsUiState.Idle, viewModel.suggestionsUiStateFlow.value)
        assertEquals(MatchingProductsUiState.Idle, viewModel.matchingProductsFlow.value)
    }
}
