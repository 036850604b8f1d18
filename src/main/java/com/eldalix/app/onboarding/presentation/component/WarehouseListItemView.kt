/*
 * Renders one warehouse row for the onboarding list: a radio button beside a column showing the
 * formatted name and address, then current hours, distance, a gas-station opening notice and a
 * disclaimer when their conditions hold, with a divider at the end. The caller owns selection: the
 * row reads selectedOption and reports taps through onOptionSelected, and it sets
 * onboardingViewModel.isOptionChanged so that radioSelection stops treating the first row as
 * checked by default. When the region check applies, the row is dimmed, cannot be chosen and shows
 * showroomDisclaimerMessage. Only the first row gets getFirstModifier, and a LaunchedEffect moves
 * focus to it once it is composed.
 */
package com.eldalix.app.onboarding.presentation.component

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.getFormattedAddress
import com.eldalix.app.model.warehouse.isUSWarehouse
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.theme.getDimen1
import com.eldalix.app.onboarding.presentation.theme.getDimen10
import com.eldalix.app.onboarding.presentation.theme.getDimen16
import com.eldalix.app.onboarding.presentation.theme.getDimen18
import com.eldalix.app.onboarding.presentation.theme.getDimen20
import com.eldalix.app.onboarding.presentation.theme.getDimen4
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun WarehouseListItemView(
    index: Int,
    onboardingViewModel: NewOnboardingViewModel,
    warehouse: WarehouseModel,
    selectedOption: WarehouseModel,
    onOptionSelected: (WarehouseModel) -> Unit,
    timeUtil: WarehouseTimeUtil,
    locationUtil: LocationUtil,
    isBdHsCheckEnabled: Boolean,
    showroomDisclaimerMessage: String,
    isGasStationComingSoonFlag: Boolean,
    gasStationComingSoonString: String,
    gasStationOpenInADayString: String,
    gasStationOpenInDaysString: String
) {

    val context = LocalContext.current
    // The requester is remembered so it stays the same across recompositions; it is attached to a
    // node only through getFirstModifier, so only row 0 can act on it.
    val requester = remember { FocusRequester() }
    // Before the user picks anything, row 0 counts as checked. After a pick, a row counts as
    // checked only when it equals selectedOption.
    val radioSelection: Boolean =
        radioSelection(index, onboardingViewModel.isOptionChanged, warehouse, selectedOption)
    // With the check switched off, no row is ever disabled. A null regionCode is passed as an
    // empty string instead of skipping the check.
    val isWarehouseBDorHS = if (!isBdHsCheckEnabled) {
        false
    } else {
        timeUtil.isWarehouseBDorHS(warehouse.regionCode ?: "")
    }
    
    // The notice needs both the model's own answer and the caller's flag; either one being false
    // hides it.
    val isGasStationComingSoon = warehouse.isGasStationComingSoon() && isGasStationComingSoonFlag
    
    // Debug logging
    Log.d("GasStation", "warehouse: ${warehouse.name}")
    Log.d("GasStation", "isGasStationComingSoon(): ${warehouse.isGasStationComingSoon()}")
    Log.d("GasStation", "isGasComingSoon flag: $isGasStationComingSoonFlag")
    Log.d("GasStation", "final isGasStationComingSoon: $isGasStationComingSoon")
    
    val keyboardController = LocalSoftwareKeyboardController.current
    val dispatcher = Dispatchers.Main
    // Row 0 gets the focus requester and a focus target, while every other row only fills the
    // width.
    val firstModifier = if (index == 0) getFirstModifier(requester = requester) else Modifier.fillMaxWidth()
    val firstModifierWithAlpha = firstModifier
        .alpha(if (!isWarehouseBDorHS) 1.0f else 0.7f)
    // Both the dimming and the disabled state follow isWarehouseBDorHS, so a disabled row always
    // looks faded at 0.7 alpha.
    val modifier = firstModifierWithAlpha
        .selectable(
            selected = radioSelection,
            enabled = !isWarehouseBDorHS,
            role = Role.RadioButton,
        ) {
            // This guard repeats enabled = false, so a disabled row never reports a selection even
            // if the click is still delivered.
            if (isWarehouseBDorHS)
                return@selectable
            onOptionSelected(warehouse)
            // Setting this flag ends the default checking of row 0 for every row that reads it, so
            // from then on only the match with selectedOption shows as checked.
            onboardingViewModel.isOptionChanged = true
            keyboardController?.hide()
        }.padding(start = getDimen10(), top = getDimen16())
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The constant key runs this block once each time the row enters composition, not on every
        // recomposition. The index check here must agree with the one for firstModifier, because
        // requestFocus needs an attached requester.
        LaunchedEffect(key1 = true) {
            launch(dispatcher) {
                if (index == 0) {
                    requester.requestFocus()
                }
            }
        }
        // The onClick here runs the same steps as the row's selectable handler, so a tap on the
        // circle itself gives the same result as a tap anywhere else on the row.
        RadioButton(
            selected = radioSelection,
            onClick = {
                if (isWarehouseBDorHS) {
                    return@RadioButton
                }
                onOptionSelected(warehouse)
                onboardingViewModel.isOptionChanged = true
                keyboardController?.hide()
            },
            modifier =
                Modifier
                    .width(getDimen20())
                    .height(getDimen20())
                    .focusProperties {
                        // The button cannot take focus and is hidden from accessibility, so the
                        // Row, which has the RadioButton role, is the only focus and screen-reader
                        // target for the selection.
                        canFocus = false
                    }
                    .semantics(
                        mergeDescendants = false,
                        properties = {
                            invisibleToUser()
                        },
                    ),
            enabled = !isWarehouseBDorHS,
            colors =
                RadioButtonDefaults.colors(
                    selectedColor = PalletColor.costcoBlue,
                    unselectedColor = PalletColor.gray60,
                ),
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The visible title goes through the view model's formatting, while the semantics
            // below use the raw name.
            Text(
                text = "${onboardingViewModel.getFormatedWarehouseName(warehouse.name)}",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier
                    .padding(start = getDimen18())
                    .offset(x = 0.dp, y = -getDimen4())
                    .semantics(mergeDescendants = false) {
                        // The description uses the raw warehouse name, not the formatted name
                        // shown on screen, followed by ",Current Warehouse" when this row is selected.
                        this.contentDescription =
                            if (radioSelection) warehouse.name + ",Current Warehouse" else warehouse.name.orEmpty()
                    },
                color = PalletColor.gray20,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.bold,
            )
            // The warehouse hours kind is chosen so that the lookup below returns the store's own
            // hours.
            val wtype = CurrentHours.WAREHOUSE
            Text(
                text = warehouse.getFormattedAddress(true),
                style = MaterialTheme.typography.bodySmall,
                color = PalletColor.gray40,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.regular,
                maxLines = 2,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Address, hours and distance are each marked as headings, so
                        // screen-reader heading navigation stops on each line.
                        this.heading()
                    }
                    .padding(start = getDimen18(), top = getDimen4(), bottom = getDimen4()),
            )
            // Hours are shown only for warehouses outside the US. If the lookup returns null, no
            // hours line is drawn.
            if (!warehouse.isUSWarehouse()) {
                Calendar.getInstance().clear()
                val currentHoursResult =
                    wtype.getCurrentHoursResult(context, warehouse, null, Calendar.getInstance(), timeUtil)
                currentHoursResult?.let { data ->
                    val hourText = data.hours
                    // The hours text is green while the warehouse is open and red otherwise.
                    val color = if (data.isOpen) PalletColor.green40 else Color.Red
                    Text(
                        text = hourText,
                        style = MaterialTheme.typography.bodySmall,
                        color = color,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        modifier = Modifier
                            .padding(start = getDimen18(), top = getDimen4(), bottom = getDimen4())
                            .semantics(mergeDescendants = false) {
                                this.heading()
                            },
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                    )
                }
            }

            // Distance appears only when the view model reports the permission status as exactly
            // "GRANTED". The unit text comes from the device-locale region.
            if (onboardingViewModel.getLocationPermissionStatus() == "GRANTED") {
                val text =
                    locationUtil.getDistanceText(
                        warehouse.distance!!,
                        context,
                        onboardingViewModel.getRegionFromDeviceLocale(),
                    )
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodySmall,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    color = PalletColor.gray40,
                    modifier = Modifier
                        .padding(start = getDimen18(), top = getDimen4())
                        .semantics(mergeDescendants = false) {
                            this.heading()
                        },
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.regular,
                )
            }
            
            // Display calendar icon and "Gas Station Coming Soon" text for warehouses with gas station coming soon
            if (isGasStationComingSoon) {
                // A value of -1 stands for an unknown opening date, as the branches below show.
                val daysToOpening = warehouse.daysToGasStationOpening()
                
                // For example, -1 gives only the coming-soon line; 1 adds a second line using the
                // singular string; 5 adds a line from String.format(gasStationOpenInDaysString,
                // 5). Any other value, 0 included, also takes the plural branch.
                val displayText = when {
                    daysToOpening == -1 -> {
                        // We don't know the opening date yet
                        gasStationComingSoonString
                    }
                    daysToOpening == 1 -> {
                        // Open tomorrow - use singular form
                        val openingMessage = String.format(gasStationOpenInADayString, daysToOpening)
                        "$gasStationComingSoonString\n$openingMessage"
                    }
                    else -> {
                        // We know the opening date - show dynamic message
                        val openingMessage = String.format(gasStationOpenInDaysString, daysToOpening)
                        "$gasStationComingSoonString\n$openingMessage"
                    }
                }
                
                Row(
                    modifier = Modifier.padding(start = getDimen18(), top = getDimen4()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon has no content description because the text next to it carries the
                    // meaning.
                    Icon(
                        painter = painterResource(id = R.drawable.event),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = PalletColor.red50
                    )
                    Text(
                        text = displayText,
                        style = MaterialTheme.typography.labelSmall,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        color = PalletColor.red50,
                        modifier = Modifier.padding(start = getDimen10()),
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                    )
                }
            }
            
            // The disclaimer appears together with the dimmed, disabled state and uses fixed dp
            // padding instead of the theme dimension getters.
            if (isWarehouseBDorHS) {
                Text(
                    text = showroomDisclaimerMessage,
                    style = MaterialTheme.typography.labelSmall,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    color = PalletColor.black,
                    maxLines = 2,
                    modifier = Modifier.padding(start = 18.dp, top = 8.dp, end = 10.dp),
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.regular,
                )
            }
            // The negative x offset moves the divider back toward the start edge, past the row's
            // start padding, and the y offset pushes it below the last line. The bottom padding
            // leaves space before the next row.
            Divider(
                modifier =
                    Modifier
                        .padding(bottom = getDimen18())
                        .offset(x = -getDimen16(), y = getDimen16()),
                color = PalletColor.gray90,
                thickness = getDimen1(),
                startIndent = 0.dp,
            )
        }
    }
}

/**
 * The requester has to come before focusable so that it attaches to that focus target. The empty
 * semantics block adds a semantics node that sets no properties.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
fun getFirstModifier(requester: FocusRequester): Modifier = Modifier
    .fillMaxWidth()
    .focusRequester(requester)
    .focusable(true)
    .semantics(properties = {})

// The first item is selected until the user changes the option; otherwise the item matching the selection is.
private fun radioSelection(
    index: Int,
    isOptionChanged: Boolean,
    warehouse: WarehouseModel,
    selectedOption: WarehouseModel
): Boolean = index == 0 && !isOptionChanged || (warehouse == selectedOption)
