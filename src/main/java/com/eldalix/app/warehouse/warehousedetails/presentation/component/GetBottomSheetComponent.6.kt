package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Header of the warehouse service bottom sheet: the secondary nav header when the new
// navigation flag is on, otherwise the service title with a close icon.
@Composable
fun SheetHeaderComponent(
    service: State<Service?>,
    wareHouse: WarehouseModel?,
    coroutineScope: CoroutineScope,
    navHeaderViewModel: NavHeaderViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    serviceInfo: ServiceInfo?,
    blurMutable: (Float, Color) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>
) {
    // The header state is held across recompositions and always starts in the L3 sheet state.
    val headerState = remember {
        mutableStateOf(HeaderStateEnum.L3Sheet)
    }
    val focusManager = LocalFocusManager.current
    Box(modifier = Modifier
        .semantics {
            // Without a service name the box gets an empty description rather than none.
            contentDescription = service.value?.name.orEmpty()
        }
        .height(55.dp)
        .fillMaxWidth()
        .background(PalletColor.costcoBlue),
        contentAlignment = Alignment.Center) {

        if (warehouseServiceViewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {

            // The effect is composed only while a service is present. If the service becomes null,
            // the effect leaves composition.
            service.value?.let { serviceModel ->
                LaunchedEffect(serviceModel.name) {
                    // The L3 page-load event is skipped for a blank name and when the sheet was
                    // reached from the warehouse selector. Keying the effect on the name means it
                    // reports again only when the name changes.
                    if (!serviceModel.name.isNullOrEmpty() && !warehouseServiceViewModel.isFromWarehouseSelector()) {
                        val annotatedText = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = PalletColor.white, fontSize = 18.sp)) {
                                append(serviceModel.name)
                            }
                        }
                        // toString() on an AnnotatedString returns only its text, so the span
                        // style never reaches the reported value.
                        navHeaderViewModel.reportNavHeaderL3PageLoadEvent(annotatedText.toString())
                    }
                }
            }

            SecondaryHeader(
                onNavigateBack = {
                }, onCostcoIconClicked = {
                    focusManager.clearFocus()
                    val currentWarehouseLocation = serviceInfo?.wareHouseLocation
                    val selectedWarehouseLocation = serviceInfo?.selectedWarehouseLocation

                    currentWarehouseLocation?.let {
                        // The header reloads the warehouse only when a current location exists.
                        // The selected location is passed through even if it is null.
                        navHeaderViewModel.loadUpdatedWarehouse(
                            it, selectedWarehouseLocation
                        )
                    }
                    coroutineScope.launch {
                        modalBottomSheetState.hide()
                        // hide() suspends until the sheet has animated out. The extra 300 ms then
                        // passes before the listener is told and the blur is cleared, so both
                        // follow the sheet's disappearance.
                        delay(300)
                        warehouseNavigationEventListener.onCloseClick()
                        // The blur callback is given 18f with a transparent colour, which is the
                        // same pair used by the close-icon path.
                        blurMutable(18f, Color.Transparent)
                    }
                },
                warehouseName = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(color = PalletColor.white, fontSize = 18.sp),
                    ) {
                        append(service.value?.name)
                    }
                }.toString(),
                searchState = headerState,
                searchResultLauncher = searchActivityResultLauncher,
                isMagnifyingIconFlagOn = navHeaderViewModel.isMagnifyingIconFlagOn()
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center
                ) {
                    // With no name the title is left out, but the close icon is still drawn, so
                    // the sheet can always be closed.
                    service.value?.name?.let { name ->
                        Text(
                            text = name,
                            modifier = Modifier
                                .padding(8.dp)
                                .fillMaxWidth()
                                .semantics {
                                    // The name is marked as a heading so accessibility services
                                    // can announce it as the sheet's title.
                                    heading()
                                },
                            color = PalletColor.white,
                            fontSize = 18.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }

                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(painter = painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_close_bottomsheet),
                            contentDescription = "Close",
                            tint = PalletColor.white,
                            modifier = Modifier
                                .padding(end = 18.dp)
                                .align(Alignment.Center)
                                .clickable {
                                    coroutineScope.launch {
                                        // Directions are fetched only when the V2 landing flag is
                                        // on and a warehouse is known. This runs before the sheet
                                        // starts hiding.
                                        if (warehouseServiceViewModel.getServiceLandingV2Flag() && wareHouse != null) {
                                            warehouseServiceViewModel.fetchDirection(
                                                false, wareHouse.location
                                            )
                                        }
                                        modalBottomSheetState.hide()
                                        // Same ordering as the nav-header close path: hide, wait
                                        // 300 ms, notify the listener, then clear the blur.
                                        delay(300)
                                        warehouseNavigationEventListener.onCloseClick()
                                        blurMutable(18F, Color.Transparent)
                                    }
                                })
                    }
                }
            }
        }
    }
}
