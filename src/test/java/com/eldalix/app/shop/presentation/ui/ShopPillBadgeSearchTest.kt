package com.eldalix.app.shop.presentation.ui

import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.productlisting.ProductListingFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The started app's Shop page (ShopFragment, as MainActivity.launchDeptList adds it): a tap on a product's pill badge
 * (OnPillBadgeClickEvent, handled by ShopMegaMenuClickEventHandlerImpl) opens the search results for its label, the
 * GRS product list (ProductListingFragment) as the config server turns it on.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class ShopPillBadgeSearchTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun aPillBadgeOpensTheSearchResultsForItsLabel() {
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("grs_enabled" to true) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        // the pages open with their transactions; the Shop page's loading animation asks for frames without end, so
        // the main looper runs again only once the pages have left
        activity.launchDeptList()
        settle(activity.supportFragmentManager)
        val shop = all(activity.supportFragmentManager).filterIsInstance<ShopFragment>().single()

        shop.viewModel.onUiClickEventState.value = OnPillBadgeClickEvent("kirkland-signature")
        settle(activity.supportFragmentManager)

        val list = all(activity.supportFragmentManager).last { it is ProductListingFragment }
        val args = list.requireArguments()
        listOf(list, shop).forEach { it.parentFragmentManager.beginTransaction().remove(it).commitNow() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("kirkland-signature", args.getString(ProductListingFragment.SEARCH_KEY))
    }

    /** One Back on the Shop page is passed on once: a second pass would go on to close the app behind the page. */
    @Test
    fun oneBackOnTheShopPageIsPassedOnOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        activity.launchDeptList()
        settle(activity.supportFragmentManager)
        var backs = 0
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { backs++ }
        })

        activity.onBackPressed()

        val shop = all(activity.supportFragmentManager).filterIsInstance<ShopFragment>().single()
        shop.parentFragmentManager.beginTransaction().remove(shop).commitNow()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, backs)
    }

    private fun settle(manager: FragmentManager) {
        manager.executePendingTransactions()
        manager.fragments.forEach { settle(it.childFragmentManager) }
    }

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
