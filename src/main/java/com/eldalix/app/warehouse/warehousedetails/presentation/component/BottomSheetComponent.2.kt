package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrollable sheet body: the warehouse details always show, while services and special events show
 * only when the opening date is not known to be in the future.
 */
@Composable
private fun BottomSheetComponentContent(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    eventListener: WarehouseNavigationEventListener,
    navController: NavHostController,
    scrollState: ScrollState,
    backgroundColor: MutableState<Color>,
    alphaVisibility: MutableFloatState,
    selectedWarehouse: WarehouseModel?,
    warehouseTimeUtil: WarehouseTimeUtil,
    homeWarehouseEventListener: HomeWarehouseEventListener,
) {
    // Back collapses a visible bottom sheet, otherwise leaves the screen
    BackHandler {
        onBackPressed(sheetState, scope, warehouseServiceViewModel, eventListener, navController, alphaVisibility, backgroundColor)
    }

    // The alpha ensures the current alpha of the bottom sheet is respected.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(backgroundColor.value)
            .alpha(alphaVisibility.floatValue),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WarehouseDetailsSection(
                warehouse = selectedWarehouse,
                viewModel = warehouseServiceViewModel,
                controller = navController,
                util = warehouseTimeUtil,
                homeListener = homeWarehouseEventListener,
            )

            // A null warehouse compares as not true, so the services and events still render with
            // a null warehouse.
            if (selectedWarehouse?.isOpeningDateInFuture() != true) {
                ServiceViewComponent(
                    warehouse = selectedWarehouse,
                    scope = scope,
                    bottomSheetState = sheetState,
                    warehouseServiceViewModel = warehouseServiceViewModel,
                    eventListener = eventListener,
                    warehouseTimeUtil = warehouseTimeUtil,
                    onDepartmentSelected = { id: Int, name: String ->
                        onDepartmentSelected(
                            warehouseServiceViewModel,
                            id,
                            name,
                        )
                    },
                    onLoad = {}
                )

                SpecialEventComponent(
                    warehouse = selectedWarehouse,
                    viewModel = warehouseServiceViewModel,
                    eventListener = eventListener,
                    warehouseId = selectedWarehouse?.warehouseId,
                    controller = navController,
                    isShowingClubCard = false,
                    onSpecialEventClicked = { onSpecialEventClicked(selectedWarehouse, warehouseServiceViewModel) },
                    onSeeAllSpecialEventsClicked = {
                        onSeeAllSpecialEventsChanged(
                            warehouseServiceViewModel,
                            it
                        )
                    }
                )
            }
        }
    }
}

private fun onBackPressed(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    eventListener: WarehouseNavigationEventListener,
    navController: NavHostController,
    alphaVisibility: MutableFloatState,
    backgroundColor: MutableState<Color>
) {
    // A visible sheet is hidden first and the screen stays. hide() suspends, so it runs in the
    // given scope rather than inline.
    if (sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    } else {
        // With no sheet showing, a screen opened from the settings menu returns through the
        // listener, and any other route pops the nav stack.
        if (warehouseServiceViewModel.getIsFromSettingsMenu()) {
            eventListener.onWarehouseBackClicked(
                true,
                false
            )
        } else {
            navController.navigateUp()
        }
    }
}

private fun onDepartmentSelected(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    id: Int,
    name: String,
) {
    // One selection sends two analytics events with the same id and name, the department click
    // first and then the sheet page load.
    warehouseServiceViewModel.reportWarehouseDepartmentClickEvent(id, name)
    warehouseServiceViewModel.reportWarehouseBottomSheetPageLoadEvent(id, name)
}

private fun onSpecialEventClicked(
    selectedWarehouse: WarehouseModel?,
    viewModel: WarehouseServiceViewModel,
) {
    // Report Special Events Click
    selectedWarehouse?.warehouseId?.let {
        // Nothing is reported when the warehouse or its id is null.
        viewModel.reportSpecialEventClicked(
            warehouseId = it
        )
    }
}

private fun onSeeAllSpecialEventsChanged(value: WarehouseServiceViewModel, isClicked: Boolean) {
    // Stores the flag from the special events component on the view model.
    value.setSeeAllSpecialEventsClicked(isClicked)
}

@Composable
fun DisplayGasPrice(
    price: String, label: String, isGasPriceUnavailableOrNA: Boolean = false
) {
    stringResource(id = R.string.a_gallon)
    // Focusable with merged semantics, so accessibility services read the price and label as one
    // item.
    Column(
        modifier = Modifier.focusable().semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Styles the final price character at 8sp and raised by 30% of the baseline, next to the
        // 14sp or 12sp body.
        val boldStyle = SpanStyle(
            fontSize = 8.sp,
            fontWeight = PalletFontWeight.bold,
            letterSpacing = 4.sp,
            baselineShift = BaselineShift(0.3f),
        )

        // The last character of the price is drawn small and raised.
        val annotatedString = buildAnnotatedString {
            //note: starts from zero, therefore 0 is passed.
            append(price.subSequence(0, price.length - 1))
            // Price must hold at least one character. For example, "4.599" gives "4.59" at normal
            // size and "9" small and raised.
            withStyle(boldStyle) {
                //note: starts from zero, therefore price.length-1 is passed.
                append(
                    price.substring(
                        price.length - 1, price.length
                    )
                )
            }
        }

        // An unavailable or N/A price draws at 12sp instead of 14sp.
        Text(
            text = annotatedString,
            color = PalletColor.gray20,
            fontSize = if (isGasPriceUnavailableOrNA) 12.sp else 14.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = label,
            color = PalletColor.gray40,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
