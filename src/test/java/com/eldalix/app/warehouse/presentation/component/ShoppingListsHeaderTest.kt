package com.eldalix.app.warehouse.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import io.mockk.coVerify
import io.mockk.mockk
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
}
