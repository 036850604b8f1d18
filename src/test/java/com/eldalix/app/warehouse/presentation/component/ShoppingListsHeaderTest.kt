package com.eldalix.app.warehouse.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.text.AnnotatedString
import com.eldalix.app.shoppinglist.component.AddShoppingListScreen
import com.eldalix.app.shoppinglist.component.LandingListComposeViewModel
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel
import com.eldalix.app.shoppinglist.destination.ShoppingAddListDestination
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shopping-list header on a list's route "ShoppingListsDestination/{listId}/{listName}" (ids passed
 * as strings, as the hosts navigate): the list's name as title, and its check adds the typed item to that list.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListsHeaderTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun listRouteHeaderAddsTheTypedItemToThatList() {
        val repository = mockk<ShoppingListRepository>(relaxed = true)
        val detail = ShoppingListDetailViewModel(repository).apply { onNewItemNameChanged("Milk") }
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") {}
                composable("${ShoppingListsDestination.route}/{listId}/{listName}") { entry ->
                    ShowShoppingListsHeader(entry.destination.route, "", nav, entry, detail, mockk(relaxed = true))
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate("${ShoppingListsDestination.route}/7/Groceries")
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Groceries" })
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle() // runs what the disposal queues, so no dispatch is left pending for a later test

        coVerify { repository.insertListItem(match { it.listId == 7L && it.name == "Milk" }) }
    }

    private fun ComponentActivity.nodes(): List<SemanticsNode> =
        composeRoot(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /** The Warehouse tab's lists route (the tools' Lists button): "+", a typed name, Done adds the list and opens it. */
    @Test
    fun listsRouteHeaderAddsATypedListAndOpensIt() {
        val repository = mockk<ShoppingListRepository>(relaxed = true)
        coEvery { repository.insertList(any()) } returns 12L
        val detail = ShoppingListDetailViewModel(repository)
        val lists = LandingListComposeViewModel(repository, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = ShoppingLandingListsDestination.route) {
                listOf(ShoppingLandingListsDestination.route, ShoppingAddListDestination.route, "${ShoppingListsDestination.route}/{listId}/{listName}")
                    .forEach { route ->
                        composable(route) { entry ->
                            Column {
                                ShowShoppingListsHeader(entry.destination.route, "Lists", nav, entry, detail, lists)
                                if (route == ShoppingAddListDestination.route) AddShoppingListScreen(nav, lists)
                            }
                        }
                    }
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.nodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke() // "+"
        looper.idle()
        assertEquals(ShoppingAddListDestination.route, nav.currentDestination?.route)
        activity.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Groceries"))
        looper.idle()
        activity.nodes().last { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke() // Done
        looper.idle()
        val opened = nav.currentBackStackEntry?.arguments
        controller.pause().stop().destroy()
        looper.idle()

        coVerify { repository.insertList(match { it.name == "Groceries" }) }
        assertEquals("12" to "Groceries", opened?.getString("listId") to opened?.getString("listName"))
    }
}
