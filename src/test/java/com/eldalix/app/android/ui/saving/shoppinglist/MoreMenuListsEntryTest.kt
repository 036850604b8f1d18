package com.eldalix.app.android.ui.saving.shoppinglist

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Menu tab lists the remote config's more_menu_v2 sections (MoreMenuViewModel.loadMoreMenu); its "lists" entry
 * (a native menu item, feature "lists") opens the shopping lists (LandingListFragment) in the menu's child container,
 * through MoreMenuFragment's item listener and MoreMenuFeatureNavigationUtil.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class MoreMenuListsEntryTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun theMenusListsEntryShowsTheShoppingLists() {
        // the config server's menu, fetched and active before the Menu tab reads it
        val menuJson = """[{"type":"menu","title":"Tools","items":[
            {"title":"Lists","targetUrl":"/lists","feature":"lists","active":true,"useNative":true,"adaText":"Lists"}]}]"""
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("more_menu_v2" to menuJson) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_menu)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("MoreMenuFragment")!!

        // the section's row and its item's tile, made and bound by the menu's own adapters
        val sections = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val section = firstRow(sections)
        val items = section.itemView.findViewById<RecyclerView>(R.id.more_menu_recycler_view)!!
        val tile = firstRow(items)

        assertTrue(tile.itemView.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        val shown = menu.childFragmentManager.findFragmentByTag("child")
        assertTrue(shown is LandingListFragment && shown.isAdded)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun firstRow(list: RecyclerView): RecyclerView.ViewHolder {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
    }
}
