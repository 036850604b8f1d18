/*
 * Renders the home-warehouse card on the warehouse tab and decides which gas-station block it
 * shows. WarehouseTabScreenComponent reads a WarehouseSelectorModel for data and a
 * WarehouseServiceViewModel for feature flags and strings, then lays out name, address, hours, one
 * gas block and the change button inside a Card. The gas block is chosen in priority order: the
 * coming-soon notice from DisplayGasStationComingSoonSelector, then the closed badge from
 * DisplayGasPreviewToolsGasClosed, then prices gated by isGasPriceAvailable. The warehouse-locator
 * flag governs both the card's click and the trailing arrow, and both call warehouseCardClick.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.model.warehouse.TodaysHolidayStatus
import com.eldalix.app.model.warehouse.getFormattedAddress
import com.eldalix.app.model.warehouse.isGasStationTemporarilyClosed
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.warehousedetails.presentation.component.DisplayGasPrice
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

/**
 * Draws a "Gas" label beside a red pill holding an alert icon and "Temporarily Closed". It takes
 * no parameters, so it looks the same for every warehouse, and the caller alone decides when it
 * appears.
 */
@Composable
fun DisplayGasPreviewToolsGasClosed() {
    // IntrinsicSize.Min sizes the row to its tallest child, the 28dp pill, so the label and the
    // pill stay vertically centered against each other.
    Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
                text = "Gas",
                modifier =
                Modifier.padding(end = 4.dp)
                        .height(IntrinsicSize.Min),
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily
        )
        // The same 20dp rounded shape is used for the background and the border, so the white
        // outline follows the red fill exactly. Horizontal padding comes last in the chain, so it
        // spaces the content inside the border.
        Box(
                modifier =
                Modifier.height(28.dp)
                    .background(
                            color = PalletColor.red50,
                            shape = RoundedCornerShape(size = 20.dp)
                    )
                    .border(
                            width = 1.dp,
                            color = PalletColor.white,
                            shape = RoundedCornerShape(size = 20.dp)
                    )
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center
        ) {
            Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
            ) {
                // The icon carries its own "Warning" description, so screen readers announce it as
                // well as the text beside it.
                Icon(

                        imageVector = ImageVector.vectorResource(id = R.drawable.alert),
                        contentDescription = "Warning",
                        modifier = Modifier.size(16.dp),
                        tint = PalletColor.white,
                )
                Spacer(modifier = Modifier.width(6.dp))

                // A single line with ellipsis keeps the pill at its fixed 28dp height even when
                // the text would not fit the width.
                Text(
                        text = "Temporarily Closed",
                        color = PalletColor.white,
                        fontSize = 11.sp,
                        fontWeight = PalletFontWeight.bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                )
            }
        }
    }
}

/**
 * Shows the red calendar line for a gas station that has not opened yet, choosing between the
 * singular and plural opening strings by the day count from the home warehouse. The caller passes
 * all three strings in already resolved, so this composable does no string lookup of its own.
 */
@Composable
fun DisplayGasStationComingSoonSelector(
        warehouse: WarehouseSelectorModel,
        gasStationComingSoonString: String,
        gasStationOpenInADayString: String,
        gasStationOpenInDaysString: String
) {
    // The value is read once per composition and feeds both the branch choice below and the format
    // argument.
    val daysToGasStationOpening = warehouse.homeWarehouse.daysToGasStationOpening()
    // -1 means the opening date is unknown
    val gasStationAvailableString =
        if (daysToGasStationOpening != -1) {
            // Only a count of exactly 1 picks the singular format; any other known count,
            // including 0, uses the plural one. For example, 3 formats the plural string with 3,
            // and the text becomes the coming-soon line, a newline, then the opening line, so the
            // Text shows two lines.
            val gasStationOpeningString = if (daysToGasStationOpening == 1) {
                String.format(gasStationOpenInADayString, daysToGasStationOpening)
            } else {
                String.format(gasStationOpenInDaysString, daysToGasStationOpening)
            }
            "$gasStationComingSoonString\n$gasStationOpeningString"
        } else {
            gasStationComingSoonString
        }
    // The icon has a null contentDescription, so screen readers announce only the text beside it.
    Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(
                painter = painterResource(id = R.drawable.event),
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = PalletColor.red50
        )
        Text(
                text = gasStationAvailableString,
                modifier = Modifier.padding(start = 8.dp),
                color = PalletColor.red50,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 21.sp,
                style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Displays a full warehouse card with store information, hours, and navigation.
 *
 * This component presents comprehensive warehouse details in a card layout with:
 * - Warehouse name and address
 * - Operating hours and status (open/closed)
 * - Gas station status
 * - Navigation controls to warehouse details
 *
 * The card is clickable if the warehouse locator feature is enabled, providing
 * additional interaction capabilities for warehouse selection or details viewing.
 */
@Composable
fun WarehouseTabScreenComponent(
        warehouseServiceViewModel: WarehouseServiceViewModel,
        warehouse: WarehouseSelectorModel,
        updateWarehouseInformation: () -> Unit,
        warehouseCardClick: () -> Unit,
        changeWarehouseButtonClick: () -> Unit
) {
    // remember keeps the same seven FocusRequester objects across recompositions, so the
    // requesters attached to modifiers below stay the same objects. The destructuring relies on
    // createRefs supplying componentN functions and assigns the requesters in declaration order.
    val (warehouseCard, warehouseAddressFR, warehouseTimingsFR, gasStationFR, gasPriceFR, button, nextIconFR) = remember { FocusRequester.createRefs() }

    // Keying on Unit runs the block once when the card enters composition and not on later
    // recompositions. It runs again only if the card leaves the composition and comes back.
    LaunchedEffect(Unit) {
        updateWarehouseInformation() // Trigger event
    }

    Box(
            modifier =
            Modifier.padding(top = 24.dp, bottom = 10.dp).padding(horizontal = 3.dp).fillMaxWidth(),
            contentAlignment = Alignment.TopStart
    ) {
        // When the locator flag is off, the card gets a bare Modifier, so tapping it does nothing
        // and the change button remains the interactive element. The flag is checked again below
        // for the arrow, so the card and the arrow follow the same flag.
        val onTouch = if (warehouseServiceViewModel.isWarehouseLocatorFlagOn()) Modifier.clickable(
            onClick = warehouseCardClick,
        ) else {
            Modifier
        }
        // The warehouseCard requester is attached here on the card and again on the name Text
        // inside it.
        Card(
                modifier = onTouch
                    .focusRequester(focusRequester = warehouseCard),
                shape = RoundedCornerShape(4.dp),
                colors = CardDefaults.cardColors(containerColor = PalletColor.white),
                elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
        ) {
            Row(
                    modifier = Modifier.wrapContentHeight().padding(bottom = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
            ) {
                // weight with fill = false lets the column use at most the width left after the
                // arrow image is measured, and fillMaxWidth fills up to that limit. A long name or
                // address therefore cannot push the arrow out of the row.
                Column(
                        modifier =
                        Modifier.padding(start = 16.dp, top = 16.dp)
                            .fillMaxWidth()
                            .weight(weight = 1f, fill = false)
                ) {
                    // The TalkBack label joins the "my warehouse" string, the name and the
                    // heading-level string with commas. It uses the raw name, while the visible
                    // Text below falls back to " - - " when the name is null.
                    val warehouseNameDescription = stringResource(R.string.talkback_my_warehouse) + ", " + warehouse.homeWarehouse.name + ", " + stringResource(R.string.talkback_heading_level_3) + " "
                    // The name is made focusable so the label above is read as its own stop.
                    Text(
                            text = warehouse.homeWarehouse.name ?: " - - ",
                            modifier = Modifier.focusRequester(warehouseCard).focusable()
                                .semantics { contentDescription = warehouseNameDescription },
                            color = PalletColor.gray20,
                            fontSize = 18.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.titleMedium
                    )
                    // The address is capped at two lines with ellipsis, so a long address cannot
                    // grow the card without limit.
                    Text(
                            text = warehouse.homeWarehouse.getFormattedAddress(true),
                        modifier = Modifier.padding(top = 4.dp)
                            .focusRequester(warehouseAddressFR)
                            .focusable()
                            .semantics { },
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Hours render only when the warehouse has a name and the model carries
                    // warehouseHoursDetails. If either is missing, the section is skipped and the
                    // gas block follows the address after the spacer.
                    if (warehouse.homeWarehouse.name != null) {
                        warehouse.warehouseHoursDetails?.let { warehouseHoursDetails ->
                            val isWarehouseOpen = warehouseHoursDetails.isOpen
                            // Executive hours count as valid only when the home warehouse has a
                            // non-empty executiveHours value and executiveHoursDetails is
                            // non-null; either one alone is not enough.
                            val warehouseHasValidExecutiveHours = !warehouse.homeWarehouse.executiveHours.isNullOrEmpty() && warehouse.executiveHoursDetails != null
                            // Gray replaces the open or closed color only while the warehouse is
                            // closed and has valid executive hours. For example, a closed
                            // warehouse with executive hours shows both lines in gray40, a closed
                            // one without them shows its hours in red40, and an open one always
                            // shows green40.
                            val shouldUseGrayText = warehouseHasValidExecutiveHours && !isWarehouseOpen

                            // Executive hours appear only while the warehouse is closed, above the
                            // regular hours line, so an open warehouse shows just its own hours.
                            if (!isWarehouseOpen) {

                                // 1. Executive hours
                                if (!warehouse.homeWarehouse.executiveHours.isNullOrEmpty()) {
                                    // The when below maps only EMERGENCY_WITHOUT_SPECIAL_HOURS to
                                    // the view model's emergency title. Every other status, listed
                                    // or caught by else, shows executiveHoursDetails.hours
                                    // unchanged.
                                    warehouse.executiveHoursDetails?.let { executiveHoursDetails ->

                                        val exeHours = when (executiveHoursDetails.todaysHolidaysStatus) {
                                            TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS -> {
                                                executiveHoursDetails.hours
                                            }
                                            TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS -> {
                                                warehouseServiceViewModel.fetchEmergencyWithoutSpecialHoursTitle()
                                            }
                                            TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS -> {
                                                executiveHoursDetails.hours
                                            }
                                            else -> {
                                                executiveHoursDetails.hours
                                            }
                                        }
                                        // This Text and the warehouse-hours Text below both attach
                                        // warehouseTimingsFR.
                                        Text(
                                            text = exeHours,
                                            modifier = Modifier.padding(top = 4.dp)
                                                .focusRequester(warehouseTimingsFR)
                                                .focusable()
                                                .semantics { },
                                            color = PalletColor.gray40,
                                            fontSize = 12.sp,
                                            fontWeight = PalletFontWeight.regular,
                                            fontFamily = LocalCostcoTypography.current.fontFamily,
                                            lineHeight = 18.sp,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                }
                            }

                            // 2. Warehouse hours
                            val warehouseTextColor = if (isWarehouseOpen) PalletColor.green40 else PalletColor.red40
                            // Same mapping as for executive hours: EMERGENCY_WITHOUT_SPECIAL_HOURS
                            // swaps in the view model's emergency title, and every other status
                            // shows warehouseHoursDetails.hours as given.
                            val warehouseFinalText = when (warehouseHoursDetails.todaysHolidaysStatus) {
                                TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS -> {
                                    warehouseHoursDetails.hours
                                }
                                TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS -> {
                                    warehouseServiceViewModel.fetchEmergencyWithoutSpecialHoursTitle()
                                }
                                TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS -> {
                                    warehouseHoursDetails.hours
                                }
                                else -> {
                                    warehouseHoursDetails.hours
                                }
                            }

                                // shouldUseGrayText is checked first; otherwise the text is green
                                // when the warehouse is open and red when it is closed.
                                Text(
                                        text = warehouseFinalText,
                                    modifier = Modifier.padding(top = 4.dp)
                                        .focusRequester(warehouseTimingsFR)
                                        .focusable()
                                        .semantics { },
                                    color = if (shouldUseGrayText) PalletColor.gray40 else warehouseTextColor,
                                    fontSize = 12.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 18.sp,
                                    style = MaterialTheme.typography.bodySmall
                                )

                        }
                    }
                    // This spacer sits outside the hours condition, so the 8dp gap appears even
                    // when no hours line is drawn.
                    Spacer(modifier = Modifier.height(8.dp))
                    // Coming soon needs both the warehouse state and the gas-station feature flag.
                    // With the flag off, a station that is coming soon falls through to the other
                    // checks.
                    val shouldShowGasStationComingSoon =
                        warehouse.homeWarehouse.isGasStationComingSoon() &&
                            warehouseServiceViewModel.isWarehouseGasStationEnabled()
                    // Prices show only when the coming-soon notice is not shown, at least one fuel
                    // price is non-empty, and the station is not temporarily closed.
                    val shouldShowGasPrices =
                        !shouldShowGasStationComingSoon && isGasPriceAvailable(
                            warehouse.gasPriceModel.fuelPrices
                        ) && !warehouse.homeWarehouse.isGasStationTemporarilyClosed()

                    // The closed badge also needs its own flag. A temporarily closed station with
                    // that flag off matches neither this check nor shouldShowGasPrices, so no gas
                    // block appears at all.
                    val showTemporarilyClosedMsg = !shouldShowGasStationComingSoon && warehouse.homeWarehouse.isGasStationTemporarilyClosed()
                        && warehouseServiceViewModel.isTemporarilyClosedFlagOn()
                    // The if/else chain makes the three gas blocks mutually exclusive and checks
                    // them in the order coming soon, closed, then prices.
                    if (shouldShowGasStationComingSoon) {
                        DisplayGasStationComingSoonSelector(
                                warehouse = warehouse,
                                gasStationComingSoonString =
                                warehouseServiceViewModel.getGasStationComingSoonString(),
                                gasStationOpenInADayString =
                                warehouseServiceViewModel.getGasStationOpenInADayString(),
                                gasStationOpenInDaysString =
                                warehouseServiceViewModel.getGasStationOpenInDaysString()
                        )
                    } else if (showTemporarilyClosedMsg) {
                        DisplayGasPreviewToolsGasClosed()
                    } else if (shouldShowGasPrices) {
                        // The status message is read here, but it is appended only when
                        // gasHoursDetails is present below.
                        val gasPriceMessage = warehouse.gasPriceModel.gasHoursStatusMessage

                        // The annotated string puts the bold "Gas" label first. When hours details
                        // exist, it adds a space and the status message, green if open and red if
                        // closed; without details the line holds the label alone.
                        val displayGasPrice = buildAnnotatedString {

                            withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                                append(stringResource(R.string.Gas))
                            }

                            warehouse.gasPriceModel.gasHoursDetails?.let {
                                val gasStatusColor = if (it.isOpen) PalletColor.green40
                                    else PalletColor.red40
                                withStyle(style = SpanStyle(color = gasStatusColor)) {
                                    append(" " + gasPriceMessage)
                                }
                            }
                        }

                        // A single line with ellipsis keeps a long status message from wrapping,
                        // and focusProperties names gasPriceFR as the next focus target after this
                        // line.
                        Text(
                                text = displayGasPrice,
                                modifier =
                                Modifier.padding(top = 24.dp, end = 10.dp)
                                    .focusRequester(gasStationFR)
                                    .focusProperties { next = gasPriceFR }
                                    .focusable()
                                    .semantics { },
                                fontSize = 12.sp,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                        )
                        // IntrinsicSize.Min lets the fillMaxHeight dividers match the tallest
                        // price block instead of stretching the row. spacedBy with
                        // CenterHorizontally centers the group and puts 6dp between each price and
                        // divider.
                        Row(
                            modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth()
                                .padding(top = 11.dp, bottom = 16.dp)
                                .semantics(mergeDescendants = false) { },
                                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Number of fuel prices shown so far; a divider goes before every later one
                            var firstFuel = 0
                                    // Fuels are drawn in a fixed order of regular, premium,
                                    // diesel, then clear, and each non-null price is shown with
                                    // its localized label. For example, with regular null and
                                    // premium and diesel set, premium is drawn without a divider
                                    // because the count is still 0, diesel gets one divider before
                                    // it, and the count ends at 2.
                                    val gasPrice = warehouse.gasPriceModel.fuelPrices
                                    // REG
                                    gasPrice.regular?.let { regular ->
                                        val fuelType = stringResource(R.string.Gas_Price_Gas_Regular)
                                        DisplayGasPrice(regular, fuelType)
                                        firstFuel++
                                    }

                                    // PREMIUM
                                    gasPrice.premium?.let { premium ->
                                        if (firstFuel >= 1) {
                                            // Premium gets a divider only when regular was drawn
                                            // before it.
                                            Divider(
                                                    color = PalletColor.gray90,
                                                    modifier = Modifier.fillMaxHeight().width(1.dp)
                                            )
                                        }
                                        val fuelType = stringResource(R.string.Gas_Price_Gas_Premium)
                                        DisplayGasPrice(premium, fuelType)
                                        firstFuel++
                                    }

                                    // Diesel gets a divider when either regular or premium was
                                    // drawn before it.
                                    gasPrice.diesel?.let { diesel ->
                                        if (firstFuel >= 1) {
                                            Divider(
                                                    color = PalletColor.gray90,
                                                    modifier = Modifier.fillMaxHeight().width(1.dp)
                                            )
                                        }
                                        val fuelType = stringResource(R.string.Gas_Price_Gas_Diesel)
                                        DisplayGasPrice(diesel, fuelType)
                                        firstFuel++
                                    }

                                    // CLEAR
                                    gasPrice.clear?.let { clear ->
                                        if (firstFuel >= 1) {
                                            Divider(
                                                    color = PalletColor.gray90,
                                                    modifier = Modifier.fillMaxHeight().width(1.dp)
                                            )
                                        }
                                        // Clear is shown under the ethanol label. The counter is
                                        // not incremented here because no fuel follows it.
                                        val fuelType = stringResource(R.string.Gas_Price_Gas_Ethanol)
                                        DisplayGasPrice(clear, fuelType)
                                    }
                        }
                    }

                    // This spacer is drawn whichever gas branch was taken, including none, so the
                    // button always keeps the same gap above it.
                    Spacer(modifier = Modifier.height(8.dp))
                    val changeWarehouseDescription = stringResource(R.string.talkback_change_my_warehouse)
                    // clearAndSetSemantics drops the inner Text's semantics and exposes only the
                    // talkback description with a Button role, so screen readers announce the
                    // button as one element.
                    Button(
                            onClick = { changeWarehouseButtonClick() },
                            modifier =
                            Modifier.height(25.dp)
                                    .padding(start = 30.dp, end = 30.dp)
                                .fillMaxWidth()
                                .focusRequester(button)
                                .focusable()
                                    .semantics { }
                                .clearAndSetSemantics {
                                contentDescription = changeWarehouseDescription
                                role = Role.Button
                                onClick(action = null)
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = PalletColor.white),
                            shape = RoundedCornerShape(3.dp),
                            border =
                            BorderStroke(width = 1.dp, color = PalletColor.costcoBlue),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 3.dp)

                    ) {
                    // This is the visible label only; its semantics are hidden by
                    // clearAndSetSemantics above, so TalkBack reads changeWarehouseDescription
                    // instead.
                    Text(
                                text = stringResource(R.string.Change_My_Warehouse_Label),
                                color = PalletColor.costcoBlue,
                                fontSize = 14.sp,
                                lineHeight = 20.sp,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
                // The arrow is shown only when the locator flag is on, which matches the card's
                // clickable state, and tapping it calls the same warehouseCardClick as the card.
                if (warehouseServiceViewModel.isWarehouseLocatorFlagOn()) {
                    val contentDesc = stringResource(com.eldalix.app.warehouse.R.string.warehouse_details)
                    // The arrow's semantics are replaced with the warehouse-details string and a
                    // Button role, so it is announced as a single button.
                    Image(
                            modifier =
                            Modifier.padding(end = 12.dp)
                                .focusRequester(nextIconFR).focusable()
                                    .semantics { }
                                .clearAndSetSemantics {
                                    contentDescription = contentDesc
                                    role = Role.Button
                                    onClick(action = null)
                                }
                                .clickable(onClick = warehouseCardClick),
                            painter = painterResource(id = R.drawable.ic_next_arrow),
                        contentDescription = contentDesc,
                    )
                }
            }
        }
    }
}

/**
 * Returns true when at least one of the four fuel prices is neither null nor empty. For example,
 * regular and premium null, diesel empty and clear set gives true; if all four are null or empty
 * it returns false, and the caller then skips the price row.
 */
fun isGasPriceAvailable(gasPrice: FuelPrices): Boolean {
    // The checks are joined by ||, so evaluation stops at the first price that is present. The
    // order of the checks does not change the result.
    return gasPrice.regular.isNullOrEmpty().not() || gasPrice.diesel.isNullOrEmpty()
        .not() || gasPrice.premium.isNullOrEmpty().not() || gasPrice.clear.isNullOrEmpty().not()}
