package com.eldalix.app.android.ui.saving.shoppinglist

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.data.moremenu.model.MoreMenuItem
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.menu.moremenu.MoreMenuViewModel
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuSection
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Menu tab's "lists" entry (a native menu item, feature "lists") opens the shopping lists (LandingListFragment)
 * in the menu's child container, through MoreMenuFragment's item listener and MoreMenuFeatureNavigationUtil.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class MoreMenuListsEntryTest {

    @Test
    fun theMenusListsEntryShowsTheShoppingLists() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_menu)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("MoreMenuFragment")!!

        // the menu's sections, as its view model publishes them (no writer in the tree fills moreMenuList yet)
        val lists = MoreMenuItem("Lists", "", "", "lists", true, true, "", "Lists")
        ViewModelProvider(menu)[MoreMenuViewModel::class.java].moreMenuList.value =
            listOf(UiMoreMenuSection(UiMoreMenuType.MENU_SECTION, "Tools", listOf(lists)))
        shadowOf(Looper.getMainLooper()).idle()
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
