package com.eldalix.app.android.ui.setting

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.setting.regionselect.ProvinceSelectActivity
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity
import com.eldalix.app.android.windowTop
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The live region list (regionselect.RegionSelectActivity with regionselect.RegionSelectFragment; the older
 * RegionSelectFragment classes in ui/setting and settings are hosted nowhere): choosing Canada from another region
 * and confirming stores the region and opens the province list (ProvinceSelectActivity), where a province's row
 * stores its code and closes the list.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class RegionProvinceSelectTest {

    @Test
    fun choosingCanadaOpensTheProvinceListWhichStoresThePickedProvince() {
        val app = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication(), CanadaOnBoardingAdapter.HiltEntryPoint::class.java)
        app.localeManager().setUserRegion("US")
        val regions = Robolectric.buildActivity(RegionSelectActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val list = regions.get().supportFragmentManager.findFragmentById(R.id.container)!!
            .requireView().findViewById<RecyclerView>(R.id.region_recycler_view)!!
        val canada = laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView
        // the list starts below the app bar, which has its colour (the rows lay under a see-through bar)
        val appBar = regions.get().findViewById<View>(R.id.toolbarHelper)!!
        assertTrue(windowTop(list) >= appBar.height)
        assertTrue(regions.get().findViewById<View>(R.id.piece_toolbar_background)!!.background is ColorDrawable)

        assertTrue(canada.findViewById<View>(R.id.fragment_province_select_container)!!.performClick())
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("CA", app.localeManager().getUserRegion())
        val started = shadowOf(regions.get()).nextStartedActivityForResult.intent
        assertEquals(ProvinceSelectActivity::class.java.name, started.component?.className)

        val provinces = Robolectric.buildActivity(ProvinceSelectActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val provinceList = provinces.get().supportFragmentManager.findFragmentById(R.id.container)!!
            .requireView().findViewById<RecyclerView>(R.id.fragment_province_select_recyclerView)!!
        assertTrue(row(provinceList, 8).findViewById<View>(R.id.fragment_province_select_container)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ON", app.generalPreferences().getProvince())
        assertTrue(provinces.get().isFinishing)
        provinces.pause().stop().destroy()
        regions.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list opened from a tab keeps that tab: declining the change to Canada reopens the list with it. */
    @Test
    fun decliningCanadaReopensTheListWithItsOriginTab() {
        val app = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication(), CanadaOnBoardingAdapter.HiltEntryPoint::class.java)
        app.localeManager().setUserRegion("US")
        val opened = Intent(RuntimeEnvironment.getApplication(), RegionSelectActivity::class.java)
            .putExtra(RegionSelectActivity.EXTRA_ORIGIN_TAB, "account")
        val regions = Robolectric.buildActivity(RegionSelectActivity::class.java, opened).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val list = regions.get().supportFragmentManager.findFragmentById(R.id.container)!!
            .requireView().findViewById<RecyclerView>(R.id.region_recycler_view)!!

        assertTrue(laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.fragment_province_select_container)!!.performClick())
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick())
        shadowOf(Looper.getMainLooper()).idle()

        val started = generateSequence { shadowOf(regions.get()).nextStartedActivity }.lastOrNull()
        regions.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("US", app.localeManager().getUserRegion())
        assertEquals(RegionSelectActivity::class.java.name, started?.component?.className)
        assertEquals("account", started?.getStringExtra(RegionSelectActivity.EXTRA_ORIGIN_TAB))
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        if (list.findViewHolderForAdapterPosition(0) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        return list
    }
}

/** The row as the list binds it at that position (the region and province rows read nothing but their own label). */
@Suppress("UNCHECKED_CAST")
internal fun row(list: RecyclerView, position: Int): View {
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
}
