package com.eldalix.app.android.categorylanding

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.productlisting.ProductListingFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.common.inbox.NavigationSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The GRS category page (CategoryLandingFragment, as MainActivity.loadCategoryLandingFragment opens it with GRS and
 * its category pages on): its taps reach MainActivity through CategoryLandingNavigation. A pill badge (the click
 * handler's onNavigateToPlp) opens the product list searching its label; a link to another category page with a
 * filter (onHandleRedirectState) opens that page as a cross-link search with the filter.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class CategoryLandingLinksTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun aPillBadgeOpensTheProductListForItsLabel() {
        val (controller, clp) = openCategoryPage()
        val manager = controller.get().supportFragmentManager

        clp.onNavigateToPlp("kirkland-signature", false, null, null, null, false, null)
        settle(manager)

        val list = all(manager).last { it is ProductListingFragment }
        val args = list.requireArguments()
        close(controller, list, clp)
        assertEquals("kirkland-signature", args.getString(ProductListingFragment.SEARCH_KEY))
    }

    @Test
    fun aFilteredCategoryLinkOpensThatPageWithItsFilter() {
        val (controller, clp) = openCategoryPage()
        val manager = controller.get().supportFragmentManager

        clp.onHandleRedirectState("https://www.store.example/tvs.html?Brand_attr=Sony", "", null, false)
        settle(manager)

        val page = all(manager).filterIsInstance<CategoryLandingFragment>().last()
        val args = page.requireArguments()
        close(controller, page, clp)
        assertEquals(true, args.getBoolean(CategoryLandingFragment.IS_CROSSLINK_SEARCH))
        assertEquals("{\"Brand_attr\":\"Sony\"}", args.getString(CategoryLandingFragment.FILTERS_MAP))
    }

    private fun openCategoryPage(): Pair<ActivityController<MainActivity>, CategoryLandingFragment> {
        // GRS with its category pages, as the config server turns them on
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("grs_enabled" to true, "grs_clp_enabled" to true, "search_clp_enabled" to true)
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        activity.loadCategoryLandingFragment(
            "appliances", "Appliances", false, false, emptyMap(), false, true, emptyList(), emptyMap(), false,
            NavigationSource.OTHER,
        )
        // the pages open with their transactions; their loading states ask for frames, so the main looper runs again
        // only once the pages have left
        settle(activity.supportFragmentManager)
        return controller to all(activity.supportFragmentManager).filterIsInstance<CategoryLandingFragment>().single()
    }

    private fun close(controller: ActivityController<MainActivity>, vararg pages: Fragment) {
        pages.forEach { it.parentFragmentManager.beginTransaction().remove(it).commitNow() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settle(manager: FragmentManager) {
        manager.executePendingTransactions()
        manager.fragments.forEach { settle(it.childFragmentManager) }
    }

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
