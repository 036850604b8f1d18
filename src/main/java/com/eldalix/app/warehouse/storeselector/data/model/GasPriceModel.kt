/*
 * Groups fuel prices with optional gas hours details, a status message and hours text in one
 * mutable holder.
 */
package com.eldalix.app.warehouse.storeselector.data.model

import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.FuelPrices

/**
 * Only fuelPrices is non-null, starting as a new FuelPrices; the other three stay null until set.
 */
data class GasPriceModel(
    var fuelPrices: FuelPrices = FuelPrices(),
    var gasHoursDetails: CurrentHoursResult? = null,
    var gasHoursStatusMessage: String? = null,
    var hours: String? = null
)
