package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The pieces BottomSheetComponent is written against: the card and icon atoms of the design
 * system (which no registry serves), their dimensions, and the warehouse card and service sheet
 * content built from this package's WarehouseDetailsSection, ServiceViewComponent,
 * SpecialEventComponent, SheetHeaderComponent and WarehouseServiceDetailsComponent.
 */
/** Bold 18sp title style of the design system (the service sheet's title). */
val PalletCostcoFontBold18: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)

object WarehouseDetailsDimenTokens {
    val TYPE_1: Dp = 8.dp
    val TYPE_2_4: Dp = 16.dp
    val BOTTOM_SHEET_SCROLL_PADDING: Dp = 80.dp
}

/** Analytics values sent through WarehouseNavigationEventListener.serviceBottomSheetOpenOrCloseEvent. */
object AnalyticsConstant {
    const val OPEN = "open"
    const val CLOSE = "close"
}

object PalletCardDefaults {
    @Composable
    fun PalletCardColors(containerColor: Color = PalletColor.white): CardColors =
        CardDefaults.cardColors(containerColor = containerColor)
}

/** Design-system card: a Material 3 card with the given colours and content. */
@Composable
fun PalletCard(
    modifier: Modifier = Modifier,
    colors: CardColors = PalletCardDefaults.PalletCardColors(),
    content: @Composable () -> Unit,
) {
    Card(modifier = modifier, colors = colors) {
        content()
    }
}

/** Design-system icon: the painter tinted with the colour state list's default colour. */
@Composable
fun PalletIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    colorStateList: ColorStateList? = null,
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = colorStateList?.let { Color(it.defaultColor) } ?: PalletColor.black800,
    )
}

/**
 * The warehouse card of the details sheet: the warehouse details, then (unless the warehouse opens
 * in the future) its services and special events. A tapped service opens the service sheet
 * through modalBottomSheetState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WarehouseCard(
    model: WarehouseModel?,
    timeUtil: WarehouseTimeUtil,
    listener: WarehouseNavigationEventListener,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    scrollState: ScrollState,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WarehouseDetailsSection(
            model = model,
            warehouseServiceViewModel = warehouseServiceViewModel,
            navController = navController,
            timeUtil = timeUtil,
            homeWarehouseEventListener = homeWarehouseEventListener,
        )
        if (model?.isOpeningDateInFuture() != true) {
            ServiceViewComponent(
                warehouse = model,
                coroutineScope = coroutineScope,
                modalBottomSheetState = modalBottomSheetState,
                warehouseServiceViewModel = warehouseServiceViewModel,
                warehouseNavigationEventListener = listener,
                timeUtil = timeUtil,
                reportServiceClicked = { id: Int, name: String ->
                    warehouseServiceViewModel.reportWarehouseDepartmentClickEvent(id, name)
                    warehouseServiceViewModel.reportWarehouseBottomSheetPageLoadEvent(id, name)
                },
                blurMutable = { _, _ -> },
            )
            SpecialEventComponent(
                model = model,
                warehouseServiceViewModel = warehouseServiceViewModel,
                warehouseNavigationEventListener = listener,
                adapterPosition = model?.warehouseId,
                navHostController = navController,
                isShortDateFormat = false,
                reportSpecialEventClicked = {
                    model?.warehouseId?.let { warehouseServiceViewModel.reportSpecialEventClicked(it) }
                },
                updateSpecialEventState = { warehouseServiceViewModel.isSeeAllSpecialEventsClicked = it },
            )
        }
    }
}

/**
 * Content of the service sheet: its header and the service details (hours, call, directions).
 * The UI trace covers the first composition; the sheet's target value drives the bottom
 * navigation and the card's scale through bottomSheetAction.
 */
@SuppressLint("UnrememberedMutableState")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GetBottomSheetContent(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    model: WarehouseModel?,
    service: State<Service?>,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    reportCallButtonClicked: (Int, String) -> Unit,
    reportGoToButtonClicked: (Int, String) -> Unit,
    launchDialer: (String) -> Unit,
    bottomSheetAction: suspend (Float) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
) {
    val serviceInfo = remember { warehouseServiceViewModel.serviceInfo }
    val selectedService = remember(service) { derivedStateOf { service.value ?: Service() } }
    val isBottomSheetContentOpen = remember { mutableStateOf(false) }
    var transactionId: String? = null
    if (!isBottomSheetContentOpen.value) {
        isBottomSheetContentOpen.value = true
        transactionId =
            warehouseServiceViewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SERVICE_DETAIL_SCREEN)
    }
    // The card behind the sheet is scaled down while the sheet is open.
    val blurMutable: (Float, Color) -> Unit = { alpha, _ ->
        coroutineScope.launch { bottomSheetAction(if (alpha < 1f) 0.95f else 1f) }
    }
    LaunchedEffect(modalBottomSheetState.targetValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
            bottomSheetAction(1f)
        } else if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Expanded) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(false)
            bottomSheetAction(0.95f)
        }
    }
    LaunchedEffect(Unit) {
        transactionId?.let { warehouseServiceViewModel.stopUiTrace(it) }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = PalletColor.white)
            .fillMaxHeight(0.97f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SheetHeaderComponent(
            service = service,
            warehouse = model,
            coroutineScope = coroutineScope,
            navHeaderViewModel = navHeaderViewModel,
            warehouseServiceViewModel = warehouseServiceViewModel,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            info = serviceInfo.value,
            blurMutable = blurMutable,
            launcher = null,
        )
        WarehouseServiceDetailsComponent(
            info = serviceInfo.value,
            warehouseServiceViewModel = warehouseServiceViewModel,
            warehouse = model,
            service = selectedService,
            launchDialer = launchDialer,
            coroutineScope = coroutineScope,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            timeUtil = timeUtil,
            blurMutable = blurMutable,
            reportCallButtonClicked = reportCallButtonClicked,
            reportGoToButtonClicked = reportGoToButtonClicked,
        )
    }
}
