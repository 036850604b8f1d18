package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Warehouse tab (warehouse_locator_enabled) opens on its tools screen (warehouse_ioh_enabled); with compose
 * navigation on (account_optimization's composeNavigation) the tools' Lists button shows the shopping lists in the
 * tab's NavHost (LandingListScreen), whose online-lists row opens its page there (WebViewDestination,
 * ComposeWebViewScreen). A chosen warehouse's tools card offers the bakery order buttons, which open the order forms there.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class WarehouseListsWebPageTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theToolsListsOnlineRowOpensItsWebPage() {
        val page = "http://localhost:8080/online-lists.html"
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf(
                "warehouse_locator_enabled" to "true",
                "warehouse_ioh_enabled" to "true",
                "account_optimization" to """{"composeNavigation":true}""",
                "config_ecom_urls" to """[{"key":"onlineShoppingListUrl","url":"$page"}]""",
            )
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_warehouse)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        // MainActivity adds the tab's screen when it is next resumed on the Warehouse tab (launchWarehouseLocatorFragment)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val warehouse = activity.supportFragmentManager.findFragmentByTag("WarehouseLocatorFragment")!!

        // the tools' Lists button, then the lists' online row, as taps reach them (their clickables' actions)
        click(warehouse.requireView()) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "Lists" }
        click(warehouse.requireView()) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Online Shopping Lists" } == true }

        val webView = views(warehouse.requireView()).filterIsInstance<WebView>().single()
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A member chooses a warehouse (the selector sheet's choice, updateFavoriteWarehouse): the tools card loads it from
     * the sales-locations server, the bakery order buttons of warehouse_order_config show for it, and the cookie
     * button opens the cookie order form in the tab's NavHost.
     */
    @Test
    fun aChosenWarehousesCookieButtonOpensTheCookieOrderForm() {
        val server = HttpServer.create(InetSocketAddress(8080), 0).apply {
            createContext("/api/salesLocations/115.json") { exchange ->
                val body = """{"salesLocations":[{"salesLocationId":115,"name":"Issaquah","address":{"line1":"1801 10th Ave NW",
                    "city":"Issaquah","territory":"WA","postalCode":"98027","countryName":"US"},"services":[],"hours":[]}]}""".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            FirebaseRemoteConfig.getInstance().setFetchSource {
                mapOf(
                    "warehouse_locator_enabled" to "true",
                    "warehouse_ioh_enabled" to "true",
                    "config_ecom_urls" to """[{"key":"warehouseSaleLocationsAPI","url":"http://localhost:8080/api/salesLocations"}]""",
                    "warehouse_order_config" to """{"title":"Bakery Orders","warehouse_order_list":[{"button_title":"Cookie Trays","code":"cookie","enabled":true}]}""",
                    "warehouse_order_location" to """{"cookie":{"enableAll":true}}""",
                )
            }
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            // a signed-in member with a current card, as sign-in leaves the app's shared membership
            val selector = ViewModelProvider(activity)[WarehouseDeliveryCodeSelectionViewModel::class.java]
            runWhileLooping { selector.dataStorePrefManager.setLoggedIn(true) }
            val membership = WarehouseToolsViewModel::class.java.getDeclaredField("sharedMembershipService").apply { isAccessible = true }
                .get(ViewModelProvider(activity)[WarehouseToolsViewModel::class.java]) as SharedMembershipService
            runWhileLooping { membership.updateMembershipData(SharedMembershipData(memberCardNumber = "111122223333",
                firstName = "Jane", email = "jane@example.com", expirationDate = "2031-05-31")) }
            assertTrue(activity.findViewById<View>(R.id.bottom_nav_warehouse)!!.performClick())
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
            val warehouse = activity.supportFragmentManager.findFragmentByTag("WarehouseLocatorFragment")!!

            selector.updateFavoriteWarehouse(115, "Issaquah", "WA", "US", false)
            val cookies: (SemanticsNode) -> Boolean = { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Cookie Trays" } == true }
            val end = System.currentTimeMillis() + 20_000
            while (nodes(warehouse.requireView()).none(cookies) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            click(warehouse.requireView(), cookies)

            val form = activity.getString(R.string.order_variety_cookie_trays)
            assertTrue(nodes(warehouse.requireView()).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == form } == true })
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            server.stop(0)
        }
    }

    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun click(root: View, match: (SemanticsNode) -> Boolean) {
        // a phone-sized layout pass, in which the lazy lists compose their rows
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val all = views(root).filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val node = all.firstOrNull { SemanticsActions.OnClick in it.config && match(it) } ?: throw AssertionError(all.map {
            "${it.config.getOrNull(SemanticsProperties.Text)}/${it.config.getOrNull(SemanticsProperties.ContentDescription)}" }.toString())
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // the (paused) main looper's clock moves on past the route's transition: the new route is composed and laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
