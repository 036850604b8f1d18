package com.eldalix.app.android.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeDialog
import com.eldalix.app.android.ui.upgrade.UpgradeViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A remote config forced_update whose minimum build is above the app's: MainActivity's forced-upgrade check
 * (UpgradeViewModel over ForcedUpgradeRepositoryImpl, observed by observeForceUpgrade) shows ForcedUpgradeDialog,
 * whose button opens the upgrade URL.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class ForcedUpgradeAtStartTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun aMinimumAboveTheAppsBuildShowsTheDialogThatOpensTheStore() {
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf(
                "forced_update" to """{"upgradeURL":"https://play.example.com/app","minimum_build_number":"99999999"}""",
                "forced_update_text" to """{"title":"Update","message":"Please update","button":"Go"}""",
            )
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        // the check MainActivity runs when the configuration state arrives (observeConfigurationState)
        ViewModelProvider(activity)[UpgradeViewModel::class.java].checkForcedUpgrade()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(ForcedUpgradeDialog.TAG) as ForcedUpgradeDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = generateSequence { app.nextStartedActivity }.toList()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            started.toString(), "https://play.example.com/app",
            started.single { it.action == Intent.ACTION_VIEW }.dataString,
        )
    }
}
