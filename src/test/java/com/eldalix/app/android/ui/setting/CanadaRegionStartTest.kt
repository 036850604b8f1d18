package com.eldalix.app.android.ui.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.awaitTheStartsConfigRefresh
import com.eldalix.app.android.ui.setting.regionselect.ProvinceSelectActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * MainActivity's start and the Canada region: the first start in Canada shows the Canada onboarding
 * (CanadaOnBoardingActivity, whose province rows store the province and close it), and a user of another region whose
 * remote config places them in Canada is asked to review the region, whose confirmation switches to Canada and opens
 * the province list for request 111; its result settles the region and releases the deep link held meanwhile.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class CanadaRegionStartTest {

    private val app by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), CanadaOnBoardingAdapter.HiltEntryPoint::class.java)
    }

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun reset() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun theFirstStartInCanadaShowsTheOnboardingWhoseRowStoresTheProvince() {
        app.localeManager().setUserRegion("CA")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val started = startedOf(main.get(), CanadaOnBoardingActivity::class.java.name)
        assertNotNull(started)
        assertFalse(app.generalPreferences().isFirstLaunch())

        val onboarding = Robolectric.buildActivity(CanadaOnBoardingActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val list = onboarding.get().supportFragmentManager.findFragmentById(R.id.container)!!
            .requireView().findViewById<RecyclerView>(R.id.fragment_canada_onboarding_recycler_view)!!
        val ontario = row(list, 8) as TextView
        assertEquals("ON - Ontario", ontario.text.toString())
        assertTrue(ontario.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ON", app.generalPreferences().getProvince())
        assertTrue(onboarding.get().isFinishing)
        onboarding.pause().stop().destroy()
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A notification's "tab" extra (1: Savings) that arrives while the region review shows is held; confirming Canada
     * opens the province list for request 111, and the picked province's result settles the region (MainActivity's
     * case 111), which lets the held deep link through.
     */
    @Test
    fun theProvinceResultOfTheCanadaRegionReviewReleasesTheHeldDeepLink() {
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("current_country" to "CA") }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        app.generalPreferences().setAppStartOnboardingCompleted(true)
        assertEquals("US", app.localeManager().getUserRegion())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        awaitTheStartsConfigRefresh(main.get())

        val review = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(review.isShowing)
        main.newIntent(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", 1))
        assertFalse(idleUntil { savingsShown(main.get()) })
        assertTrue(review.getButton(DialogInterface.BUTTON_POSITIVE).performClick())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("CA", app.localeManager().getUserRegion())
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(ProvinceSelectActivity::class.java.name, started.intent.component?.className)
        assertEquals(111, started.requestCode)
        assertFalse(idleUntil { savingsShown(main.get()) })

        val provinces = Robolectric.buildActivity(ProvinceSelectActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val list = provinces.get().supportFragmentManager.findFragmentById(R.id.container)!!
            .requireView().findViewById<RecyclerView>(R.id.fragment_province_select_recyclerView)!!
        assertTrue(row(list, 8).findViewById<View>(R.id.fragment_province_select_container)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ON", app.generalPreferences().getProvince())
        assertTrue(provinces.get().isFinishing)
        val result = shadowOf(provinces.get())
        shadowOf(main.get()).receiveResult(started.intent, result.resultCode, result.resultIntent)

        assertTrue(idleUntil { savingsShown(main.get()) })
        provinces.pause().stop().destroy()
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startedOf(activity: MainActivity, className: String): Intent? {
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return null
            if (next.component?.className == className) return next
        }
    }

    /** The Savings screen is added, shown and sits in the main container. */
    private fun savingsShown(main: MainActivity): Boolean {
        val savings = main.supportFragmentManager.findFragmentByTag("SavingsFragment") ?: return false
        return savings.isAdded && !savings.isHidden &&
            savings.view?.parent == main.findViewById<View>(R.id.main_fragment_container)
    }

    /** Runs the main looper (DeeplinkHandlingViewModel waits in 500 ms steps) until done: at most 10 s of its time. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(20) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        return done()
    }
}
