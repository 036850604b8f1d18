/*
 * Lays out the portrait version of a warehouse service bottom sheet, then lets the user call the
 * service or open a related screen. An upper area shows daily hours and a special note. A lower
 * area holds a call button and, only when the service info asks for it, a second "go to" button.
 * The call button dials the service phone or falls back to the warehouse phone, toggles the sheet
 * through switchBottomSheet in the given coroutine scope, and reports the click. switchBottomSheet
 * flips the sheet between shown and hidden and sets a matching blur tint.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.data.model.ServiceInfo
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composes the sheet body from the selected warehouse and service. The fonts default is built from
 * the view model's new-font flag, so callers normally leave it out.
 */
@Suppress("LongParameterList", "NestedBlockDepth")
@Composable
internal fun portraitModeUi(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    selectedWarehouse: WarehouseModel?,
    selectedService: State<Service?>,
    launchDialer: (String) ->
    Unit,
    coroutineScope: CoroutineScope,
    modalBottomState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    warehouseTimeUtil: WarehouseTimeUtil,
    blurMutable: (alphaValue: Float, startColor: Color) -> Unit,
    reportCallButtonClicked: (Int, String) -> Unit,
    reportGoToButtonClicked: (Int, String) -> Unit,
    fonts: FeatureFlagFontsFactory = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
) {
    // A null serviceInfo is treated like showButton being false, so only the call button is shown.
    val showButton = serviceInfo?.showButton ?: false
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weights of this column and the lower column always add up to 1. The upper part gets
        // 0.75 of the height when two buttons need room, and 0.8 otherwise.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 0.dp)
                .weight(if (showButton) 0.75f else 0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The service's current value is read here, inside composition, so the hours section
            // recomposes when the selected service changes.
            GetDailyHoursUpdatePortrait(
                selectedWarehouse,
                selectedService.value,
                warehouseServiceViewModel,
                warehouseTimeUtil,
            )
            // Unlike the hours section, the note receives the State itself rather than its value.
            GetSpecialNoteForService(
                selectedService,
                warehouseServiceViewModel.isNewFontEnabled(),
            )
        }
        Column(
            modifier = Modifier
                .weight(if (showButton) 0.25f else 0.2f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(
                color = gray300,
                thickness = 1.dp,
            )
            Spacer(modifier = Modifier.height(32.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .background(bluePrimary, RoundedCornerShape(3.dp))
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        // The close flag is set on every tap, even when no phone number is found
                        // and nothing is dialed.
                        warehouseServiceViewModel.setCloseWarehouseSelectorBottomSheet(true)
                        // The service's own phone takes priority; the warehouse phone is used only
                        // when the service has none.
                        val phone = selectedService.value?.phone
                        if (phone != null) {
                            launchDialer(phone)

                            // The sheet is toggled only after a number has actually been passed to
                            // launchDialer. If both phones are null, the sheet stays as it is.
                            coroutineScope.launch {
                                switchBottomSheet(
                                    modalBottomState,
                                    warehouseNavigationEventListener,
                                    blurMutable,
                                )
                            }
                        } else {
                            selectedWarehouse?.phone?.let { it1 ->
                                launchDialer(it1)
                                coroutineScope.launch {
                                    switchBottomSheet(
                                        modalBottomState,
                                        warehouseNavigationEventListener,
                                        blurMutable,
                                    )
                                }
                            }
                        }
                        // The click is reported whenever the warehouse has an id, even if no call
                        // was made. A missing service name is reported as an empty string.
                        selectedWarehouse?.warehouseId?.let {
                            reportCallButtonClicked.invoke(
                                it.toInt(),
                                selectedService.value?.name ?: "",
                            )
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The label is the localized Call text, a space, then the service name. With no
                // service selected, it ends in a trailing space.
                Text(
                    text = "${stringResource(R.string.Call)} ${selectedService.value?.name ?: ""}",
                    color = white,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fonts.helvetica.regular,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            // This second button appears only when serviceInfo is non-null and its showButton is
            // true.
            if (showButton) {
                Spacer(modifier = Modifier.height(24.dp))

                // Define the second button

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .align(Alignment.CenterHorizontally)
                        .border(1.dp, bluePrimary, RoundedCornerShape(3.dp))
                        .background(white, RoundedCornerShape(3.dp))
                        .clickable {
                            // handleServiceInfoClick is suspended inside a launched coroutine.
                            // Because of this, the report below runs right away and does not wait
                            // for it to finish.
                            coroutineScope.launch {
                                handleServiceInfoClick(
                                    serviceInfo,
                                    warehouseServiceViewModel,
                                    warehouseNavigationEventListener,
                                    selectedWarehouse,
                                    modalBottomState,
                                    blurMutable,
                                )
                            }
                            selectedWarehouse?.warehouseId?.let {
                                reportGoToButtonClicked.invoke(
                                    it.toInt(),
                                    selectedService.value?.name ?: "",
                                )
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The label joins three parts with spaces: the GoTo string, the service name
                    // (or empty), and the home string.
                    Text(
                        text = "${stringResource(R.string.GoTo)} ${selectedService.value?.name ?: ""} ${stringResource(
                            R.string.home,
                        )}",
                        color = bluePrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fonts.helvetica.regular,
                        lineHeight = 20.sp,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

/**
 * Toggles the modal sheet and always makes the bottom navigation visible first, whichever way the
 * sheet is going.
 */
internal suspend fun switchBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (alphaValue: Float, startColor: Color) -> Unit
) {
    warehouseNavigationEventListener.setBottomNavigationVisibility(visibility = true)
    // The blur is set before the suspending hide or show call, so the tint changes when the sheet
    // animation starts, not when it ends.
    if (modalBottomSheetState.isVisible) {
        // Closing resets the overlay to alpha 1 with white, which undoes the dim applied when the
        // sheet was opened.
        blurMutable(1f, white)
        modalBottomSheetState.hide()
    } else {
        // Opening dims the background with black at alpha 0.4 before the sheet slides up.
        blurMutable(0.4f, BLACK)
        modalBottomSheetState.show()
    }
}

/**
 * Returns true only when feature equals "pharmacy" ignoring case and url is exactly "/". For
 * example, feature "Pharmacy" with url "/" gives true, and with url "/rx" gives false.
 */
private fun ServiceInfo.useNative(): Boolean {
    return feature.equals("pharmacy", ignoreCase = true) &&
            url == "/"
}
