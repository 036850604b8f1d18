package com.eldalix.app.geofence.util

import android.os.Looper
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.biometric.BiometricDialog
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.service.LocationUpdateService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tap on the warehouse notification of LocationUpdateService (built by the app's NotificationUtilImpl) starts
 * MainActivity with the geofence link, which (geofencing on) opens the membership card: navigateToDmc selects the
 * Account tab, whose AccountFragment holds the member's card.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class GeofenceNotificationTapTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun tearDown() {
        LocationUpdateService.setRunning(false)
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingTheWarehouseNotificationOpensTheMembershipCard() {
        // geofencing on, with the new tab bar's tabs (bottom_nav_items, icons left empty)
        val tabs = listOf("Explore", "Shop", "Warehouse", "Cart", "Account").joinToString(",", "[", "]") {
            """{"active":true,"iconActive":"","iconInactive":"","tab":"${it.lowercase()}","tag":"$it","title":"$it","useNative":true}"""
        }
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("warehouse_geofencing_enabled" to true, "new_bottom_nav_enabled" to true, "bottom_nav_items" to tabs)
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()

        // the notification LocationUpdateService shows on entering warehouse 115's entrance circle
        LocationUpdateService.enterCircleGeofence(app, "115", GeofenceType.ENTRANCE, isGeofenceEnabled = true)
        val enter = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == LocationUpdateService::class.java.name }
        val service = Robolectric.buildService(LocationUpdateService::class.java, enter).create()
        service.get().onStartCommand(enter, 0, 1)
        val tap = shadowOf(shadowOf(service.get()).lastForegroundNotification.contentIntent).savedIntent
        service.destroy()

        // the tap starts MainActivity, for a member past the first-start onboarding
        EntryPointAccessors.fromApplication(app, BiometricDialog.HiltEntryPoint::class.java)
            .generalPreferences().setAppStartOnboardingCompleted(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        assertEquals("Account", activity.bottomTabNavigationViewModel.selectedTab.value?.navigationItem?.tag)
        val account = activity.supportFragmentManager.findFragmentByTag("AccountFragment")!!
        assertFalse(account.isHidden)
        assertEquals(activity.findViewById(R.id.main_fragment_container), account.requireView().parent)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
