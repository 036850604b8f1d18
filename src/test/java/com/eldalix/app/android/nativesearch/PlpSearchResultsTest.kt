package com.eldalix.app.android.nativesearch

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The started app: a search link with an attribute filter (a cross link; MainActivity opens the product list
 * PlpFragment for it, GRS or not) draws the list, NativeSearchHelper's content, which reads the search's filter
 * state (NativeSearchViewModel.searchFilterComponentModelFlow), and starts its search with the link's filter.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class PlpSearchResultsTest {

    @Test
    fun aFilteredSearchLinkDrawsTheProductListWithItsFilter() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        activity.loadProductListingFragment(
            "tv", true, true, true, "{!tag=check_1 ex=check_1 key=Brand_attr} Brand_attr=(\"Samsung\")", null, null,
            null, false, null, null, null, false, null, null, NavigationSource.OTHER, null,
        )
        // the list composes with its transaction; it leaves before the main looper runs a layout pass
        settle(activity.supportFragmentManager)
        val list = all(activity.supportFragmentManager).filterIsInstance<PlpFragment>().single()
        val drawn = list.requireView().findViewById<ComposeView>(R.id.native_search_container)!!.hasComposition
        val filter = ViewModelProvider(list)[NativeSearchViewModel::class.java].filterComponentModelState.value
        list.parentFragmentManager.beginTransaction().remove(list).commitNow()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawn)
        assertEquals(listOf("Samsung"), filter?.filterGroupComponentModel?.flatMap { it.filterItemComponentModel.orEmpty() }?.map { it.label })
    }

    private fun settle(manager: FragmentManager) {
        manager.executePendingTransactions()
        manager.fragments.forEach { settle(it.childFragmentManager) }
    }

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
