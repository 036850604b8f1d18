package com.eldalix.app.account.presentation.ui.component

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
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.shoppinglist.component.AddShoppingListScreen
import com.eldalix.app.shoppinglist.component.LandingListComposeViewModel
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel
import com.eldalix.app.shoppinglist.destination.ShoppingAddListDestination
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Account tab's shopping-list bar above its host (the account list's Lists tile opens the lists route):
 * the lists title, "+", a typed name, and Add List's Done adds the list and opens it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountShoppingListsHeaderTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun ComponentActivity.nodes(): List<SemanticsNode> =
        composeRoot(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    @Test
    fun listsRouteBarAddsATypedListAndOpensIt() {
        val repository = mockk<ShoppingListRepository>(relaxed = true)
        coEvery { repository.insertList(any()) } returns 5L
        val detail = ShoppingListDetailViewModel(repository)
        val lists = LandingListComposeViewModel(repository, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        val tools = mockk<WarehouseToolsViewModel> { every { isComposeNavigationEnabled() } returns true }
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            nav = rememberNavController()
            Column {
                AccountShoppingListsHeader(nav, tools, detail, lists)
                NavHost(nav, startDestination = ShoppingLandingListsDestination.route) {
                    composable(ShoppingLandingListsDestination.route) {}
                    composable(ShoppingAddListDestination.route) { AddShoppingListScreen(nav, lists) }
                    composable("${ShoppingListsDestination.route}/{listId}/{listName}") {}
                }
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val titled = activity.nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Lists" }
        activity.nodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke() // "+"
        looper.idle()
        val afterAdd = nav.currentDestination?.route
        activity.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Party"))
        looper.idle()
        activity.nodes().last { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke() // Done
        looper.idle()
        val opened = nav.currentBackStackEntry?.arguments
        controller.pause().stop().destroy()
        looper.idle()

        assertTrue(titled)
        assertEquals(ShoppingAddListDestination.route, afterAdd)
        coVerify { repository.insertList(match { it.name == "Party" }) }
        assertEquals("5" to "Party", opened?.getString("listId") to opened?.getString("listName"))
    }
}
