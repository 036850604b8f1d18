package com.eldalix.app.android.ui.main

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.cart.CartFragment
import com.eldalix.app.android.windowTop
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * With the tab bar of bottom_nav_items (new_bottom_nav_enabled) and the in-app warehouse locator, the pages
 * NavigationUtilImpl opens over the main container are found by the tags MainActivity and FragmentVisibilityHelper
 * look for: a Warehouse tools page ("<name>WH_TOOLS") is cleared when the Warehouse tab is pressed again, and the
 * sign-in page opened on a tab ("SIGN_IN<tab>") comes back when that tab is chosen again. The Cart tab opens the
 * cart's page (CartFragment) in its web view.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class WarehouseToolsPageTagsTest {
    private companion object {
        const val CART_PAGE = "http://localhost:8080/CheckoutCartDisplayView"
    }

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        val tabs = listOf("Explore", "Shop", "Warehouse", "Cart", "Account").joinToString(",", "[", "]") {
            """{"active":true,"iconActive":"","iconInactive":"","tab":"${it.lowercase()}","tag":"$it","title":"$it","useNative":true}"""
        }
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("new_bottom_nav_enabled" to "true", "warehouse_locator_enabled" to "true", "bottom_nav_items" to tabs,
                "config_ecom_urls" to """[{"key":"shoppingCart","url":"$CART_PAGE"}]""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // a device has an ANDROID_ID (the sign-in URL carries it); Robolectric's starts without one
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWarehouseToolsPageIsHiddenOnAnotherTabAndClearedWhenWarehouseIsPressedAgain() {
        press("Warehouse")
        // the tools' My Orders, signed out: WarehouseToolsViewModel sends "warehouse_tools_to_login"
        ViewModelProvider(activity)[WarehouseToolsViewModel::class.java].navigateToMyOrdersScreen()
        shadowOf(Looper.getMainLooper()).idle()
        val page = childPages().single()

        press("Account")
        assertTrue(page.isHidden)
        // back on Warehouse (the page stays hidden under the locator), then Warehouse pressed again clears the stack
        press("Warehouse")
        press("Warehouse")

        assertFalse(page.isAdded)
    }

    @Test
    fun theSignInPageOfATabShowsAgainWhenThatTabIsChosenAgain() {
        // the app's sign-in (BlankUtilNavigationImpl.handleAuthNavigation) on the Explore tab
        activity.store.dispatch(NavigationAction.NavigateTo("signIn"))
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = childPages().single()

        press("Account")
        assertTrue(signIn.isHidden)
        press("Explore")

        assertTrue(signIn.isAdded && !signIn.isHidden)
    }

    @Test
    fun theCartTabOpensTheCartPageInItsWebView() {
        press("Cart")

        val cart = activity.supportFragmentManager.findFragmentByTag("CartFragment") as CartFragment
        assertTrue(cart.isAdded && !cart.isHidden)
        val webView = cart.requireView().findViewById<WebView>(R.id.webview)!!
        assertEquals(CART_PAGE, shadowOf(webView).lastLoadedUrl)
        // the page's flipper (Robolectric's WebView measures itself 0 x 0) fills the tab below its app bar
        val bar = cart.requireView().findViewById<View>(R.id.web_view_appbar)!!
        val page = cart.commonLayoutBinding.webviewViewFlipper
        assertTrue(bar.height > 0 && windowTop(page) >= windowTop(bar) + bar.height && windowTop(webView) == windowTop(page))
        assertEquals(cart.requireView().width, page.width)
        // offline, the page's place shows the offline view (the flipper's child 1), as the web view client asks
        cart.webViewFragmentHelper.displayOfflineImage(true)
        val offline = cart.commonLayoutBinding.offlineView.root
        assertTrue(offline.isShown && !webView.isShown)
    }

    private fun childPages(): List<Fragment> =
        activity.supportFragmentManager.fragments.filterIsInstance<ChildWebViewFragment>()

    /** A tap on the tab bar's item with this title, as its click reaches it (the item's merged click action). */
    private fun press(title: String) {
        val item = nodes(activity.window.decorView).first {
            it.config.getOrNull(SemanticsProperties.TestTag) == "BottomTabBarItem" &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true
        }
        item.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> =
        roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}
