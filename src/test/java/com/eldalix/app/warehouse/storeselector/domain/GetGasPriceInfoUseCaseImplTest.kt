package com.eldalix.app.warehouse.storeselector.domain

import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.WarehouseTimeUtilImpl
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.model.warehouse.Hour
import com.eldalix.app.model.warehouse.HourSet
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousemain.util.GasPriceUtilImpl
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The gas row's model for Colchester (314), whose gas hours come from their own request: it is emitted even when the
 * warehouse lists no gas service and the price request fails with an exception that has no message.
 */
@RunWith(RobolectricTestRunner::class)
class GetGasPriceInfoUseCaseImplTest {

    @Test
    fun colchesterWithoutAGasServiceStillGetsItsGasModel() = runBlocking {
        val repository = mockk<WarehouseRepository>().also {
            every { it.getColchesterSpecialGasHours() } returns
                flowOf(Response.Success(HourSet(mutableListOf(Hour(open = "06:00", close = "21:00")))))
            every { it.getGasPriceOfWarehouse(314, any()) } returns flowOf(Response.Exception(IllegalStateException()))
        }
        val useCase = GetGasPriceInfoUseCaseImpl(
            repository, WarehouseTimeUtilImpl(), mockk(relaxed = true), GasPriceUtilImpl(), RuntimeEnvironment.getApplication()
        )

        val model = useCase.getGasPriceInfo(WarehouseModel(warehouseId = 314, services = emptyList())).first()

        assertEquals(FuelPrices(), model.fuelPrices)
    }
}
