package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import java.util.Calendar

/**
 * Gas block of the warehouse details sheet: gas hours, fuel prices and an informational note.
 */
@Composable
fun WarehouseGasDetails(
    warehouseDetails: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil
) {
    val gasState = warehouseServiceViewModel.gasState
    // Collecting as state recomposes this block whenever new colchester gas hours are emitted. The
    // override below then runs again.
    val colchesterGasHours = warehouseServiceViewModel.colchesterGasHours.collectAsState()
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .background(PalletColor.white)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.Gas),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.semantics { heading() },
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp
            )

            // With no warehouse details, only the Gas heading is shown. Hours, prices and the note
            // are all skipped.
            warehouseDetails?.let { warehouseModel ->

                val closure = checkForEmergencyAndHolidayClosure(
                    context,
                    getWarehouseCurrentHours(warehouseModel, null, timeUtil),
                    warehouseServiceViewModel.fetchSeeWarehouseDetailsTitle()
                )

                // Getting the current dates
                val calendar = Calendar.getInstance()
                calendar.clear()
                // This is the current moment against which the gas hours result is evaluated.
                val currentDate = Calendar.getInstance()

                var currentHours: CurrentHoursResult? = null

                // if there was colchester gasServices api call updating the gas hours
                if (colchesterGasHours.value.hours.isNotEmpty()) {
                    val gasServices =
                        warehouseDetails.services?.filter { service -> service?.code == "gas" }
                    // This writes into the gas service held by the shared warehouse model, so the
                    // overriding hours stay on that model after this screen reads them. It must
                    // run before getCurrentHoursResult below, or the hours text is computed from
                    // the model's own gas hours.
                    gasServices?.get(0)?.hours = colchesterGasHours.value.hours
                }

                currentHours = getCurrentHoursResult(CurrentHours.GAS, context, warehouseModel, null, currentDate, timeUtil)

                currentHours?.let {
                    Text(
                        (closure.ifEmpty { it.hours }),
                        style = MaterialTheme.typography.bodySmall,
                        color = when {
                            closure.isNotEmpty() -> PalletColor.red40
                            it.hours.contains(stringResource(R.string.Closed), true) -> PalletColor.red40
                            else -> PalletColor.green40
                        },
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp
                    )
                }

                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth()
                        .padding(bottom = 18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 12.dp,
                        alignment = Alignment.CenterHorizontally
                    )
                ) {
                    val countryName = warehouseModel.address?.countryName
                    // A divider is drawn before premium, diesel or clear only while segments is at
                    // least 1. Segments is raised by a shown regular price and by the dividers
                    // drawn for premium and diesel.
                    var segments = 0
                    gasState.regular?.let {
                        DisplayGasPrice(it, stringResource(R.string.Gas_Price_Gas_Regular))
                        segments++
                    }
                    gasState.premium?.let {
                        if (segments >= 1) {
                            // Add a vertical divider if a price is already shown before this one
                            segments++
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(1.dp),
                                color = PalletColor.gray90
                            )
                        }

                        DisplayGasPrice(it, stringResource(R.string.Gas_Price_Gas_Premium))
                    }

                    gasState.diesel?.let {
                        if (segments >= 1) {
                            // Add a vertical divider if a price is already shown before this one
                            segments++
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(1.dp),
                                color = PalletColor.gray90
                            )
                        }

                        DisplayGasPrice(it, stringResource(R.string.Gas_Price_Gas_Diesel))
                    }
                    gasState.clear?.let {
                        if (segments >= 1) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(1.dp),
                                color = PalletColor.gray90
                            )
                        }
                        DisplayGasPrice(it, stringResource(R.string.Gas_Price_Gas_Ethanol))
                    }
                }

                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = PalletColor.gray20,
                                fontWeight = PalletFontWeight.bold
                            )
                        ) {
                            append(stringResource(R.string.note))
                            // The trailing space keeps the bold note label apart from the
                            // regular-weight info text that follows.
                            append(" ")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = PalletColor.gray40,
                                fontWeight = PalletFontWeight.regular
                            )
                        ) {
                            append(stringResource(R.string.Gas_Price_Info_content))
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    style = MaterialTheme.typography.bodySmall,
                    fontSize = 12.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp
                )
            }
        }
    }
}
