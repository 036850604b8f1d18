package com.eldalix.app.android.nativecategorylanding

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.productlisting.ProductListingFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.windowTop
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A category page (ClpFragment, opened by MainActivity.loadCategoryLandingFragment): a link of the page that names a
 * product search (its map's keyword, IsNavigation, filter, sort and htmlpath, as the page's helper hands them to
 * navigateToNativeSearch) opens the product list with that filter, sort and category path. The list is the GRS one
 * (ProductListingFragment): with GRS off it is PlpFragment.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class ClpFilteredLinkTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun aFilteredLinkOpensTheProductListWithItsFilter() {
        // the product list of the GRS search (ProductListingFragment), as the config server turns it on
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("grs_enabled" to true) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        (activity as NativeSearchNavigationHelper).loadCategoryLandingFragment(
            "http://localhost:8080/tvs.html", "TVs", false, false, emptyMap(), false, true, listOf("Electronics", "TVs"),
            emptyMap(), false, NavigationSource.OTHER,
        )
        shadowOf(Looper.getMainLooper()).idle()
        val clp = all(activity.supportFragmentManager).filterIsInstance<ClpFragment>().single()
        // a layout pass: the page's nav header, the warehouse selector under it, the page's content under both
        val window = activity.window.decorView
        window.measure(View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(window.height, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, window.width, window.height)
        val (header, selector, content) = listOf(R.id.nav_header, R.id.warehouse_selector_container, R.id.native_category_landing_page_container)
            .map { clp.requireView().findViewById<View>(it)!! }
        val place = listOf(header, selector, content).joinToString { "${windowTop(it)}+${it.height} ${it.width} wide" }
        val placed = windowTop(selector) >= windowTop(header) + header.height && windowTop(content) >= windowTop(selector) + selector.height &&
            content.width == clp.requireView().width && content.height > 0

        (clp.categoryLandingHelper as NativeCategoryLandingHelperImpl).navigateToNativeSearch(
            "tv", true, "brand:Samsung", "price|desc", "/tvs.html", false, null, null, NavigationSource.OTHER,
        )
        // the list opens with its transaction; it leaves before a layout pass measures its loading state, whose star
        // (ic_star_loading, a vector) RatingBarLoadingState reads with ImageBitmap.imageResource, which takes bitmaps only
        settle(activity.supportFragmentManager)
        val list = all(activity.supportFragmentManager).last { it is ProductListingFragment }
        val args = list.requireArguments()
        list.parentFragmentManager.beginTransaction().remove(list).commitNow()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(place, placed)
        assertEquals("brand:Samsung", args.getString(ProductListingFragment.CROSS_LINK_FILTER_QUERY))
        assertEquals("price|desc", args.getString(ProductListingFragment.CROSS_LINK_SORT_QUERY))
        assertEquals("/tvs.html", args.getString(ProductListingFragment.CROSS_LINK_NAV_KEY))
    }

    private fun settle(manager: FragmentManager) {
        manager.executePendingTransactions()
        manager.fragments.forEach { settle(it.childFragmentManager) }
    }

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
