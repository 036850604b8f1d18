package com.eldalix.app.warehouse.warehousetools.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.model.util.WarehouseTimeUtilImpl
import com.eldalix.app.statemanagement.di.StateManagementModule
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.domain.GetGasPriceInfoUseCaseImpl
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCaseImpl
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseDetailsCache
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseGasCache
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseRemoteRepositoryImpl
import com.eldalix.app.warehouse.warehousemain.util.GasPriceUtilImpl
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtilImpl
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.google.gson.Gson
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.time.Duration
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The warehouse tools card's gas row: once the member's warehouse is set in the store, the tools view model loads the
 * warehouse and its gas prices through the real use cases and repository, and the card shows each price with its grade.
 * Only the network client is faked: it answers the warehouse details URL and the gas prices URL of the remote config.
 */
@RunWith(RobolectricTestRunner::class)
class WarehouseCardGasPriceTest {

    private val defaultZone = TimeZone.getDefault()
    private val store = StateManagementModule().provideStore()

    @After
    fun tearDown() {
        TimeZone.setDefault(defaultZone) // the hours code sets the warehouse's zone as the JVM default
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            val baseUrl = firstArg<EnvironmentInfo>().baseUrl
            val url = baseUrl + secondArg<EndpointInfo>().path
            val body = when (url) {
                "https://warehouses.test/api/salesLocations/115.json" ->
                    """{"salesLocations":[{"salesLocationId":115,"name":"Issaquah","address":{"countryName":"US","territory":"WA"},
                        "services":[{"code":"gas","hours":[]}]}]}"""
                "https://gas.test/prices/fuel" -> """{"115":{"regular":"3.99","premium":"4.59"}}"""
                else -> null
            }
            val result: NetworkResult<RetrofitResponse> =
                if (body == null) NetworkResult.Error("not found: $url", 404)
                else NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement(body)))
            mockk<NetworkRequest>().also { request ->
                every { request.baseUri } returns baseUrl
                every { request.executeApi(any(), any(), any(), any()) } returns flowOf(result)
            }
        }
    }

    private val configuration = mockk<Configuration>().also { config ->
        every { config.getValue(any(), any<Class<Any>>()) } returns null
        every { config.getValue(any(), String::class.java) } answers {
            if (firstArg<String>() == "config_ecom_urls") {
                """[{"key":"warehouseSaleLocationsAPI","url":"https://warehouses.test/api/salesLocations"},
                    {"key":"gasPrices","url":"https://gas.test/prices/fuel","active_US":true,"active_CA":false}]"""
            } else null
        }
    }

    private fun toolsViewModel(): WarehouseToolsViewModel {
        val context = RuntimeEnvironment.getApplication()
        val json = Json { ignoreUnknownKeys = true }
        val logger = mockk<com.eldalix.app.core.logger.Logger>(relaxed = true)
        val localeUtil = mockk<LocaleUtil>().also { every { it.region } returns "US" }
        val repository = WarehouseRemoteRepositoryImpl(
            configuration, mockk<WarehouseDetailsCache>(relaxed = true), mockk(relaxed = true), networkClient,
            JsonParserImpl(), WarehouseUtilImpl(json, logger), Gson(), logger, json, mockk<WarehouseGasCache>(relaxed = true),
            localeUtil
        )
        val timeUtil = WarehouseTimeUtilImpl()
        val warehouseSelection = GetWarehouseStoreSelectionUseCaseImpl(
            repository, mockk(relaxed = true), json, mockk(relaxed = true), timeUtil,
            GetGasPriceInfoUseCaseImpl(repository, timeUtil, logger, GasPriceUtilImpl(), context),
            mockk(relaxed = true), mockk(relaxed = true), configuration, WarehouseUtilImpl(json, logger), mockk(relaxed = true), context
        )
        val toolsUserCase = mockk<WarehouseToolsUserCase>(relaxed = true).also {
            coEvery { it.getWarehouseSelectionEvents() } returns MutableSharedFlow()
        }
        val membershipService = mockk<SharedMembershipService>(relaxed = true).also {
            every { it.membershipStatus } returns MutableStateFlow(MembershipStatus.INVALID)
        }
        val dataStore = mockk<com.eldalix.app.storage.datastore.DataStorePrefManager>(relaxed = true).also {
            coEvery { it.getBDWarehouse() } returns -1
            coEvery { it.getCBDWarehouse() } returns -1
        }
        return WarehouseToolsViewModel(
            mockk(relaxed = true), warehouseSelection, mockk(relaxed = true), store, logger, mockk(relaxed = true),
            toolsUserCase, mockk(relaxed = true), dataStore, mockk(relaxed = true), mockk(relaxed = true), configuration,
            mockk(relaxed = true), mockk(relaxed = true), membershipService, mockk(relaxed = true), Dispatchers.IO
        )
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theWarehouseGasPricesShowOnTheToolsCard() {
        val viewModel = toolsViewModel()
        shadowOf(Looper.getMainLooper()).idle() // the view model's store observer is registered
        // The member's home warehouse reaches the tools screen through the store, as the app sets it.
        store.dispatch(WarehouseAndDeliveryAction.WAREHOUSE("Issaquah", 115, "WA", "US", false))

        viewModel.getWarehouseTabScreenInformation()
        // The repository reads the network on Dispatchers.IO; the answer comes back to the main looper.
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiStateWarehouseTab.value.gasPriceModel.fuelPrices.regular != null) break
            Thread.sleep(10)
        }

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            val state by viewModel.uiStateWarehouseTab.collectAsState()
            DrawWarehouseCard(state, viewModel, {}, {}, {}, {}, showSearchInventory = false)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val descriptions = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        val gallon = activity.getString(R.string.a_gallon)
        assertTrue(descriptions.toString(), descriptions.contains("\$3.99 $gallon ${activity.getString(R.string.Gas_Price_Gas_Regular)}"))
        assertTrue(descriptions.toString(), descriptions.contains("\$4.59 $gallon ${activity.getString(R.string.Gas_Price_Gas_Premium)}"))
    }
}
