package com.eldalix.app.android.ui.digitalmembership

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.EcommWebInterface
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainWebViewFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The card the sign-in page passes (EcommWebInterface.passMembershipCard) is drawn on the Card tab (MainMembershipCardFragment's
 * pager), and is gone from it after the page signs the member out.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class CardTabMemberCardTest {

    @Test
    fun theCardThePagePassesIsShownOnTheCardTabUntilSignOut() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val explore = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        val page = shadowOf(explore.commonLayoutBinding.webview).getJavascriptInterface("Android") as EcommWebInterface

        page.passMembershipCard(CARD)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_card)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val cardTab = activity.supportFragmentManager.findFragmentByTag("MainMembershipCardFragment")!!
        val shown = { id: Int -> cardTab.view?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString() }
        assertTrue(whileLooping { shown(R.id.memcard_name) == "Tomasz Wielgus" })
        assertEquals("111987650042", shown(R.id.memcard_memNumber))

        page.onSignOut()
        assertTrue(whileLooping { shown(R.id.memcard_name) == null })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCardsQrCodeIsNotRedrawnWhileTheAppIsPaused() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val explore = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        val page = shadowOf(explore.commonLayoutBinding.webview).getJavascriptInterface("Android") as EcommWebInterface

        page.passMembershipCard(CARD)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_card)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val cardTab = activity.supportFragmentManager.findFragmentByTag("MainMembershipCardFragment")!!
        val qrCode = { cardTab.view?.findViewById<ImageView>(R.id.mem_QRCode_Image)?.takeIf { it.isShown }?.drawable }
        assertTrue(whileLooping { qrCode() != null })

        controller.pause()
        val drawn = qrCode()
        assertNotNull(drawn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertSame("no QR refresh while paused", drawn, qrCode())
        controller.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The cards are stored and read on the app's IO threads: the main looper runs until [done], at most 10 s. */
    private fun whileLooping(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    private companion object {
        const val CARD = """{"dmcHash":"hash-42","digitalCards":[{"memberCardNumber":"111987650042","firstName":"Tomasz",""" +
            """"lastName":"Wielgus","enrollmentDate":"2015-03-01","expirationDate":"2030-03-31","kind":{"code":"GOLD",""" +
            """"name":"Gold Star"},"memberRole":{"code":"PRIMARY","name":"Primary"},"profileId":"profile-42",""" +
            """"tier":{"code":"GS","name":"Gold Star"}}]}"""
    }
}
