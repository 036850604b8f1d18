package com.eldalix.app.geofence.data.content

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.eldalix.app.geofence.data.model.PersistentNotificationViewData
import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.TodaysHolidayStatus
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The text of the persistent notification shown at a warehouse: its hours when they are known,
 * the closure before anything else, and the API error text when the hours could not be fetched.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceContentProviderImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val remoteStrings = mockk<RemoteStrings> {
        every { getText(any()) } answers { firstArg<RemoteText>().default }
    }
    private val provider = GeofenceContentProviderImpl(remoteStrings)
    private val warehouse = WarehouseModel(warehouseId = 115, name = "Seattle")

    @Test
    fun openWarehouseShowsItsHoursAndTheMembershipCardItem() {
        val data = provider.getWarehouseNotificationViewData(
            context,
            GeofenceWarehouseData(
                warehouse,
                CurrentHoursResult("Open", "10:00am - 8:30pm", true, false),
                executiveHoursDetails = CurrentHoursResult("Open", "9:00am - 10:00am", true, false)
            ),
            null
        ) as PersistentNotificationViewData

        assertEquals("Club Seattle", data.title)
        assertEquals("10:00am - 8:30pm", data.inAppNotificationBody)
        assertEquals("Open Digital Membership Card", data.androidAutoMenuItemLabel)
    }

    @Test
    fun withoutExecutiveHoursTheBodyIsLabelledAndTheCardItemFollowsOpening() {
        val data = provider.getWarehouseNotificationViewData(
            context,
            GeofenceWarehouseData(warehouse, CurrentHoursResult("Closed", "Opens 10:00am", false, false)),
            null
        ) as PersistentNotificationViewData

        assertEquals("Warehouse Opens 10:00am", data.inAppNotificationBody)
        assertFalse(data.menuItemWithStatus)
        assertFalse(data.androidAutoDetails)
    }

    @Test
    fun emergencyClosureWinsOverTheHolidayAndTheCallersLabelOverTheRemoteText() {
        val hours = CurrentHoursResult(
            "Holiday", "Closed", false, false,
            todaysHolidaysStatus = TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS
        )
        val withLabel = provider.getWarehouseNotificationViewData(
            context, GeofenceWarehouseData(warehouse, hours), "Closed due to weather"
        ) as PersistentNotificationViewData
        val withoutLabel = provider.getWarehouseNotificationViewData(
            context, GeofenceWarehouseData(warehouse, hours), null
        ) as PersistentNotificationViewData

        assertEquals("Closed due to weather", withLabel.inAppNotificationBody)
        assertEquals("Closed today", withoutLabel.inAppNotificationBody)
        assertFalse(withoutLabel.menuItemWithStatus)
    }

    @Test
    fun missingHoursGiveTheApiErrorText() {
        val data = provider.getWarehouseNotificationViewData(
            context, GeofenceWarehouseData(warehouse, warehouseHoursDetails = null), null
        ) as PersistentNotificationViewData

        assertEquals("Welcome", data.title)
        assertEquals("Warehouse details are not available right now.", data.inAppNotificationBody)
        assertEquals(data.inAppNotificationBody, data.preNougatNotificationBody)
    }

    @Test
    fun holidayShowsTheStatusWithTheClosedText() {
        val data = provider.getWarehouseNotificationViewData(
            context,
            GeofenceWarehouseData(
                warehouse,
                CurrentHoursResult("Closed", "Closed", false, false, todaysHolidaysStatus = TodaysHolidayStatus.HOLIDAY_WITHOUT_SPECIAL_HOURS)
            ),
            null
        ) as PersistentNotificationViewData

        assertEquals("Closed - Closed for the holiday", data.inAppNotificationBody)
        assertNull(data.androidAutoMenuItemLabel)
    }
}
