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
import com.eldalix.app.android.windowTop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** In Canada the list's footer is the online offers' card: it spans the list, its title below its image. */
    @Test
    fun theCanadianFootersOnlineOffersCardSpansTheList() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        awaitTheStartsConfigRefresh(activity)
        activity.findViewById<android.view.View>(R.id.bottom_nav_savings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val savings = activity.supportFragmentManager.findFragmentByTag("SavingsFragment") as SavingsFragment
        savings.localeManager.setUserRegion("CA", true)
        // the tab's resume sets its header and footer for the region
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        val list = savings.requireView().findViewById<android.widget.ListView>(R.id.bookCoverCardView)!!
        val card = list.findViewById<android.view.View>(R.id.savings_onlineOffersCard)!!
        assertEquals(list.width, card.width)
        val image = list.findViewById<android.view.View>(R.id.savings_onlineImageView)!!
        assertTrue(windowTop(list.findViewById(R.id.savings_online_title_text)!!) >= windowTop(image) + image.height)
        savings.localeManager.setUserRegion("US", true)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
