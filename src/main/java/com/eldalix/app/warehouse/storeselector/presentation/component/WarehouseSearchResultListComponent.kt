/*
 * Draws one selectable row of a warehouse search result list, built from a
 * ChangeHomeWarehouseModel and flags passed in by the caller. From the warehouse region code and
 * the showroom flags it works out whether the row is disabled. A tap on an enabled row calls
 * updateWarehouse and then onOptionSelected, and the caller keeps the selection state. The row
 * shows a name, address, optional hours, distance, gas-station notice, showroom disclaimer and
 * service filters. The first row (index 0) also gets a focus requester, and it takes focus once
 * when it enters the composition.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.getFormattedAddress
import com.eldalix.app.model.warehouse.isUSWarehouse
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel
import com.eldalix.app.warehouse.warehouselocator.presentation.component.ServiceAvailableFilterList
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Renders a single warehouse search result row.
 *
 * @param isHomeSelected Whether the current home warehouse selection is already chosen.
 * @param index Position of the item in the warehouse list.
 * @param warehouse Warehouse row item to render.
 * @param selectedOption Currently selected warehouse option model.
 * @param onOptionSelected Callback invoked when the current warehouse row becomes selected.
 * @param updateWarehouse Callback invoked with the warehouse selected by the user.
 * @param selectedWarehouseId Currently selected warehouse id.
 * @param activeFilters Active warehouse filters to render as availability labels.
 * @param isShowroom Whether showroom warehouses should use the disabled selection treatment.
 * @param showroomDisclaimerMessage Message displayed for showroom warehouses.
 * @param showBdCbRegions Whether BD/CB regions stay selectable; when false they get the showroom treatment under the extended region check.
 * @param hideMyWarehouseLabel Whether to hide the My Warehouse label for the selected warehouse.
 * @param useExtendedRegionCheck Whether extended region checks should be used for showroom rules.
 * @param showGasStationComingSoon Whether gas station coming soon content should be displayed.
 * @param gasStationComingSoonString Gas station coming soon text.
 * @param gasStationOpenInADayString Gas station opening text for one day away.
 * @param gasStationOpenInDaysString Gas station opening text for multiple days away.
 */
@Composable
fun WarehouseSearchResultListItemComponent(
    isHomeSelected: Boolean,
    index: Int,
    warehouse: ChangeHomeWarehouseModel,
    selectedOption: ChangeHomeWarehouseModel,
    onOptionSelected: (ChangeHomeWarehouseModel) -> Unit,
    updateWarehouse: (ChangeHomeWarehouseModel) -> Unit,
    selectedWarehouseId: Int,
    activeFilters: List<FilterModel>,
    isShowroom: Boolean,
    showroomDisclaimerMessage: String,
    showBdCbRegions: Boolean = false,
    hideMyWarehouseLabel: Boolean,
    useExtendedRegionCheck: Boolean,
    showGasStationComingSoon: Boolean,
    gasStationComingSoonString: String,
    gasStationOpenInADayString: String,
    gasStationOpenInDaysString: String
) {
    // Held across recompositions so the same requester is attached by getFirstModifier and used by
    // the LaunchedEffect below; only the first row ever attaches it.
    val focusRequester = remember { FocusRequester() }

    // Both the warehouse's own coming-soon state and the caller's showGasStationComingSoon switch
    // must be true, so the caller can hide the notice even for warehouses that report it.
    val isGasStationComingSoon =
        warehouse.warehouse.isGasStationComingSoon() && showGasStationComingSoon

    // Decides whether the row counts as a showroom region. With the extended check, "HS" always
    // counts, and "BD" or "CB" count only while showBdCbRegions is false. For example, "BD" with
    // showBdCbRegions false gives true, and with it true gives false. Without the extended check
    // only "HS" counts, so "BD" gives false.
    val isShowroomRegion = if (useExtendedRegionCheck) {
        warehouse.warehouse.regionCode == "HS" ||
                (warehouse.warehouse.regionCode == "BD" && !showBdCbRegions) ||
                (warehouse.warehouse.regionCode == "CB" && !showBdCbRegions)
    } else {
        warehouse.warehouse.regionCode == "HS"
    }

    // Only the first row gets the focusable modifier from getFirstModifier; every other row just
    // fills the width and wraps its height.
    Column(
        modifier = if (index == 0) {
            getFirstModifier(focusRequester)
        } else {
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Nullable, so each comparison with selectedWarehouseId below checks for null before
        // calling toInt.
        val id = warehouse.warehouse.warehouseId
        // Shared by the row's selectable modifier and the radio button, so both taps behave the
        // same.
        val onItemClick: () -> Unit = {
            when {
                // A showroom-region row does nothing when tapped while isShowroom is set; its
                // selectable and radio button are also disabled by the same condition.
                isShowroom && (isShowroomRegion) -> {
                    //Showroom
                }
                else -> {
                    // updateWarehouse runs before onOptionSelected, so the caller sees the chosen
                    // warehouse before the selection callback fires.
                    updateWarehouse(warehouse)
                    onOptionSelected(warehouse)
                }
            }
        }

        // Whole-row selectable with the RadioButton role, so the row is the tap target and
        // accessibility element rather than the inner radio button.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .selectable(
                    selected = if (index == 0) {
                        // The first row reads as selected while no home selection has been made
                        // (isHomeSelected false), even if selectedOption is another warehouse;
                        // other rows need equality with selectedOption.
                        !isHomeSelected || warehouse == selectedOption
                    } else {
                        warehouse == selectedOption
                    },
                    enabled = if (isShowroom) {
                        // Disabled only when showroom handling is on and the region is a showroom
                        // region; it matches the alpha and the click guard.
                        !isShowroomRegion
                    } else {
                        true
                    },
                    onClick = onItemClick, role = Role.RadioButton
                )
                .alpha(
                    if (isShowroom && (isShowroomRegion)) {
                        // Dims disabled showroom rows to 70% opacity as a visual cue to go with
                        // the disabled state.
                        0.7f
                    } else {
                        1f
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Narrow 8dp strip at the left edge at 20% opacity. It turns blue50 only when the
            // row's id, converted with toInt, equals selectedWarehouseId; a null id always gives
            // white.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .alpha(0.20f)
                    .width(8.dp),
                color = if (id == null || selectedWarehouseId != id.toInt()) {
                    PalletColor.white
                } else {
                    PalletColor.blue50
                }
            )

            // The same selected rule as the row's selectable modifier, written as one expression,
            // so the radio button and the row's selected state agree.
            RadioButton(
                selected = (index == 0 && !isHomeSelected) || (warehouse == selectedOption),
                onClick = onItemClick,
                modifier = Modifier
                    .width(32.dp)
                    .height(40.dp)
                    .padding(start = 8.dp, top = 16.dp)
                    .semantics(mergeDescendants = false) {
                        // Hidden from accessibility because the surrounding row already exposes
                        // the radio-button role and selected state; otherwise the selection would
                        // be announced twice.
                        this.invisibleToUser()
                    },
                enabled = if (isShowroom) {
                    !isShowroomRegion
                } else {
                    true
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = PalletColor.costcoBlue,
                    unselectedColor = PalletColor.gray60
                )
            )

            // Takes the width left over after the strip and the radio button, with a white
            // background behind the text.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .weight(1f)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Name on the left with the optional My Warehouse badge to its right; the name's
                // weight lets the badge keep its own width.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Marked as a heading so screen-reader users can jump between results.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                this.heading()
                            },
                        text = "${warehouse.warehouse.name?.let { with(WarehouseAddressFormatter) { it.getFirstNCharacters(WarehouseConstant.TITLE_CHARACTER_LIMIT) } } ?: ""}",
                        color = PalletColor.gray20,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.bold,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // Badge appears only for the row whose id matches selectedWarehouseId, unless
                    // the caller asks to hide it; the same match turns the left strip blue.
                    if (id != null && selectedWarehouseId == id.toInt() && !hideMyWarehouseLabel) {
                        Row(
                            modifier = Modifier.padding(start = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(
                                4.dp,
                                alignment = Alignment.End
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Its content description is read through LocalContext rather than
                            // stringResource, but it still resolves the string for the current
                            // configuration.
                            Icon(
                                modifier = Modifier.size(10.dp),
                                painter = painterResource(R.drawable.ic_favorite),
                                contentDescription = LocalContext.current.getString(R.string.Search_Favorite),
                                tint = PalletColor.red40
                            )

                            // basicMarquee scrolls the label when it is wider than the space left
                            // beside the name, since it is limited to one line.
                            Text(
                                modifier = Modifier
                                    .basicMarquee()
                                    .semantics(mergeDescendants = false) {
                                        this.heading()
                                    },
                                text = stringResource(id = R.string.MyWarehouse),
                                color = PalletColor.gray20,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                fontWeight = PalletFontWeight.regular,
                                fontSize = 10.sp,
                                lineHeight = 14.sp,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelSmall, maxLines = 1
                            )
                        }
                    }
                }


                // The weighted column keeps the address and hours within the row width.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The address comes from getFormattedAddress(true), and maxLines = 2 caps
                        // its height.
                        Text(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .semantics(mergeDescendants = false) {
                                    this.heading()
                                },
                            text = warehouse.warehouse.getFormattedAddress(true),
                            color = PalletColor.gray40,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            maxLines = 2,
                            style = MaterialTheme.typography.labelSmall
                        )

                        // Opening hours are shown only for warehouses for which isUSWarehouse() is
                        // false, and only when both warehouseHoursDetails and its hours text are
                        // non-null.
                        if (!warehouse.warehouse.isUSWarehouse()) {
                            // The hours text comes from the let receiver, but the open flag is
                            // read again through warehouseHoursDetails, which this branch reaches
                            // only after the chain found it non-null.
                            warehouse.warehouseHoursDetails?.hours?.let {
                                Text(
                                    modifier = Modifier.padding(top = 4.dp),
                                    text = it,
                                    color = if (warehouse.warehouseHoursDetails!!.isOpen) {
                                        // Green when isOpen is true, plain red otherwise, so the
                                        // same hours text reads as open or closed by colour alone.
                                        PalletColor.green40
                                    } else {
                                        Color.Red
                                    },
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    fontWeight = PalletFontWeight.regular,
                                    fontSize = 12.sp,
                                    lineHeight = 16.sp,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                    }
                }

                // The distance line is shown only when distance is neither null nor exactly 0.0,
                // but it shows the text in distanceInfo, not the number that was checked.
                warehouse.warehouse.distance.takeIf { it != null && it != 0.0 }?.let {
                    Text(
                        modifier = Modifier.padding(top = 6.dp),
                        text = warehouse.distanceInfo,
                        color = PalletColor.gray40,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.labelSmall
                    )
                }

                // Builds the notice text from the caller's strings. A value of -1 from
                // daysToGasStationOpening adds nothing, so only gasStationComingSoonString is
                // shown.
                if (isGasStationComingSoon) {
                    // Recomputed on each recomposition of this branch, since it is not remembered.
                    val daysToGasStationOpening = warehouse.warehouse.daysToGasStationOpening()
                    var message = gasStationComingSoonString
                    // For example, 1 adds a newline and gasStationOpenInADayString formatted with
                    // 1. Any other value except -1, such as 3 or 0, adds a newline and
                    // gasStationOpenInDaysString formatted with that number.
                    if (daysToGasStationOpening != -1) {
                        message += if (daysToGasStationOpening == 1) {
                            "\n" + String.format(gasStationOpenInADayString, daysToGasStationOpening)
                        } else {
                            "\n" + String.format(gasStationOpenInDaysString, daysToGasStationOpening)
                        }
                    }
                    Row(
                        modifier = Modifier.padding(top = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Decorative icon, so contentDescription is null and only the message text
                        // is read aloud.
                        Icon(
                            painter = painterResource(R.drawable.event),
                            contentDescription = null,
                            tint = PalletColor.red50,
                            modifier = Modifier.size(15.dp)
                        )
                        Text(
                            text = message,
                            color = PalletColor.red50,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.labelSmall,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }

                // Uses the same condition as the disabled state and dimming, so every greyed-out
                // row explains itself with the caller's disclaimer, up to two lines.
                if (isShowroom && (isShowroomRegion)) {
                    Text(modifier = Modifier.padding(top = 4.dp, end = 10.dp),
                        text = showroomDisclaimerMessage,
                        color = PalletColor.black,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.labelSmall,
                        maxLines = 2)
                }
                // Always drawn last in the text column, given the warehouse and the currently
                // active filters.
                ServiceAvailableFilterList(warehouse.warehouse, activeFilters)
            }
        }
        // 1dp separator inset 16dp on both sides, drawn under every row, the last one included.
        Divider(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .height(1.dp),
            color = PalletColor.gray90, thickness = 1.dp
        )
    }

    // Keyed on Unit, so it runs once when this row enters the composition and does not run again
    // when its parameters change.
    LaunchedEffect(Unit) {
        // Runs on the main dispatcher, as focus requests must run on the UI thread.
        launch(Dispatchers.Main) {
            // Only the first row attached focusRequester through getFirstModifier, so only it may
            // request focus; the other rows' requesters are never attached to a node.
            if (index == 0) {
                focusRequester.requestFocus()
            }
        }
    }
}

/**
 * Modifier for the first row's outer column: it fills the width, wraps its height, links the given
 * requester and makes the column focusable so the requestFocus call in the row's LaunchedEffect
 * has a target.
 */
fun getFirstModifier(requester: FocusRequester): Modifier {
    // The focusRequester modifier comes before focusable so the requester is tied to this focus
    // target; the empty semantics block adds no properties and does not merge child semantics.
    return Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .focusRequester(requester)
        .focusable()
        .semantics(mergeDescendants = false) {}
}
