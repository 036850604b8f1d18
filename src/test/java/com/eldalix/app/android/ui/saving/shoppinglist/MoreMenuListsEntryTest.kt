package com.eldalix.app.android.ui.saving.shoppinglist

import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem_Table
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList_Table
import com.eldalix.app.android.ui.saving.shoppinglist.types.DismissibleEditView
import com.eldalix.app.android.windowTop
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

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
        // a stored list of four items: its row shows two and counts the other two
        val week = ShoppingList("Week").also { it.save() }
        listOf("Milk", "Eggs", "Bread", "Jam").forEach { name ->
            ShoppingListItem().also { it.setName(name); it.setShoppingListId(week.getId()); it.save() }
        }
        try {
            val (controller, menu) = openLists()
            awaitTransactions()

            val shown = menu.childFragmentManager.findFragmentByTag("child")
            assertTrue(shown is LandingListFragment && shown.isAdded)
            // the lists span the screen below the lists' app bar
            val screen = shown!!.requireView()
            val lists = screen.findViewById<View>(R.id.landing_list_view)!!
            val bar = screen.findViewById<View>(R.id.just_webview_toolbar)!!
            assertEquals(screen.width, lists.width)
            assertTrue(windowTop(lists) >= windowTop(bar) + bar.height)
            assertTrue(shownNames(lists as ListView, R.id.local_list_overflow).contains("+2 more"))
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            week.delete()
        }
    }

    /**
     * On the lists screen the add control names a new list, which is stored and opens ready for its first item;
     * the item typed there is stored in that list and shown in it.
     */
    @Test
    fun aListAddedOnTheListsScreenIsStoredAndTakesAnItem() {
        val (controller, menu) = openLists()
        val landing = menu.childFragmentManager.findFragmentByTag("child") as LandingListFragment
        try {
            val panel = landing.requireView().findViewById<View>(R.id.landing_add_or_edit_view)!!
            assertFalse(panel.isShown) // shown only once an add or an edit starts
            assertTrue(landing.requireView().findViewById<View>(R.id.landing_add_local_list_button)!!.performClick())
            shadowOf(Looper.getMainLooper()).idle()
            type(panel, "Party")
            awaitTransactions()

            val list = SQLite.select().from(ShoppingList::class.java).where(ShoppingList_Table.name.eq("Party")).querySingle()
            assertNotNull(list)
            val lists = landing.requireView().findViewById<ListView>(R.id.landing_list_view)!!
            assertTrue(shownNames(lists, R.id.local_list_name).contains("Party"))
            val opened = controller.get().supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
            type(opened.requireView().findViewById(R.id.shopping_list_add_or_edit_view)!!, "Milk")
            awaitTransactions()

            val items = SQLite.select().from(ShoppingListItem::class.java).where(ShoppingListItem_Table.shoppingListId.eq(list!!.getId())).queryList()
            assertEquals(listOf("Milk"), items.map { it.getName() })
            val rows = opened.requireView().findViewById<ListView>(R.id.fragment_shoppingList_swipeAndDragListView)!!
            assertEquals(listOf("Milk"), shownNames(rows, R.id.list_item_shopping_list_title))
            // the items span the screen below the list's app bar
            val bar = opened.requireView().findViewById<Toolbar>(R.id.toolbar)!!
            assertEquals(opened.requireView().width, rows.width)
            assertTrue(windowTop(rows) >= windowTop(bar) + bar.height)

            // the list's options menu: while an item is typed only the editor's done button, after it the list's own items
            opened.requireView().findViewById<View>(R.id.shopping_list_add_or_edit_view)!!.findViewById<EditText>(R.id.new_or_edit_input)!!.setText("Eggs")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(R.id.menu_shopping_list_button), shownItems(bar.menu))
            opened.handleBackPress()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(listOf(R.id.menu_discard_list, R.id.menu_rename_list, R.id.menu_share), shownItems(bar.menu))
        } finally {
            SQLite.select().from(ShoppingList::class.java).where(ShoppingList_Table.name.eq("Party")).queryList().forEach { it.delete() }
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A list renamed after its screen's view was rebuilt (detached and attached again) keeps the new name as its title. */
    @Test
    fun aListRenamedAfterItsViewIsRebuiltKeepsItsNewTitle() {
        val (controller, menu) = openLists()
        val landing = menu.childFragmentManager.findFragmentByTag("child") as LandingListFragment
        try {
            assertTrue(landing.requireView().findViewById<View>(R.id.landing_add_local_list_button)!!.performClick())
            shadowOf(Looper.getMainLooper()).idle()
            type(landing.requireView().findViewById(R.id.landing_add_or_edit_view)!!, "Party")
            awaitTransactions()
            val opened = controller.get().supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
            val fragments = opened.parentFragmentManager
            fragments.beginTransaction().detach(opened).commitNow()
            fragments.beginTransaction().attach(opened).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            opened.handleBackPress()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

            opened.onOptionsItemSelected(RoboMenuItem(R.id.menu_rename_list))
            shadowOf(Looper.getMainLooper()).idle()
            type(opened.requireView().findViewById(R.id.shopping_list_rename_list)!!, "Feast")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // a new item's editor shows the list's title
            assertTrue(opened.requireView().findViewById<View>(R.id.fragment_shopping_list_add_button)!!.performClick())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Feast", controller.get().supportActionBar!!.title.toString())
        } finally {
            listOf("Party", "Feast").forEach { name ->
                SQLite.select().from(ShoppingList::class.java).where(ShoppingList_Table.name.eq(name)).queryList().forEach { it.delete() }
            }
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** An add started with no model and confirmed with a name leaves the lists screen's lists as they were. */
    @Test
    fun anAddStartedWithoutAModelLeavesTheListsAsTheyWere() {
        val (controller, menu) = openLists()
        val landing = menu.childFragmentManager.findFragmentByTag("child") as LandingListFragment
        try {
            awaitTransactions()
            val lists = landing.requireView().findViewById<ListView>(R.id.landing_list_view)!!
            val shown = shownNames(lists, R.id.local_list_name)
            @Suppress("UNCHECKED_CAST")
            val panel = landing.requireView().findViewById<View>(R.id.landing_add_or_edit_view)
                as AddOrEditView<ShoppingList, *, *>
            panel.edit(null, DismissibleEditView.EditState.DONE_AND_DISMISS, null, "Add", "Name", "Next", null)
            shadowOf(Looper.getMainLooper()).idle()
            type(panel, "Picnic")
            awaitTransactions()

            assertEquals(shown, shownNames(lists, R.id.local_list_name))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The menu's lists entry as the config server's menu offers it, tapped on the started app's Menu tab. */
    private fun openLists(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, androidx.fragment.app.Fragment> {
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
        return controller to menu
    }

    /** The names a list's rows show (its header and footer rows aside), as its adapter makes the rows. */
    private fun shownNames(rows: ListView, nameId: Int): List<String> = (0 until rows.adapter.count)
        .filter { rows.adapter.getItem(it) is ShoppingList || rows.adapter.getItem(it) is ShoppingListItem }
        .map { rows.adapter.getView(it, null, rows).findViewById<TextView>(nameId)!!.text.toString() }

    private fun shownItems(menu: Menu) = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }

    /** Types a name into an add-or-edit panel and ends it with the keyboard's done action. */
    private fun type(panel: View, name: String) {
        val input = panel.findViewById<EditText>(R.id.new_or_edit_input)!!
        input.setText(name)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The lists' order and fetches run on DBFlow's transaction thread: a later transaction there ends after them. */
    private fun awaitTransactions() {
        val done = CountDownLatch(1)
        FlowManager.getDatabaseForTable(ShoppingList::class.java).beginTransactionAsync { done.countDown() }.build().execute()
        assertTrue(done.await(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun firstRow(list: RecyclerView): RecyclerView.ViewHolder {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
    }
}
