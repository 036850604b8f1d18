package com.eldalix.app.android.ui.onboarding

import android.Manifest
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.data.onboarding.OnboardingProcess
import com.eldalix.app.android.util.getOnboardingIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The warehouse locator's onboarding, started with the intent LaunchUtilImpl.launchWarehouseLocator builds
 * (showWarehouseLocatorOnboarding, getOnboardingIntent): for a member who has not yet answered the location
 * permission, OnboardingActivity shows one page, the location request (PrettyPleaseFragment).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class WarehouseLocatorOnboardingTest {

    @Test
    fun theLocatorOnboardingShowsTheLocationPage() {
        val intent = RuntimeEnvironment.getApplication().getOnboardingIntent(OnboardingProcess.WAREHOUSE_LOCATOR)
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        assertFalse(activity.isFinishing)
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.pager)!!.adapter!!.itemCount)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PrettyPleaseFragment>().single()
        assertTrue(page.isAdded)
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, page.requireArguments().getString("ARG_PERMISSION"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
