package com.eldalix.app.android.ui.search

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.productlisting.ProductListingFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.awaitTheStartsConfigRefresh
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView
import com.eldalix.app.android.windowTop
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The search screen's matching products: a travel tile of the type-ahead answer (SearchActivity.handleResponse keeps
 * it among the products) opens its travel page when tapped, returned to the caller as a travel result with the
 * page's tracking parameters; typing shows the type-ahead service's suggestions.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class MatchingProductTravelTileTest {

    private var server: HttpServer? = null

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSourceNorServer() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        server?.stop(0)
    }

    @Test
    fun aTravelTileOpensItsTravelPage() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java, Intent().putExtra("search_key", "")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val travelPage = "http://localhost:8080/travel/alaska-cruises.html"
        val tile = Gson().fromJson(
            """{"type":"Product","label":"cruise","travel_description":"Alaska Cruises","travel_pageURL":"$travelPage"}""",
            AutoSuggestedView::class.java,
        )
        // typed into the search field: the type-ahead search starts after its debounce
        activity.findViewById<SearchView>(R.id.toolbar_search_view)!!.setQuery("cruise", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the type-ahead service's answer, as its response listener hands it on
        SearchActivity::class.java.getDeclaredMethod("handleResponse", List::class.java, Integer::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(activity, listOf(tile), 1, "cruise")

        val products = activity.findViewById<RecyclerView>(R.id.rvMatchingProducts)!!
        val row = bound(products) as MatchingProductsRowAdapter.ViewHolder
        bound(row.binding.rowMatchingProductsRecyclerView).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val result = shadowOf(activity).resultIntent
        val resultCode = shadowOf(activity).resultCode
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, resultCode)
        assertTrue(result.getBooleanExtra("is_travel", false))
        val url = result.getStringExtra("url").orEmpty()
        assertTrue(url, url.startsWith("$travelPage?data-bi-placement=Costco_Travel_PLP"))
    }

    /**
     * A type-ahead answer with a product but no product total shows the products row without its adapter; a
     * configuration change that the screen takes in place (onConfigurationChanged, e.g. a window resize) then lays
     * the row out again, and the screen stays open.
     */
    @Test
    fun aConfigurationChangeWithProductsButNoTotalKeepsTheScreenOpen() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java, Intent().putExtra("search_key", "")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val product = Gson().fromJson("""{"type":"Product","label":"tv","baseUrl":"/tv.html"}""", AutoSuggestedView::class.java)
        // typed into the search field: the type-ahead search starts after its debounce
        activity.findViewById<SearchView>(R.id.toolbar_search_view)!!.setQuery("tv", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        SearchActivity::class.java.getDeclaredMethod("handleResponse", List::class.java, Integer::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(activity, listOf(product), null, "tv")
        shadowOf(Looper.getMainLooper()).idle()

        activity.onConfigurationChanged(Configuration(activity.resources.configuration))
        activity.findViewById<RecyclerView>(R.id.rvMatchingProducts)!!.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()

        val finishing = activity.isFinishing
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(finishing)
    }

    /**
     * Typing asks the type-ahead service (the app config's lucidworksTypeAheadSearch, at this machine) after the
     * debounce; its answer's suggestion shows under Suggested Searches.
     */
    @Test
    fun typingShowsTheTypeAheadServicesSuggestion() {
        server = HttpServer.create(InetSocketAddress(8080), 0).apply {
            createContext("/") { exchange ->
                val typeAhead = exchange.requestURI.path == "/api/typeahead"
                val body = if (!typeAhead) "{}" else """{"response":{"numProducts":0,"docs":[{"type":"PopularSearch","term":"tv stand"}]}}"""
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(if (typeAhead) 200 else 404, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("config_ecom_urls" to """[{"key":"lucidworksTypeAheadSearch","url":"http://localhost:8080/api/typeahead","active":true,"clientId":"app"}]""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // the search screen as the started app's Explore tab opens it, once the start has read the config
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        awaitTheStartsConfigRefresh(main.get())
        main.get().supportFragmentManager.findFragmentByTag("MainWebViewFragment")!!.requireView().findViewById<View>(R.id.search_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        activity.findViewById<SearchView>(R.id.toolbar_search_view)!!.setQuery("tv", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the service answers on Volley's threads; the answer is handed on through the main looper
        val suggestions = activity.findViewById<RecyclerView>(R.id.rvSearchSuggestions)!!
        val end = System.currentTimeMillis() + 15_000
        while ((suggestions.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val shown = activity.findViewById<View>(R.id.llSuggestions)!!.visibility
        val text = suggestions.adapter?.let { bound(suggestions).itemView.findViewById<TextView>(R.id.tvSuggestion)!!.text.toString() }
        // the next frame lays the suggestions out: below the search bar, across the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val bar = activity.findViewById<View>(R.id.search_appbar)!!
        val place = "suggestions at ${windowTop(suggestions)}, ${suggestions.width} wide; bar to ${windowTop(bar) + bar.height}, ${bar.width} wide"
        val placed = bar.height > 0 && windowTop(suggestions) >= windowTop(bar) + bar.height && suggestions.width == bar.width
        controller.pause().stop().destroy()
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, shown)
        assertEquals("tv stand", text)
        assertTrue(place, placed)
    }

    /**
     * The keyboard's search action on the search screen that the Explore tab opened returns the search to the Explore
     * tab's launcher, which hands it to the search interface (MainWebViewFragment.handleSearchActivityResult): the
     * started app opens the GRS list (the config server's grs_enabled), which shows the search service's product.
     */
    @Test
    fun submittingASearchShowsTheSearchServicesProductInTheList() {
        var asked: String? = null
        server = HttpServer.create(InetSocketAddress(8080), 0).apply {
            createContext("/") { exchange ->
                val search = exchange.requestMethod == "POST" && exchange.requestURI.path == "/grs/search"
                if (search) asked = exchange.requestBody.reader().readText()
                val body = if (!search) "{}" else
                    """{"searchResult":{"totalSize":1,"results":[{"id":"100","matchingVariantCount":1,
                        "product":{"id":"100","title":"TV","name":"TV"}}]}}"""
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(if (search) 200 else 404, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf(
                "config_ecom_urls" to """[{"key":"catalogSearch","url":"http://localhost:8080/CatalogSearch?keyword=","active":true}]""",
                "grs_enabled" to true,
                "grs_config" to """{"productSearch":{"api_url":"http://localhost:8080/","api_path":"grs/search"}}""",
            )
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        awaitTheStartsConfigRefresh(main.get())
        main.get().supportFragmentManager.findFragmentByTag("MainWebViewFragment")!!.requireView().findViewById<View>(R.id.search_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(main.get()).nextStartedActivity
        val controller = Robolectric.buildActivity(SearchActivity::class.java, opened).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        activity.findViewById<SearchView>(R.id.toolbar_search_view)!!.setQuery("tv", false)
        activity.findViewById<SearchView>(R.id.toolbar_search_view)!!.findViewById<EditText>(R.id.search_src_text)!!
            .onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        val resultCode = shadowOf(activity).resultCode
        val result = shadowOf(activity).resultIntent
        controller.pause().stop().destroy()
        shadowOf(main.get()).receiveResult(opened, resultCode, result)
        settle(main.get().supportFragmentManager)
        val list = all(main.get().supportFragmentManager).filterIsInstance<ProductListingFragment>().singleOrNull()
            ?: run { main.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idle(); fail("the search opened no list"); return }
        // the list's loading state draws frames without end (PlpSearchResultsTest): it draws nothing while the test waits
        list.requireView().findViewById<ComposeView>(R.id.native_search_container)!!.setContent {}
        val screen = ViewModelProvider(list)[ProductListingViewModel::class.java].searchScreenFlow
        val end = System.currentTimeMillis() + 15_000
        while (screen.value !is ProductListingViewModel.UiState.Ready && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val state = screen.value
        list.parentFragmentManager.beginTransaction().remove(list).commitNow()
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(asked.orEmpty(), asked.orEmpty().contains("\"query\":\"tv\""))
        assertTrue(state.toString(), state is ProductListingViewModel.UiState.Ready)
        val items = (state as ProductListingViewModel.UiState.Ready).searchScreenComponentModel.searchItemsContainerComponent?.searchItems
        assertEquals(listOf("TV"), items?.filterIsInstance<SearchItemComponentModel>()?.map { it.productName })
    }

    /**
     * With the WMHMDA and catalog search flags on and native search off, a submitted search in the US first asks the catalog
     * search service (the app config's lucidworksCatalogSearch) for as many rows as that entry sets, 24 when unset.
     */
    @Test
    fun aSubmittedSearchAsksTheCatalogSearchForItsRows() {
        var asked: String? = null
        server = HttpServer.create(InetSocketAddress(0), 0).apply {
            createContext("/") { exchange ->
                if (exchange.requestURI.path == "/api/catalog") asked = exchange.requestURI.rawQuery
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            start()
        }
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf(
                "config_ecom_urls" to """[{"key":"lucidworksCatalogSearch","url":"http://localhost:${server!!.address.port}/api/catalog","active":true}]""",
                "ff_WMHMDA_enabled" to true,
                "ff_WMHMDA_CatalogSearch_Enabled" to true,
                "search_enabled" to false,
            )
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        awaitTheStartsConfigRefresh(main.get())
        val controller = Robolectric.buildActivity(SearchActivity::class.java, Intent().putExtra("search_key", "")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val search = controller.get().findViewById<SearchView>(R.id.toolbar_search_view)!!
        search.setQuery("tv", false)
        search.findViewById<EditText>(R.id.search_src_text)!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val end = System.currentTimeMillis() + 15_000
        while (asked == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        controller.pause().stop().destroy()
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(asked.orEmpty(), asked.orEmpty().contains("&rows=24&"))
    }

    private fun settle(manager: FragmentManager) {
        manager.executePendingTransactions()
        manager.fragments.forEach { settle(it.childFragmentManager) }
    }

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Suppress("UNCHECKED_CAST")
    private fun bound(list: RecyclerView): RecyclerView.ViewHolder {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
    }
}
