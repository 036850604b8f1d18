package com.eldalix.app.warehouse.warehouselocator.presentation.component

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
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import com.eldalix.app.warehouse.R as WarehouseR

/**
 * The Warehouse tab's locator (warehouse_locator_enabled, no tools screen) has the search bar over the map
 * (WarehouseLocatorScreen's WareHouseSearchView): typing an address leaves the map for the search's outcome, and
 * the filter button opens the filter sheet.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class WarehouseLocatorSearchBarTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var warehouse: View

    @Before
    fun openTheWarehouseTab() {
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("warehouse_locator_enabled" to "true") }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_warehouse)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        // MainActivity adds the tab's screen when it is next resumed on the Warehouse tab (launchWarehouseLocatorFragment)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        warehouse = activity.supportFragmentManager.findFragmentByTag("WarehouseLocatorFragment")!!.requireView()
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
    fun typingAnAddressShowsTheSearchOutcomeInsteadOfTheMap() {
        val field = node { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Issaquah"))
        settle()

        // the geocoder here knows no address: the search's not-found line names the typed text
        assertTrue(nodes().any { it.texts().any { t -> t.endsWith("\"Issaquah\".") } })
    }

    @Test
    fun theFilterButtonShowsTheFilterSheet() {
        val title = warehouse.context.getString(WarehouseR.string.WarehouseFilter_Result)
        val filter = warehouse.context.getString(WarehouseR.string.ActionBar_Filter)
        node { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == filter }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        assertTrue(nodes().any { it.texts().contains(title) })
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode =
        nodes().firstOrNull(match) ?: throw AssertionError(nodes().map { "${it.texts()}/${it.config.getOrNull(SemanticsProperties.ContentDescription)}" }.toString())

    private fun nodes(): List<SemanticsNode> {
        // a phone-sized layout pass
        warehouse.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        warehouse.layout(0, 0, 1080, 1920)
        return views(warehouse).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /** The (paused) main looper's clock moves on past the change's recomposition and the sheet's animation. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
