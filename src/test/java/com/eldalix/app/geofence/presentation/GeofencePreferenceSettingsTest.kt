package com.eldalix.app.geofence.presentation

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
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
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.android.ui.biometric.BiometricDialog
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import org.junit.Assert.assertEquals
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
 * The geofence preference settings page as the Account tab opens it: the setup popup's "set up now"
 * (GeofenceFeatureSetupViewModel's SetupNowClicked) reaches AccountFragment's effect collector, which shows
 * GeofenceRepromptViewHelper's PreferenceSettingsScreenComponent in MainActivity's geofence container, over the real
 * view models of the app's Hilt graph. Its buttons go through PreferenceSettingsEffectHandler.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class GeofencePreferenceSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** "Turn On" opens this app's own page in the system settings. */
    @Test
    fun goToSettingsOpensTheAppsSystemSettingsPage() {
        val controller = openThePage()
        click(controller.get(), app.getString(GeofenceR.string.content_v1_preference_setting_buttonlabel))

        val started = awaitStarted { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:${app.packageName}", started.dataString)
        close(controller)
    }

    /** "Not Now" closes the page: the container is emptied and hidden, and the reprompt is back to not started. */
    @Test
    fun notNowClosesThePage() {
        val controller = openThePage()
        val activity = controller.get()
        click(activity, app.getString(GeofenceR.string.content_v1_preference_setting_notnowbutton))

        val container = activity.findViewById<View>(R.id.geofenceOnboardingComposeView)!!
        await(activity, "the page closes") { if (container.visibility == View.GONE) Unit else null }
        val setup = ViewModelProvider(activity)[GeofenceFeatureSetupViewModel::class.java]
        assertEquals(0, runWhileLooping { setup.geofenceRepromptConfiguration.getRepromptUiStatus() })
        close(controller)
    }

    /**
     * With every permission granted the page shows "You're all set!"; its Done button marks the reprompt completed
     * (AccountFragment's loadScript), turns the feature on (the tutorial trigger) and closes the page.
     */
    @Test
    fun withEveryPermissionGrantedTheAllSetPageFinishesTheSetup() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
        )
        val controller = openThePage(app.getString(GeofenceR.string.content_v1_preference_setting_allsettitle))
        val activity = controller.get()
        click(activity, app.getString(GeofenceR.string.content_v1_preference_setting_done))

        val setup = ViewModelProvider(activity)[GeofenceFeatureSetupViewModel::class.java]
        await(activity, "the setup completes") { if (setup.triggerTutorial.value == true) Unit else null }
        assertTrue(runWhileLooping { setup.isRepromptUiCompleted() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.geofenceOnboardingComposeView)!!.visibility)
        close(controller)
    }

    /** Starts the app on the Account tab and presses the setup popup's "set up now"; waits for [shown]. */
    private fun openThePage(
        shown: String = app.getString(GeofenceR.string.content_v1_preference_setting_buttonlabel),
    ): ActivityController<MainActivity> {
        EntryPointAccessors.fromApplication(app, BiometricDialog.HiltEntryPoint::class.java)
            .generalPreferences().setAppStartOnboardingCompleted(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        activity.navigateToAccountFragment()
        shadowOf(Looper.getMainLooper()).idle()
        ViewModelProvider(activity)[GeofenceFeatureSetupViewModel::class.java]
            .event(GeofenceFeaturePopupContract.UiEvent.SetupNowClicked)
        await(activity, "the page shows \"$shown\"") { nodes -> nodes.firstOrNull { hasText(it, shown) } }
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

    private fun hasText(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /** Data store and reprompt work run on IO threads: looks again until found, running the Compose roots' layout. */
    private fun <T : Any> await(activity: MainActivity, what: String, find: (List<SemanticsNode>) -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val roots = roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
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
