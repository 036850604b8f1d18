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
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * With compose navigation on (account_optimization's composeNavigation), the Account tab's list routes its items
 * through its own NavHost: the warehouse locator item's route (AccountWarehouseLocatorDestination) selects the
 * Warehouse tab (handleNativeFeature's selectWareHouseTab); the Rewards item opens the member's rewards, the Settings
 * item the settings, which show the app's version and whose Region row opens the regions (Canada its provinces), and
 * the Lists item the shopping lists, where a list added and an item added to it show.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class, qualifiers = "h2000dp")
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

    @Test
    fun theRewardsItemOpensTheMembersRewards() {
        val activity = start("""[{"title":"Executive Rewards","feature":"rewards","useNative":true,"active":true}]""")
        val model = find(activity.supportFragmentManager)!!.accountViewModel
        val card = CoreDigitalCardType(memberCardNumber = "111122223333", firstName = "Jane", lastName = "Doe",
            expirationDate = "2031-05-31", rewardBalance = "$12.50")
        runWhileLooping(Dispatchers.IO) { model.membershipRepository.insert(listOf(card), emptyList(), true) }

        click(await(activity, "the Rewards item") { clickable(it, "Executive Rewards") })

        // the rewards page: the member's balance and what is left of the yearly maximum ($1250)
        await(activity, "the member's balance") { nodes ->
            nodes.firstOrNull { hasText(it, "$1237.50 left to earn this year") }?.takeIf { nodes.any { n -> hasText(n, "$12.50") } }
        }
        close()
    }

    @Test
    fun theSettingsItemOpensSettingsWhoseRegionRowOpensTheRegions() {
        val activity = start("""[{"title":"Settings","feature":"settings","useNative":true,"active":true}]""")
        click(await(activity, "the Settings item") { clickable(it, "Settings") })

        // the settings page shows the app's version (the manifest's versionName)
        await(activity, "the app's version") { nodes ->
            nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith("App Version 26.4.2") } == true }
        }
        // the settings page: its sections, and the Region row, which opens the regions; Canada opens its provinces
        click(await(activity, "the settings' Region row") { nodes -> clickable(nodes, "Region").takeIf { nodes.any { hasText(it, "My Account") } } })
        click(await(activity, "the regions") { nodes -> clickable(nodes, "Canada").takeIf { clickable(nodes, "United States") != null } })
        await(activity, "the provinces") { clickable(it, "ON - Ontario") }
        close()
    }

    @Test
    fun theListsItemAddsAListAndAnItemToIt() {
        val activity = start("""[{"title":"Lists","feature":"lists","useNative":true,"active":true}]""")
        click(await(activity, "the Lists item") { clickable(it, "Lists") })

        // the lists page under its bar, whose "+" (after the back arrow) opens Add List
        click(await(activity, "the lists bar's +") { nodes -> barAction(nodes)?.takeIf { nodes.any { hasText(it, "My Lists") } } })
        type(await(activity, "the list's name field") { nodes -> nodes.firstOrNull { SemanticsActions.SetText in it.config && hasText(it, "List name") } }, "Party")
        click(await(activity, "Done") { clickable(it, "Done") })

        // the new list opens under its name: an item typed and checked in its bar shows in the list
        type(await(activity, "the new list") { nodes ->
            nodes.firstOrNull { SemanticsActions.SetText in it.config && hasText(it, "Add a new item") }?.takeIf { nodes.any { n -> hasText(n, "Party") } }
        }, "Milk")
        click(await(activity, "the list bar's check") { nodes -> barAction(nodes)?.takeIf { nodes.any { hasText(it, "Party") } } })
        await(activity, "the added item") { nodes -> nodes.firstOrNull { hasText(it, "Milk") && SemanticsActions.SetText !in it.config } }
        close()
    }

    private lateinit var controller: ActivityController<MainActivity>

    /** Starts the app with compose navigation and the Account list's [items], and opens the Account tab. */
    private fun start(items: String): MainActivity {
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("account_optimization" to """{"composeNavigation":true}""", "account_details" to items)
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigateToAccountFragment()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Looks again, the main looper run and the Compose roots laid out (Robolectric never draws), until found. */
    private fun <T : Any> await(activity: MainActivity, what: String, find: (List<SemanticsNode>) -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            roots(activity.window.decorView).forEach { root ->
                root.measureAndLayoutForTest()
                find(root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true))?.let { return it }
            }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    private fun hasText(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun clickable(nodes: List<SemanticsNode>, text: String) = nodes.firstOrNull { enabled(it) && hasText(it, text) }

    private fun enabled(node: SemanticsNode) = SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config

    /** The bar's second icon button (after its back arrow), when enabled: clickable, with neither text nor description. */
    private fun barAction(nodes: List<SemanticsNode>) = nodes.filter {
        SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
            SemanticsProperties.ContentDescription !in it.config
    }.getOrNull(1)?.takeIf(::enabled)

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(manager: FragmentManager): AccountFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment is AccountFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> =
        roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}
