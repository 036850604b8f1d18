package com.eldalix.app.android.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The search screen's matching products: a travel tile of the type-ahead answer (SearchActivity.handleResponse keeps
 * it among the products) opens its travel page when tapped, returned to the caller as a travel result with the
 * page's tracking parameters.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class MatchingProductTravelTileTest {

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

    @Suppress("UNCHECKED_CAST")
    private fun bound(list: RecyclerView): RecyclerView.ViewHolder {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
    }
}
