package com.dorrotro.android.client.appsdk_plus.pending_auth

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A pending authentication's row: the remaining time in whole minutes and seconds (an unreadable
 * value shows as 0 and 0), and the push line only for status 4000 with the device named.
 */
@RunWith(RobolectricTestRunner::class)
class PendingAuthsFragmentTest {

    @Test
    fun rowShowsRemainingTimeAndPushStatus() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Without a controller the page sets nothing up and starts no refresh.
        val fragment = PendingAuthsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val pushed = PendingAuth("raw1", "125999").apply { statusCode = "4000"; deviceInfo = "Pixel" }
        val unreadable = PendingAuth("raw2", "soon")
        val adapter = fragment.PendingAuthsAdapter(listOf(pushed, unreadable))
        val parent = FrameLayout(activity)

        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("Expires in 2 min 5 s", first.binding.remainingTime.text.toString())
        assertEquals("Push sent to Pixel", first.binding.statusCode.text.toString())
        assertEquals(View.VISIBLE, first.binding.statusCode.visibility)

        val second = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }
        assertEquals("Expires in 0 min 0 s", second.binding.remainingTime.text.toString())
        assertEquals(View.GONE, second.binding.statusCode.visibility)

        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
