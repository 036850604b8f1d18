package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowGeocoder
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Locale
import com.eldalix.app.warehouse.R as WarehouseR

/**
 * The Warehouse tab's locator (warehouse_locator_enabled, no tools screen) has the search bar over the map
 * (WarehouseLocatorScreen's WareHouseSearchView): typing an address leaves the map for the search's outcome, and
 * the filter button opens the filter sheet.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class WarehouseLocatorSearchBarTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var warehouse: View

    @Before
    fun openTheWarehouseTab() {
        // the warehouse search asks the sales-locations server that config_ecom_urls names
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf(
                "warehouse_locator_enabled" to "true",
                "config_ecom_urls" to """[{"key":"warehouseSaleLocationsAPI","url":"http://localhost:8080/SalesLocations"}]""",
            )
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_warehouse)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        // MainActivity adds the tab's screen when it is next resumed on the Warehouse tab (launchWarehouseLocatorFragment)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        warehouse = activity.supportFragmentManager.findFragmentByTag("WarehouseLocatorFragment")!!.requireView()
    }

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typingAnAddressShowsTheSearchOutcomeInsteadOfTheMap() {
        val field = node { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Issaquah"))
        settle()

        // the geocoder here knows no address: the search's not-found line names the typed text
        assertTrue(nodes().any { it.texts().any { t -> t.endsWith("\"Issaquah\".") } })
    }

    /**
     * A chosen suggestion (the device's geocoder knows Portland) asks the sales-locations server for the warehouses
     * near it (getSearchResultList), and the search's outcome lists them by name.
     */
    @Test
    fun aChosenAddressListsTheWarehousesNearIt() {
        val server = HttpServer.create(InetSocketAddress(8080), 0).apply {
            createContext("/SalesLocations.json") { exchange ->
                val warehouses = listOf("Portland", "Issaquah", "Denver").mapIndexed { id, city ->
                    """{"salesLocationId":${id + 1},"name":"$city","timeZone":"America/Los_Angeles","address":{"line1":"1 Main St",
                    "city":"$city","territory":"WA","postalCode":"98027","countryName":"US","latitude":45.5,"longitude":-122.6},
                    "subType":{"code":"WH","name":"Warehouse"},"services":[],"hours":[],"holidays":[]}"""
                }
                val body = """{"salesLocations":[${warehouses.joinToString(",")}]}""".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val model = ViewModelProvider(controller.get().supportFragmentManager.findFragmentByTag("WarehouseLocatorFragment")!!)[WarehouseMapViewModel::class.java]
            val geocoder = WarehouseMapViewModel::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(model) as Geocoder
            Shadow.extract<ShadowGeocoder>(geocoder).setFromLocation(listOf(Address(Locale.US).apply {
                locality = "Portland"; adminArea = "OR"; countryCode = "US"; latitude = 45.515; longitude = -122.678
            }))
            val field = node { SemanticsActions.SetText in it.config }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Portland"))
            settle()
            node { SemanticsActions.OnClick in it.config && it.texts().any { t -> t.contains("Portland") } }
                .config[SemanticsActions.OnClick].action!!.invoke()

            // the server answers on its own thread
            val names = listOf("Portland", "Issaquah", "Denver")
            val end = System.currentTimeMillis() + 20_000
            while (!nodes().flatMap { it.texts() }.containsAll(names) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            assertTrue(nodes().map { it.texts() }.toString(), nodes().flatMap { it.texts() }.containsAll(names))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theFilterButtonShowsTheFilterSheet() {
        val title = warehouse.context.getString(WarehouseR.string.WarehouseFilter_Result)
        val filter = warehouse.context.getString(WarehouseR.string.ActionBar_Filter)
        node { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == filter }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        assertTrue(nodes().any { it.texts().contains(title) })
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode =
        nodes().firstOrNull(match) ?: throw AssertionError(nodes().map { "${it.texts()}/${it.config.getOrNull(SemanticsProperties.ContentDescription)}" }.toString())

    private fun nodes(): List<SemanticsNode> {
        // a phone-sized layout pass
        warehouse.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        warehouse.layout(0, 0, 1080, 1920)
        // (no frame is drawn here: the composition's own layout pass, as a drawn frame would run it)
        return views(warehouse).filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /** The (paused) main looper's clock moves on past the change's recomposition and the sheet's animation. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
