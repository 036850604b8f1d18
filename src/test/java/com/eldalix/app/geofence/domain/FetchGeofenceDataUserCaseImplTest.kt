package com.eldalix.app.geofence.domain

import android.app.Application
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.WarehouseTimeUtilImpl
import com.eldalix.app.model.warehouse.Hour
import com.eldalix.app.model.warehouse.WarehouseModel
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The warehouse data behind the warehouse notification, fetched on entering its geofence: its
 * hours split into regular and executive hours by the remote config's executive hours key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchGeofenceDataUserCaseImplTest {

    @Test
    fun withoutAnExecutiveHoursKeyEveryHourIsARegularHour() = runBlocking {
        val hours = Hour(weekDays = (1..7).toList(), title = "Warehouse Hours", open = "10:00", close = "20:30")
        val seattle = WarehouseModel(warehouseId = 115, name = "Seattle", hours = listOf(hours))
        val useCase = FetchGeofenceDataUserCaseImpl(
            mockk {
                coEvery { getExectiveMemFilter() } returns null
                every { getWarehouseDetails(115) } returns flowOf(Response.Success(seattle))
            },
            WarehouseTimeUtilImpl(), RuntimeEnvironment.getApplication(),
            mockk(relaxed = true) { coEvery { getWarehouseData(115, any()) } returns null },
        )

        val data = useCase.getGeofenceNotificationDataUseCase(115)!!
        assertEquals(listOf("Warehouse Hours"), data.warehouseModel.regularHours?.map { it.title })
    }
}
