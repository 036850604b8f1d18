package com.eldalix.app.account.presentation.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With compose navigation on (account_optimization's composeNavigation), the Account tab's list routes its items
 * through its own NavHost: the warehouse locator item's route (AccountWarehouseLocatorDestination) selects the
 * Warehouse tab (handleNativeFeature's selectWareHouseTab).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class AccountComposeRoutesTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAccountListsWarehouseLocatorItemSelectsTheWarehouseTab() {
        val items = """[{"title":"Find a Warehouse","feature":"warehouseLocator","targetUrl":"/warehouse-locations",
            "useNative":true,"active":true}]"""
        // the tab bar's tabs (bottom_nav_items, named as selectTabBasedOnName looks them up), icons left empty
        val tabs = listOf("Explore", "Shop", "Warehouse", "Cart", "Account").joinToString(",", "[", "]") {
            """{"active":true,"iconActive":"","iconInactive":"","tab":"${it.lowercase()}","tag":"$it","title":"$it","useNative":true}"""
        }
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("account_optimization" to """{"composeNavigation":true}""", "account_details" to items, "bottom_nav_items" to tabs)
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        activity.navigateToAccountFragment()
        shadowOf(Looper.getMainLooper()).idle()

        // the list's card for the item, as a tap reaches it (its clickable's action)
        val tile = nodes(activity.window.decorView).first {
            SemanticsActions.OnClick in it.config &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Find a Warehouse" } == true
        }
        tile.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // MainActivity.selectWareHouseTab: the tab bar's model selects the Warehouse tab by its name
        assertEquals("Warehouse", activity.bottomTabNavigationViewModel.selectedTab.value?.navigationItem?.tag)
        controller.pause().stop().destroy()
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
