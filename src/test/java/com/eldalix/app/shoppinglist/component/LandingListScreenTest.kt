package com.eldalix.app.shoppinglist.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import com.eldalix.app.storage.database.entity.ShoppingList
import io.mockk.coEvery
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shopping lists' landing page (ShoppingLandingLists, the account list's and the warehouse tools' Lists):
 * the member's stored lists show under My Lists, and tapping one opens that list's route with its id and name.
 */
@RunWith(RobolectricTestRunner::class)
class LandingListScreenTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun storedListsShowAndOneOpensItsList() {
        val repository = mockk<ShoppingListRepository>(relaxed = true)
        coEvery { repository.getShoppingLists() } returns listOf(ShoppingList(id = 3, name = "Groceries"), ShoppingList(id = 9, name = "Party"))
        val lists = LandingListComposeViewModel(repository, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = ShoppingLandingListsDestination.route) {
                composable(ShoppingLandingListsDestination.route) { LandingListScreen(nav, lists) }
                composable("${ShoppingListsDestination.route}/{listId}/{listName}") {}
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.mapNotNull { it.text() }
        nodes.first { it.text()?.contains("Party") == true && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        looper.idle()
        val opened = nav.currentBackStackEntry?.arguments
        controller.pause().stop().destroy()
        looper.idle()

        assertTrue(texts.toString(), texts.any { "My Lists" in it } && texts.any { "Groceries" in it })
        assertEquals("9" to "Party", opened?.getString("listId") to opened?.getString("listName"))
    }
}
