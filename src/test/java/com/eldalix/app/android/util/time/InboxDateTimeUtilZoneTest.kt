package com.eldalix.app.android.util.time

import android.app.Application
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.common.util.AppUtils
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An inbox expiry date typed in the client format keeps its calendar day in the DB format on a device whose zone is
 * west of Pacific time (both the older util/time copy and the inbox module's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxDateTimeUtilZoneTest {

    private val defaultZone = TimeZone.getDefault()

    @Before
    fun deviceInHawaii() = TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"))

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    @Test
    fun theOlderCopyKeepsTheDayOfAnExpiryDate() {
        val localeManager = mockk<LocaleManager>(relaxed = true)
        every { localeManager.userRegionIsCA() } returns false
        every { localeManager.getLocaleForConfig() } returns Locale.US
        val util = InboxDateTimeUtilImpl(localeManager, mockk(relaxed = true))

        assertEquals("2026-03-04", util.convertToDBStandardFormat("03/04/2026"))
    }

    @Test
    fun theInboxModuleKeepsTheDayOfAnExpiryDate() {
        val util = com.eldalix.app.inbox.util.InboxDateTimeUtilImpl(AppUtils(RuntimeEnvironment.getApplication()), mockk(relaxed = true))

        assertEquals("2026-03-04", util.convertToDBStandardFormat("03/04/2026"))
    }
}
