package com.eldalix.app.android.nativesearch

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.productlisting.ProductListingFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.windowTop
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The started app: a search link with an attribute filter (a cross link; MainActivity opens the product list
 * PlpFragment for it, GRS or not) draws the list, NativeSearchHelper's content, which reads the search's filter
 * state (NativeSearchViewModel.searchFilterComponentModelFlow), and starts its search with the link's filter.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class PlpSearchResultsTest {

    private var server: HttpServer? = null

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSourceNorServer() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        server?.stop(0)
    }

    @Test
    fun aFilteredSearchLinkDrawsTheProductListWithItsFilter() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        val list = openSearchLink(activity)
        val drawn = list.requireView().findViewById<ComposeView>(R.id.native_search_container)!!.hasComposition
        val filter = ViewModelProvider(list)[NativeSearchViewModel::class.java].filterComponentModelState.value
        // a layout pass in place of the next frame's: the nav header, the warehouse selector under it, the list under both
        val window = activity.window.decorView
        window.measure(View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(window.height, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, window.width, window.height)
        val (header, selector, content) = listOf(R.id.nav_header, R.id.warehouse_selector_container, R.id.native_search_container)
            .map { list.requireView().findViewById<View>(it)!! }
        val place = listOf(header, selector, content).joinToString { "${windowTop(it)}+${it.height} ${it.width} wide" }
        val placed = windowTop(selector) >= windowTop(header) + header.height && windowTop(content) >= windowTop(selector) + selector.height &&
            content.width == list.requireView().width && content.height > 0
        list.parentFragmentManager.beginTransaction().remove(list).commitNow()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawn)
        assertTrue(place, placed)
        assertEquals(listOf("Samsung"), filter?.filterGroupComponentModel?.flatMap { it.filterItemComponentModel.orEmpty() }?.map { it.label })
    }

    /**
     * The search service (the app config's catalog search address, this machine) answers one product: the use case's
     * result reaches the list's screen state (NativeSearchViewModel.searchScreenFlow, which NativeSearchHelper draws),
     * the list draws its card (name and price), and a tap on the name opens the product's page.
     */
    @Test
    fun theSearchServicesProductReachesTheList() {
        server = HttpServer.create(InetSocketAddress(8080), 0).apply {
            createContext("/") { exchange ->
                val search = exchange.requestURI.path == "/api/search"
                val body = if (!search) "{}" else
                    """{"fusion":{"fusionQueryId":"q1"},"response":{"docs":[{"item_number":"100","group_id":"100","name":"TV",
                        "item_product_name":"TV","hasSingleSku":true,"minSalePrice":499.99}],"numFound":1,
                        "start":0,"numFoundExact":true},"responseHeader":{"zkConnected":true,"QTime":1,"totalTime":2,"status":0}}"""
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(if (search) 200 else 404, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("config_ecom_urls" to """[{"key":"lucidworksCatalogSearch","url":"http://localhost:8080/api/search","clientId":"app"}]""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        val list = openSearchLink(activity)
        val screen = ViewModelProvider(list)[NativeSearchViewModel::class.java].searchScreenFlow
        // the search is answered on IO and mapped on the main looper, while the list's loading state shimmers
        awaitOnMain { screen.value is NativeSearchViewModel.UiState.Ready }
        val state = screen.value
        val opened = drawnCardOpensItsPage(activity)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(state.toString(), state is NativeSearchViewModel.UiState.Ready)
        // the list draws searchItemComponentList: the server's one product
        assertEquals(1, (state as NativeSearchViewModel.UiState.Ready).searchScreenComponentModel.searchItemComponentList?.size)
        assertEquals("TV \$499.99 -> product 100", opened)
    }

    /**
     * With GRS on (the config server's grs_enabled, its grs_config naming the product search at this machine), a search
     * opens the GRS list (ProductListingFragment): the search service's one product reaches the list's screen state
     * (ProductListingViewModel.searchScreenFlow, which ProductListingHelper draws).
     */
    @Test
    fun theGrsSearchServicesProductReachesTheGrsList() {
        var asked: String? = null
        server = HttpServer.create(InetSocketAddress(8080), 0).apply {
            createContext("/") { exchange ->
                val search = exchange.requestMethod == "POST" && exchange.requestURI.path == "/grs/search"
                if (search) asked = exchange.requestBody.reader().readText()
                val body = if (!search) "{}" else
                    """{"searchResult":{"totalSize":1,"results":[{"id":"100","matchingVariantCount":1,
                        "product":{"id":"100","title":"TV","name":"TV"}}]},
                        "inventoryResponse":[{"productId":"100","deliveryPrice":{"minPrice":499.99,"maxPrice":499.99}}]}"""
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(if (search) 200 else 404, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf(
                "grs_enabled" to true,
                "grs_config" to """{"productSearch":{"api_url":"http://localhost:8080/","api_path":"grs/search"}}""",
            )
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        activity.loadProductListingFragment(
            "tv", true, true, false, null, null, null, null, false, null, null, null, false, null, null,
            NavigationSource.OTHER, false, null,
        )
        settle(activity.supportFragmentManager)
        val list = all(activity.supportFragmentManager).filterIsInstance<ProductListingFragment>().single()
        val screen = ViewModelProvider(list)[ProductListingViewModel::class.java].searchScreenFlow
        awaitOnMain { screen.value is ProductListingViewModel.UiState.Ready }
        val state = screen.value
        val opened = drawnCardOpensItsPage(activity)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // the search's request body (GrsSearchRequest, sent through Gson) carries the term
        assertTrue(asked.toString(), asked.orEmpty().contains("\"query\":\"tv\""))
        assertTrue(state.toString(), state is ProductListingViewModel.UiState.Ready)
        val items = (state as ProductListingViewModel.UiState.Ready).searchScreenComponentModel.searchItemsContainerComponent?.searchItems
        assertEquals(listOf("TV"), items?.filterIsInstance<SearchItemComponentModel>()?.map { it.productName })
        assertEquals("TV \$499.99 -> product 100", opened)
    }

    /**
     * Waits for the list to draw the product's card (its name "TV" and its price), taps the name and waits for the
     * product's page (the native product page, or the web page when native pages are off); says what it saw.
     */
    private fun drawnCardOpensItsPage(activity: MainActivity): String {
        fun nodes(): List<SemanticsNode> = roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // the card's title reads as its description (ProductTitle sets it in place of the text's own)
        fun name() = nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("TV") }
        awaitOnMain { name() != null }
        val price = nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.firstOrNull { it.endsWith("\$499.99") }
        val title = name() ?: return "no card drawn"
        // a finger's tap on the title (its click is cleared from the semantics along with the text's own)
        val root = roots(activity.window.decorView).first { root -> root.semanticsOwner.getAllSemanticsNodes(true).any { it.id == title.id } }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            (root as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, title.boundsInRoot.center.x, title.boundsInRoot.center.y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        fun page() = all(activity.supportFragmentManager).flatMap { f -> f.arguments?.let { args -> args.keySet().map { "${args.get(it)}" } }.orEmpty() }
            .firstOrNull { it.contains(".product.100.html") }
        awaitOnMain { page() != null }
        return "TV ${price?.let { "\$499.99" }} -> ${page()?.let { "product 100" }}"
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openSearchLink(activity: MainActivity): PlpFragment {
        activity.loadProductListingFragment(
            "tv", true, true, true, "{!tag=check_1 ex=check_1 key=Brand_attr} Brand_attr=(\"Samsung\")", null, null,
            null, false, null, null, null, false, null, null, NavigationSource.OTHER, null,
        )
        // the list composes with its transaction; it leaves before the main looper runs a layout pass
        settle(activity.supportFragmentManager)
        return all(activity.supportFragmentManager).filterIsInstance<PlpFragment>().single()
    }

    /**
     * Waits up to 15 s for [done]. An unpaused Choreographer moves the clock on at each frame, so while an animation
     * asks for frames idle() never runs out of tasks: here it is paused, and each turn draws one frame at most.
     */
    private fun awaitOnMain(done: () -> Boolean) {
        ShadowChoreographer.setPaused(true)
        try {
            for (i in 0 until 300) {
                if (done()) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(50)
            }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    private fun settle(manager: FragmentManager) {
        manager.executePendingTransactions()
        manager.fragments.forEach { settle(it.childFragmentManager) }
    }

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
