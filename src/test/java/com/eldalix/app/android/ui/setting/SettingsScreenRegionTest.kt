package com.eldalix.app.android.ui.setting

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.customerservice.OpinionLabFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity
import com.eldalix.app.android.windowTop
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings screen as the Menu tab opens it (a native "settings" item of more_menu_v2: SettingsMainFragment in
 * the menu's child container, MoreMenuFeatureNavigationUtil.handleNativeFeature); its region row starts the region
 * selection (RegionSelectActivity).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class SettingsScreenRegionTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun theSettingsRegionRowOpensTheRegionSelection() {
        val menuJson = """[{"type":"menu","title":"Tools","items":[
            {"title":"Settings","targetUrl":"/settings","feature":"settings","active":true,"useNative":true,"adaText":"Settings"}]}]"""
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("more_menu_v2" to menuJson) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_menu)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("MoreMenuFragment")!!
        val sections = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(firstRow(firstRow(sections).itemView.findViewById(R.id.more_menu_recycler_view)!!).itemView.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val settings = menu.childFragmentManager.findFragmentByTag("child")
        assertTrue(settings is SettingsMainFragment && settings.isAdded)
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // the region row stands in the screen's column below its toolbar and the account card, across the width
        val screen = settings!!.requireView()
        val bar = screen.findViewById<View>(R.id.just_webview_toolbar)!!
        val card = screen.findViewById<View>(R.id.fragment_settings_cardview)!!
        val region = screen.findViewById<View>(R.id.fragment_settings_regionContainer)!!
        assertTrue(windowTop(region) >= windowTop(bar) + bar.height && windowTop(region) >= windowTop(card) + card.height && region.width == screen.width)

        assertTrue(region.performClick())

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RegionSelectActivity::class.java.name, started.component?.className)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Menu's native "feedback" item opens the feedback links (OpinionLabFragment): the list below the bar, across the width. */
    @Test
    fun theMenusFeedbackItemOpensTheFeedbackList() {
        val menuJson = """[{"type":"menu","title":"Tools","items":[
            {"title":"Feedback","targetUrl":"/feedback","feature":"feedback","active":true,"useNative":true,"adaText":"Feedback"}]}]"""
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("more_menu_v2" to menuJson) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_menu)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("MoreMenuFragment")!!
        val sections = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(firstRow(firstRow(sections).itemView.findViewById(R.id.more_menu_recycler_view)!!).itemView.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val screen = (menu.childFragmentManager.findFragmentByTag("child") as OpinionLabFragment).requireView()
        val bar = screen.findViewById<View>(R.id.just_webview_toolbar)!!
        val list = screen.findViewById<View>(R.id.fragment_opinionLab_listView)!!
        assertTrue(bar.height > 0 && windowTop(list) >= windowTop(bar) + bar.height && list.width == screen.width)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun firstRow(list: RecyclerView): RecyclerView.ViewHolder {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
    }
}
