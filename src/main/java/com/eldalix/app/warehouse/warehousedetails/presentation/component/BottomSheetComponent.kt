package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.Intent
import android.content.res.ColorStateList
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
@ExperimentalMaterialApi
@Composable
fun BottomSheetComponent(
    model: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    navController: NavHostController,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    timeUtil: WarehouseTimeUtil,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    launchDialer: (phoneNumber: String) -> Unit,
) {
    // The sheet starts hidden. Since half-expanded is skipped, it moves only between Hidden and
    // Expanded, and every state change is accepted.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val serviceState = warehouseServiceViewModel.serviceState.collectAsState()
    // Starts at 1, meaning no scaling. It is changed only through bottomSheetAction and applied to
    // the card below.
    val sheetScale = remember { mutableFloatStateOf(1f) }
    val sheetColor = remember { mutableStateOf(PalletColor.white) }

    // This runs on every composition, not only when the model changes, so it happens before and
    // apart from the effect below.
    warehouseServiceViewModel.resetColchesterGasHours()
    // The effect restarts whenever the model changes. A null model loads nothing.
    LaunchedEffect(model) {
        model?.let {
            // Warehouse 314 loads its own Colchester hours
            if (it.warehouseId == 314) {
                warehouseServiceViewModel.getColchesterHours(it)
            }
            warehouseServiceViewModel.getGasPriceForWarehouse(it)
            // This reselects the previously chosen service by name from the new model's services.
            // If no service matches, or the model has no services, the current selection is left
            // unchanged.
            if (serviceState.value?.name != null) {
                val selectedService = it.services?.filter {
                    it.name == serviceState.value?.name
                }
                if (!selectedService.isNullOrEmpty()) {
                    // If several services share the name, the first one in list order wins.
                    warehouseServiceViewModel.setService(selectedService.first())
                }
            }
        }
    }
    // Only the top corners are rounded because the sheet sits on the bottom edge.
    val sheetShape = RoundedCornerShape(
        topStart = 15.dp,
        topEnd = 15.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    // Both fetches run each time the sheet content composes, not once per opening.
    ModalBottomSheetLayout(
        sheetContent = {
            warehouseServiceViewModel.fetchFeaturedServices()
            warehouseServiceViewModel.fetchUpcomingWarehouseTitle()
            val onCall = remember(warehouseServiceViewModel) {
                { type: Int, serviceName: String ->
                    warehouseServiceViewModel.reportBottomSheetCallButtonClickEvent(type, serviceName)
                }
            }
            val onGoToHome = remember(warehouseServiceViewModel) {
                { type: Int, serviceName: String ->
                    warehouseServiceViewModel.reportBottomSheetGoToHomeButtonClickEvent(type, serviceName)
                }
            }
            val navigateToService = remember(launchDialer) {
                { phone: String ->
                    launchDialer.invoke(phone)
                }
            }
            val bottomSheetAction = remember<suspend (Float) -> Unit>(warehouseServiceViewModel) {
                { scale ->
                    sheetScale.floatValue = scale
                    // In this code the color is always reset to white, so the gradient is flat
                    // white. Only the scale actually varies.
                    sheetColor.value = PalletColor.white
                }
            }
            GetBottomSheetContent(
                warehouseServiceViewModel,
                navHeaderViewModel,
                model,
                serviceState,
                sheetState,
                scope,
                warehouseNavigationEventListener,
                timeUtil,
                onCall,
                onGoToHome,
                navigateToService,
                bottomSheetAction,
                searchActivityResultLauncher
            )
        },
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetElevation = 5.dp
    ) {
        Box {
            // The container is transparent so that the gradient drawn behind the card shows
            // through.
            PalletCard(
                modifier = Modifier
                    .semantics {
                        // This exposes test tags in this subtree as resource IDs for UI
                        // automation.
                        this.testTagsAsResourceId = true
                    }
                    .padding(WarehouseDetailsDimenTokens.TYPE_2_4)
                    .fillMaxWidth()
                    .scale(sheetScale.floatValue)
                    .drawWithCache {
                        // Three evenly spaced stops: the top half fades from white to sheetColor,
                        // and the bottom half is solid sheetColor. drawWithCache rebuilds the
                        // brush when sheetColor, which is read here, changes.
                        val brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFFFFFFF),
                                sheetColor.value,
                                sheetColor.value
                            )
                        )
                        onDrawBehind {
                            drawRect(brush)
                        }
                    },
                content = {
                    Column(
                        modifier= Modifier.padding(WarehouseDetailsDimenTokens.TYPE_1),
                    ) {
                        // The enum name is compared as a string. Because half-expanded is skipped,
                        // Expanded is the only open state, so the close button shows whenever the
                        // sheet is open.
                        if (sheetState.currentValue.name=="Expanded") {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                IconButton(
                                    onClick = {
                                        scope.launch {
                                            // hide() suspends until the sheet finishes closing, so
                                            // the close event is reported only after hide returns.
                                            sheetState.hide()
                                            warehouseNavigationEventListener.serviceBottomSheetOpenOrCloseEvent(
                                                AnalyticsConstant.CLOSE
                                            )
                                        }
                                    },
                                    enabled = true,
                                ) {
                                    PalletIcon(
                                        modifier = Modifier
                                            .padding(WarehouseDetailsDimenTokens.TYPE_1),
                                        painter = painterResource(com.eldalix.app.pallet.atom.R.drawable.palcia_close_icon),
                                        contentDescription = "",
                                        colorStateList = ColorStateList.valueOf(
                                            PalletColor.black800.toArgb()
                                        ),
                                    )
                                }
                            }
                        }
                        // The scroll state is shared with WarehouseCard. The padding comes after
                        // verticalScroll, so the bottom gap scrolls with the content.
                        Column(
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .padding(bottom = WarehouseDetailsDimenTokens.BOTTOM_SHEET_SCROLL_PADDING)
                        ) {
                            WarehouseCard(
                                model = model,
                                timeUtil = timeUtil,
                                listener = warehouseNavigationEventListener,
                                warehouseServiceViewModel = warehouseServiceViewModel,
                                navController = navController,
                                scrollState = scrollState,
                                homeWarehouseEventListener = homeWarehouseEventListener
                            )
                        }
                    }
                },
                colors = PalletCardDefaults.PalletCardColors(
                    containerColor = Color.Transparent
                )
            )
        }
    }
}
