package com.eldalix.app.warehouse.warehousetools.domain.usecase

import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel
import io.mockk.every
import io.mockk.mockk
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The warehouse card's special events: which roadshows are still to come or still running. */
class WarehouseToolsUserCaseImplTest {

    @Test
    fun aRoadshowWithNoStartDateIsKeptWhileItRuns() {
        val timeUtil = mockk<WarehouseTimeUtil>().also {
            every { it.convertStringToDate("2999-01-31 06:00:00") } returns Date(Long.MAX_VALUE / 2)
        }
        val useCase = WarehouseToolsUserCaseImpl(
            mockk(), mockk(), mockk(), mockk(), mockk(), mockk(), mockk(), timeUtil, mockk()
        )

        val events = useCase.filterSpecialEvent(
            SpecialEventModel(roadshows = listOf(RoadShow(title = "Patio furniture", endDate = "2999-01-31 06:00:00")))
        )

        assertEquals(listOf("Patio furniture"), events.roadshows?.map { it.title })
    }
}
