package com.eldalix.app.geofence.presentation

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.biometric.BiometricDialog
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceUiEvent
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import com.eldalix.app.geofence.R as GeofenceR

/**
 * The geofence onboarding as MainActivity shows it when its GeofenceOnboardingViewModel asks
 * (GeofenceUiEvent.ShowOnboardingPrompt, which onTabSelected posts on the Warehouse tab): showGeofenceOnboarding
 * loads GeofenceOnboardingComponent into the geofence container, over the activity's real view models: the bottom
 * sheet, then the permission list, whose all-set content ends the onboarding.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class GeofenceOnboardingFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val listTitle get() = app.getString(GeofenceR.string.content_permissionslistscreentitle_android)

    /** The sheet's "Get Started" hides the sheet and opens the permission list. */
    @Test
    fun getStartedOpensThePermissionList() {
        val controller = openTheSheet()
        val activity = controller.get()
        click(activity, app.getString(GeofenceR.string.content_bottomsheetbuttonlabel))

        await(activity, "the permission list") { nodes -> nodes.firstOrNull { hasText(it, listTitle) } }
        assertFalse(ViewModelProvider(activity)[GeofenceOnboardingViewModel::class.java].showBottomSheet.value)
        close(controller)
    }

    /** The sheet's close icon dismisses the sheet. */
    @Test
    fun theCloseIconDismissesTheSheet() {
        val controller = openTheSheet()
        val activity = controller.get()
        click(activity, "Close")

        val onboarding = ViewModelProvider(activity)[GeofenceOnboardingViewModel::class.java]
        await(activity, "the sheet closes") { if (!onboarding.showBottomSheet.value) Unit else null }
        close(controller)
    }

    /** Once the sheet is closed, system back goes on to what took it before the sheet was shown. */
    @Test
    fun backGoesPastTheOnboardingOnceTheSheetIsClosed() {
        var backReachedTheApp = false
        val controller = openTheSheet { activity ->
            activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { backReachedTheApp = true }
            })
        }
        val activity = controller.get()
        click(activity, "Close")
        val onboarding = ViewModelProvider(activity)[GeofenceOnboardingViewModel::class.java]
        await(activity, "the sheet closes") { if (!onboarding.showBottomSheet.value) Unit else null }

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(backReachedTheApp)
        close(controller)
    }

    /** The permission list's "Continue" opens this app's own page in the system settings. */
    @Test
    fun theListsContinueOpensTheAppsSystemSettingsPage() {
        val controller = openTheList(listTitle)
        click(controller.get(), app.getString(GeofenceR.string.content_permissionslistscreenbuttonlabel))

        val started = awaitStarted { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:${app.packageName}", started.dataString)
        close(controller)
    }

    /** The list's "Not Now" leaves the onboarding: neither the list nor the sheet stays. */
    @Test
    fun notNowLeavesTheOnboarding() {
        val controller = openTheList(listTitle)
        val activity = controller.get()
        click(activity, app.getString(GeofenceR.string.content_notnowbutton))

        val sheetButton = app.getString(GeofenceR.string.content_bottomsheetbuttonlabel)
        await(activity, "the onboarding to leave") { nodes ->
            if (nodes.none { hasText(it, listTitle) || hasText(it, sheetButton) }) Unit else null
        }
        close(controller)
    }

    /** With every permission granted the list shows "You're all set!", whose "Done" ends the onboarding. */
    @Test
    fun withEveryPermissionGrantedDoneEndsTheOnboarding() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
        )
        val allSet = app.getString(GeofenceR.string.content_congratsscreenheadingtext)
        val controller = openTheList(allSet)
        val activity = controller.get()
        click(activity, app.getString(GeofenceR.string.content_congratsscreenbuttonlabel))

        await(activity, "the all-set page to close") { nodes -> if (nodes.none { hasText(it, allSet) }) Unit else null }
        close(controller)
    }

    /** Starts the app and lets MainActivity show the onboarding's sheet, as onTabSelected does. */
    private fun openTheSheet(beforeTheSheet: (MainActivity) -> Unit = {}): ActivityController<MainActivity> {
        EntryPointAccessors.fromApplication(app, BiometricDialog.HiltEntryPoint::class.java)
            .generalPreferences().setAppStartOnboardingCompleted(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        beforeTheSheet(activity)
        ViewModelProvider(activity)[GeofenceOnboardingViewModel::class.java].geoFenceUiEvent.value =
            GeofenceUiEvent.ShowOnboardingPrompt
        val onboarding = ViewModelProvider(activity)[GeofenceOnboardingViewModel::class.java]
        await(activity, "the sheet") { nodes ->
            nodes.firstOrNull { hasText(it, app.getString(GeofenceR.string.content_bottomsheetbuttonlabel)) }
                ?.takeIf { onboarding.showBottomSheet.value }
        }
        return controller
    }

    /** Opens the sheet and presses "Get Started"; waits for [shown] on the list. */
    private fun openTheList(shown: String): ActivityController<MainActivity> {
        val controller = openTheSheet()
        click(controller.get(), app.getString(GeofenceR.string.content_bottomsheetbuttonlabel))
        await(controller.get(), "the list shows \"$shown\"") { nodes -> nodes.firstOrNull { hasText(it, shown) } }
        return controller
    }

    private fun click(activity: MainActivity, label: String) {
        val button = await(activity, "a \"$label\" button") { nodes ->
            nodes.firstOrNull { SemanticsActions.OnClick in it.config && hasText(it, label) }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun awaitStarted(match: (Intent) -> Boolean): Intent {
        val shadow = shadowOf(app)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            while (true) {
                val next = shadow.nextStartedActivity ?: break
                if (match(next)) return next
            }
            Thread.sleep(25)
        }
        error("no matching activity was started")
    }

    private fun close(controller: ActivityController<MainActivity>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A node's text or content description. */
    private fun hasText(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /**
     * Looks in the geofence container's Compose root until found (data store and permission state arrive on other
     * threads), running its layout pass, which Android runs when drawing.
     */
    private fun <T : Any> await(activity: MainActivity, what: String, find: (List<SemanticsNode>) -> T?): T {
        val container = activity.findViewById<View>(R.id.geofenceOnboardingComposeView)!!
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val roots = roots(container).onEach { it.measureAndLayoutForTest() }
            find(roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) })?.let { return it }
            Thread.sleep(25)
        }
        error("timed out waiting for $what")
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
