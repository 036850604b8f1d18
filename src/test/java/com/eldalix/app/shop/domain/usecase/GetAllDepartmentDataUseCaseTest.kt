package com.eldalix.app.shop.domain.usecase

import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.util.SafeRecursionImpl
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import com.eldalix.app.shop.data.repository.FeatureListNavigationProcessorImpl
import com.eldalix.app.shop.data.repository.FsaTruePropagatorImpl
import com.eldalix.app.shop.data.repository.ShopAppConfigRepository
import com.eldalix.app.shop.data.repository.ShopDepartmentsProcessorImpl
import com.eldalix.app.shop.data.repository.ShopRemoteRepositoryImpl
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.shop.util.ShopFeatureUtilImpl_Factory
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.featureflag.FeatureFlagImpl
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Shop tab's department list as the app joins it: the use case reads the mega-menu address from
 * the app configuration, the remote repository fetches it through the network client and hands the
 * departments to the processors, and the list is shaped for the menu ("All ..." entries, order).
 * The network client answers from [answer] and keeps the addresses it was asked for.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GetAllDepartmentDataUseCaseTest {

    private var answer: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 503)
    private val urls = mutableListOf<String>()

    private fun body(json: String): NetworkResult<RetrofitResponse> =
        NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement(json)))

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            urls += firstArg<EnvironmentInfo>().baseUrl + secondArg<EndpointInfo>().path
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers { flowOf(answer) }
            }
        }
    }

    private val json = Json { ignoreUnknownKeys = true }
    private val featureFlag = mockk<FeatureFlag>(relaxed = true)
    private val useCase: AllDepartmentDataUseCase

    init {
        val shopFeatureUtil = ShopFeatureUtilImpl_Factory.newInstance(
            RuntimeEnvironment.getApplication(),
            mockk<FeatureFlagImpl>(relaxed = true),
            json,
        )
        val appConfig = mockk<ShopAppConfigRepository>().also {
            every { it.getEcommUrlString() } returns
                """[{"key":"other","url":"https://other.test/x"},{"key":"lucidDeptListSearch","url":"https://menu.test/v1/megamenu","username":"u","password":"p"}]"""
        }
        val remote = ShopRemoteRepositoryImpl(
            RuntimeEnvironment.getApplication(),
            mockk(relaxed = true),
            networkClient,
            JsonParserImpl(),
            shopFeatureUtil,
            json,
            featureFlag,
            mockk(relaxed = true),
            mockk(relaxed = true),
            appConfig,
            ShopDepartmentsProcessorImpl(
                FeatureListNavigationProcessorImpl(featureFlag, mockk(relaxed = true)),
                FsaTruePropagatorImpl(SafeRecursionImpl<Department>()),
            ),
        )
        useCase = GetAllDepartmentDataUseCase(
            remote,
            mockk(relaxed = true),
            shopFeatureUtil,
            GetUrlConfigurationUseCase(remote, shopFeatureUtil),
            mockk(relaxed = true),
            featureFlag,
            mockk<GrsFeatureFlag>(relaxed = true),
        )
    }

    @Before
    fun setUp() {
        // the repository collects the network answer on the main dispatcher
        Dispatchers.setMain(UnconfinedTestDispatcher())
        ShopDataStore.region = "US"
        ShopDataStore.location = ""
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun departments(): List<Response<List<Department>>> = runBlocking { useCase().toList() }

    @Test
    fun theShopTabListsTheMegaMenuDepartments() {
        answer = body(
            """{"megaMenu":[
                {"name":"Tools","url":"/tools.html","leads_to_fsa_chdi":true,"children":[{"name":"Drills","url":"/drills.html"}]},
                {"name":"Appliances","url":"/appliances.html"}]}"""
        )

        val list = (departments().single() as Response.Success).data

        assertEquals(listOf("https://menu.test/v1/megamenu?locale=en-US&loc=*"), urls)
        // without the menu redesign the departments are sorted by name and get their image
        assertEquals(listOf("Appliances", "Tools"), list.map { it.name })
        assertTrue(list[0].imageUrl.endsWith("/appliances.png"))
        // each opened department starts with an "All <department>" entry, and a department that
        // leads to FSA items marks its children
        val tools = list[1]
        assertEquals(listOf("All Tools", "Drills"), tools.children.map { it.name })
        assertTrue(tools.children.all { it.leadsToFsaChdi })
    }

    @Test
    fun anEmptyMenuOrAFailedCallIsAnError() {
        answer = body("""{"megaMenu":[]}""")
        assertEquals("Department list is empty", (departments().single() as Response.Error).message)

        answer = NetworkResult.Error("down", 503)
        val error = departments().single() as Response.Error
        assertEquals(503, error.code)
        assertEquals("down", error.message)
    }
}
