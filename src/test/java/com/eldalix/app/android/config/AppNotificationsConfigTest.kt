package com.eldalix.app.android.config

import com.eldalix.app.android.util.locale.LocaleManagerImpl
import com.eldalix.app.android.util.locale.LocaleUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * The app config's "appNotifications" (per locale, keyed "en-US", "en-CA", ...) as the parser reads it:
 * the user's notifications are those of LocaleManager's config locale.
 */
@RunWith(RobolectricTestRunner::class)
class AppNotificationsConfigTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun parser(region: String): Pair<ConfigParser, GeneralPreferences> {
        val preferences = mockk<GeneralPreferences>(relaxed = true) { every { selectedRegion } returns region }
        // LocaleManager.get() (AppConfig's locale) is the instance the constructor registers.
        val localeManager = LocaleManagerImpl(context, preferences, mockk(relaxed = true), null)
        return ConfigParser(context, mockk(relaxed = true), preferences, localeManager, LocaleUtil(), mockk(relaxed = true)) to
            preferences
    }

    private val config = JSONObject(
        """{"fileDownloadControl": {"companyReference": {}},
            "appNotifications": {
              "en-US": {"couponBookAvailable": {"title": "US book", "offsetHoursFromCouponBookStartDate": 12}},
              "en-CA": {"couponBookAvailable": {"title": "CA book", "message": "Coupons", "offsetHoursFromCouponBookStartDate": 6},
                        "homeWarehouseShoppingListReminder": {"title": "Near", "radius": 300}}
            }}"""
    )

    @Test
    fun aCanadianUserGetsTheEnCaNotifications() {
        val (parser, preferences) = parser("CA")
        val notifications = parser.parseAppConfig(config, "http://localhost:8080/config/appConfig_v3.json")!!
            .userAppNotifications!!

        val book = notifications.getAppNotification(
            AppNotification.AppNotificationType.getValue(AppNotification.AppNotificationType.COUPON_BOOK_AVAILABLE))
        assertEquals("CA book", book.title)
        assertEquals("Coupons", book.message)
        assertEquals(6f, book.hoursFromStart)
        // The reminder's radius is kept per locale when the config is read.
        verify { preferences.setShoppingListGeofenceRadius(300, Locale.CANADA) }
    }

    @Test
    fun aConfigWithoutTheUsersLocaleGivesNoNotifications() {
        val (parser, _) = parser("PR")
        val json = JSONObject(config.toString()).apply { getJSONObject("appNotifications").remove("en-US") }

        assertNull(parser.parseAppConfig(json, "http://localhost:8080/config/appConfig_v3.json")!!.userAppNotifications)
    }
}
