/*
 * Builds the gas-station data for a warehouse: today's gas hours, whether gas service counts as
 * available, and locale-formatted fuel prices. getGasPriceInfo first resolves the hours. It uses a
 * dedicated hours request for one warehouse id and the warehouse model for every other. It then
 * sets an availability flag that later decides whether fetched prices are kept, collects the price
 * request and emits one GasPriceModel. refreshGasHours recomputes only the hours from an existing
 * selector model, with no repository call.
 */
package com.eldalix.app.warehouse.storeselector.domain

import android.content.Context
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.data.model.GasPriceModel
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.warehousemain.util.GasPriceUtil
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

@Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
class GetGasPriceInfoUseCaseImpl @Inject constructor(
    private val warehouseRepository: WarehouseRepository,
    private val timeUtil: WarehouseTimeUtil,
    private val logger: Logger,
    private val gasPriceUtil: GasPriceUtil,
    @ApplicationContext private val context: Context
) : GetGasPriceInfoUseCase {
    /**
     * Only a leading dot gets a zero in front, so ".59" becomes "0.59", while "3.45" and null pass
     * through unchanged; this runs before locale formatting.
     */
    private fun formatPrice(price: String?): String? {
        return price?.let { if (it.startsWith(".")) "0$it" else it }
    }

    /**
     * Each of the four grades is normalized and then locale-formatted on its own; a null grade
     * stays null instead of being formatted, so missing grades stay missing in the result.
     */
    private fun formatGasPrice(prices: FuelPrices, localeIso: String?) =
        FuelPrices(
            formatPrice(prices.premium)?.let { gasPriceUtil.formatPriceByLocal(it, localeIso) },
            formatPrice(prices.regular)?.let { gasPriceUtil.formatPriceByLocal(it, localeIso) },
            formatPrice(prices.clear)?.let { gasPriceUtil.formatPriceByLocal(it, localeIso) },
            formatPrice(prices.diesel)?.let { gasPriceUtil.formatPriceByLocal(it, localeIso) }
        )

    /**
     * The flow emits a single value at the end, after both repository flows have been collected to
     * completion. Loading states are ignored, and Error or Exception only logs, which leaves the
     * default empty FuelPrices and whatever hours were already set.
     */
    override suspend fun getGasPriceInfo(model: WarehouseModel): Flow<GasPriceModel> {
        return flow {
            // Only the hours step below sets this, and the price step later reads it, so hours
            // must be resolved before prices are collected.
            var isGasServiceAvailable = false
            val gasPriceModel = GasPriceModel(
                fuelPrices = FuelPrices(),
            )
            val warehouseId = model.warehouseId

            // Warehouse 314 (Colchester) has its gas hours served by a separate API
            if (warehouseId == WarehouseConstant.COLCHESTER_ID) {
                warehouseRepository.getColchesterSpecialGasHours().collectLatest { specialGasHoursRso ->
                    when (specialGasHoursRso) {
                        is Response.Loading -> {}
                        is Response.Success -> {
                            val currentHours = CurrentHours.GAS
                            Calendar.getInstance().clear()
                            val now = Calendar.getInstance()
                            val specialGasHours = specialGasHoursRso.data
                            val specialGasHoursRange = specialGasHours.hours
                            if (specialGasHoursRange.isNotEmpty()) {
                                // Writes the special range into the model's first "gas" service in
                                // place, so the getCurrentHoursResult call below receives the
                                // model already carrying these hours; if no such service exists,
                                // nothing is written, but availability is still set to true.
                                model.services?.filter { it.code == "gas" }?.firstOrNull()?.hours = specialGasHoursRange
                                isGasServiceAvailable = true
                            }
                            gasPriceModel.gasHoursDetails = currentHours.getCurrentHoursResult(
                                context,
                                model,
                                null,
                                now,
                                timeUtil
                            )
                        }

                        is Response.Error -> logger.error(
                            "Colchester gas price hours API",
                            "Error in api call.",
                            buildAPICallException(specialGasHoursRso.code, specialGasHoursRso.message)
                        )

                        is Response.Exception -> logger.debug(
                            "Colchester gas price hours API",
                            specialGasHoursRso.e.message.orEmpty()
                        )
                    }
                }
            } else {
                val currentHours = CurrentHours.GAS
                Calendar.getInstance().clear()
                val now = Calendar.getInstance()
                val gasHoursDetails =
                    currentHours.getCurrentHoursResult(
                        context,
                        model,
                        null,
                        now,
                        timeUtil
                    )
                // A null hours result is treated as empty, which leaves gas unavailable; a
                // non-empty range counts only if the model also lists a service with code "gas".
                val gasHoursRange = gasHoursDetails?.hours ?: ""
                if (gasHoursRange.isNotEmpty()) {
                    isGasServiceAvailable = model.services?.any { it.code == "gas" } ?: false
                }
                gasPriceModel.gasHoursDetails = gasHoursDetails
            }

            // warehouseId must be non-null here, since a null id throws before any price request
            // is made. The country name is both the request parameter and, below, the locale for
            // formatting.
            warehouseRepository.getGasPriceOfWarehouse(
                warehouseId!!, model.address?.countryName
            )
                .collectLatest {
                    when (it) {
                        is Response.Loading -> {}
                        is Response.Success -> {
                            // When gas is unavailable, successful prices are dropped and the
                            // emitted model keeps empty FuelPrices.
                            if (isGasServiceAvailable) {
                                gasPriceModel.fuelPrices =
                                    formatGasPrice(it.data, model.address?.countryName)
                            }
                        }

                        is Response.Error -> logger.error(
                            "Warehouse gas price API",
                            "Error in api call.",
                            buildAPICallException(it.code, it.message)
                        )

                        is Response.Exception -> logger.debug(
                            "Warehouse gas price API",
                            it.e.message.orEmpty()
                        )
                    }
                }
            emit(gasPriceModel)
        }
    }

    /**
     * Runs synchronously with the selector's home warehouse and the current time. The closure
     * check below is given the previously stored gas hours details, not the ones just computed.
     */
    override fun refreshGasHours(warehouseSelectorModel: WarehouseSelectorModel): GasPriceModel {
        val currentHours = CurrentHours.GAS
        Calendar.getInstance().clear()
        val now = Calendar.getInstance()
        val gasHoursDetails = currentHours.getCurrentHoursResult(
            context,
            warehouseSelectorModel.homeWarehouse,
            null,
            now,
            timeUtil
        )

        // If the selector has no warehouse hours, or the closure check returns an empty string,
        // the fallback below supplies the text.
        val updateHoursRange = warehouseSelectorModel.warehouseHoursDetails?.hours?.let { hoursRange ->
            checkForEmergencyAndHolidayClosure(
                context,
                warehouseSelectorModel.gasPriceModel.gasHoursDetails,
                hoursRange
            )
        } ?: ""

        // copy keeps fuel prices and every other field; when there is neither a closure message
        // nor fresh gas hours, the hours text becomes the Opens_During_Regular_Warehouse_Hours
        // string resource.
        return warehouseSelectorModel.gasPriceModel.copy(
            gasHoursDetails = gasHoursDetails,
            hours = updateHoursRange.ifEmpty {
                gasHoursDetails?.hours
                    ?: context.getString(R.string.Opens_During_Regular_Warehouse_Hours)
            }
        )
    }
}
