package com.eldalix.app.android.ui.search

import android.os.Looper
import android.view.View
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.awaitTheStartsConfigRefresh
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The started app's Explore tab (MainWebViewFragment): a tap on its toolbar's search bar goes through
 * LaunchUtilImpl.launchSearchActivity and starts SearchActivity through the fragment's result launcher.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class SearchBarStartsSearchTest {

    @Test
    fun theExploreTabsSearchBarStartsTheSearchScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        awaitTheStartsConfigRefresh(activity)
        val explore = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment")!!

        assertTrue(explore.requireView().findViewById<View>(R.id.search_view)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, started.component!!.className)
        assertTrue(started.hasExtra("search_key"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
