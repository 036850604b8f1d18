package com.eldalix.app.android.ui.saving

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.awaitTheStartsConfigRefresh
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Savings tab's region banner ends with a change-region link, which opens the region selection. */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class SavingsRegionLinkTest {

    @Test
    fun theBannersChangeRegionLinkOpensRegionSelection() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        awaitTheStartsConfigRefresh(activity)
        activity.findViewById<android.view.View>(R.id.bottom_nav_savings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val savings = activity.supportFragmentManager.findFragmentByTag("SavingsFragment") as SavingsFragment
        val banner = savings.requireView().findViewById<TextView>(R.id.tv_current_region)!!

        val text = banner.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(banner)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RegionSelectActivity::class.java.name, started.component?.className)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
