package com.eldalix.app.dmc.presentation.util

import android.app.Application
import android.net.Uri
import android.provider.Settings
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The wallet's add-payment page: its link carries the member's card, hash and profile with the
 * location and the device, in that order, each value encoded, after the page's own query.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletPaymentUrlTest {

    @Test
    fun paymentLinkCarriesTheMemberAndDeviceAfterThePagesOwnQuery() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val card = CoreDigitalCardType(memberCardNumber = "111122223333", profileId = "profile 1", dmcHash = "a+b/c")

        val url = getPaymentUrl(app, "https://wallet.test/pay?lang=en", "12.5", "-3.25", card)

        val uri = Uri.parse(url)
        assertTrue(url.startsWith("https://wallet.test/pay?lang=en&geoLong="))
        assertEquals(
            listOf("lang", "geoLong", "geoLat", "memberCardNumber", "dmcHash", "profileId", "ipAddress", "deviceId", "deviceType"),
            uri.queryParameterNames.toList(),
        )
        assertEquals("-3.25", uri.getQueryParameter("geoLong"))
        assertEquals("12.5", uri.getQueryParameter("geoLat"))
        assertEquals("111122223333", uri.getQueryParameter("memberCardNumber"))
        assertEquals("a+b/c", uri.getQueryParameter("dmcHash"))
        assertEquals("profile 1", uri.getQueryParameter("profileId"))
        assertEquals("device-1", uri.getQueryParameter("deviceId"))
        assertTrue(uri.getQueryParameter("deviceType")!!.startsWith("Android:"))
    }
}
