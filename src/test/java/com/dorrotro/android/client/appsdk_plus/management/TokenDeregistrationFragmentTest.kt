package com.dorrotro.android.client.appsdk_plus.management

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.R
import com.dorrotro.android.client.appsdk_plus.SessionData
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The registrations-management list: newest first, repeated names made distinct with a number, and
 * the remove-all button shown once a registration is listed. With no network the page starts no
 * refresh of its own.
 */
@RunWith(RobolectricTestRunner::class)
class TokenDeregistrationFragmentTest {

    @Test
    fun listsNewestFirstAndNumbersRepeatedNames() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        val controller = ManageRegistrationController(AppSdkPlusConfig(null, null, "JSON", true), SessionData(), hashMapOf())
        val fragment = TokenDeregistrationFragment(controller)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val regs = JSONArray(
            """[{"authenticatorName":"Key","createdTimeStamp":1},
                {"authenticatorName":"Key","createdTimeStamp":3},
                {"authenticatorName":"Key","createdTimeStamp":2}]"""
        )
        ViewModelProvider(fragment).get(ManageRegistrationViewModel::class.java).setMethods(regs, ResultType.SUCCESS, null)
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.ll_tokens)!!
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.list_item_name)!!.text.toString() }
        assertEquals(listOf("Key", "Key 2", "Key 3"), names)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.btn_remove_all)!!.visibility)

        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun registrationNamedByDescriptionIsListedWithTheOthers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        val fragment = TokenDeregistrationFragment(ManageRegistrationController(AppSdkPlusConfig(null, null, "JSON", true), SessionData(), hashMapOf()))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val regs = JSONArray(
            """[{"authenticatorName":"Key","createdTimeStamp":3},
                {"description":"This phone","createdTimeStamp":2},
                {"authenticatorName":"Laptop","createdTimeStamp":1}]"""
        )
        ViewModelProvider(fragment).get(ManageRegistrationViewModel::class.java).setMethods(regs, ResultType.SUCCESS, null)
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.ll_tokens)!!
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.list_item_name)!!.text.toString() }
        assertEquals(listOf("Key", "This phone", "Laptop"), names)

        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
