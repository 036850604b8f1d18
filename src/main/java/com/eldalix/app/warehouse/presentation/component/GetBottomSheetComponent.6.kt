package com.eldalix.app.warehouse.presentation.component

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.data.model.ServiceInfo
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Header of the warehouse service bottom sheet: the secondary navigation header when the
// new navigation flag is on, otherwise the service name with a close icon.
@Composable
@Suppress("LongParameterList")
fun SheetHeaderComponent(
    service: State<Service?>,
    model: WarehouseModel?,
    coroutineScope: CoroutineScope,
    navHeaderViewModel: NavHeaderViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    info: ServiceInfo?,
    blurMutable: (intensity: Float, color: Color) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
) {
    // The state is remembered so the header keeps its state across recompositions. It starts as
    // L3Sheet.
    val headerState = remember { mutableStateOf(HeaderStateEnum.L3Sheet) }

    // The focus manager is read here because the close lambda runs outside composition and cannot
    // read a CompositionLocal.
    val currentFocus = LocalFocusManager.current

    // Screen readers get the whole header as one heading whose description is the service name.
    Box(
        modifier = Modifier
            .semantics {
                contentDescription = buildAnnotatedString {
                    append(service.value?.name)
                }.toString()
                heading()
            }
            .height(55.dp)
            .fillMaxWidth()
            .background(bluePrimary),
        contentAlignment = Alignment.Center
    ) {


        // The flag picks the shared secondary header over the local title-and-close layout.
        if (warehouseServiceViewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {

            service.value?.let { value ->

                LaunchedEffect(key1 = value.name) {
                    if (!value.name.isNullOrEmpty() && !warehouseServiceViewModel.isFromWarehouseSelector()) {
                        navHeaderViewModel.reportNavHeaderL3PageLoadEvent(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = white,
                                        fontSize = 18.sp
                                    )
                                ) {
                                    append(value.name)
                                }
                            }.toString()
                        )
                    }
                }
            }

            // Back does nothing. Close clears focus first, reports the close event only when info
            // has a name, then closes the sheet.
            SecondaryHeader(
                backClick = {},
                closeClick = {
                    currentFocus.clearFocus()
                    info?.name?.let { navHeaderViewModel.reportNavHeaderL3CloseEvent(it) }
                    coroutineScope.launch {
                       // The close is launched on the supplied scope because a click lambda cannot
                       // suspend.
                       closeSheet(
                            modalBottomSheetState = modalBottomSheetState,
                            warehouseNavigationEventListener = warehouseNavigationEventListener,
                           blurMutable = blurMutable
                        )
                    }
                },
                title = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = white, fontSize = 18.sp)) {
                         append(service.value?.name)
                    }
                }.toString(),
                headerState = headerState,
                launcher = searchActivityResultLauncher,
                isMagnifyingIconFlagOn = navHeaderViewModel.isMagnifyingIconFlagOn()
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center
                ) {
                    // The title is drawn only for a non-null name. The close icon is shown
                    // regardless.
                    service.value?.name?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(8.dp)
                                .fillMaxWidth()
                                .semantics {
                                    heading()
                                },
                            color = white,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = factory.helvetica.bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // The icon box sits at the end of the full-width box, over the centred title,
                    // so the title stays centred across the whole width.
                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_close_bottomsheet),
                            contentDescription = "Close",
                            modifier = Modifier
                                .padding(end = 18.dp)
                                .align(Alignment.Center)
                                .clickable(onClick = {
                                    model?.warehouseId?.let {
                                        // This event is sent only when the model has a
                                        // warehouseId. The sheet closes either way.
                                        warehouseServiceViewModel.reportBottomSheetCloseButtonClickEvent(
                                            it.toInt(),
                                            service.value?.name.toString()
                                        )
                                    }
                                    coroutineScope.launch {
                                        closeSheet(
                                            modalBottomSheetState = modalBottomSheetState,
                                            warehouseNavigationEventListener = warehouseNavigationEventListener,
                                            blurMutable = blurMutable
                                        )
                                    }
                                }),
                            tint = white)

                    }
                }
            }
        }

    }
}


@Composable
fun getServiceUI(serviceId: String, item: ServiceInfo?, model: WarehouseModel?) {
    // Only HO renders content. P, DM, X, GS and any other id, including SH, FD and DP, render
    // nothing.
    when (serviceId) {
        SERVICE_ID_HO -> HoursComponent(data = item, model = model)
        SERVICE_ID_P -> {}
        SERVICE_ID_DM -> {}
        SERVICE_ID_X -> {}
        SERVICE_ID_GS -> {}
        else -> {}
    }
}

/**
 * Service ids that getServiceUI matches against its serviceId.
 */
const val SERVICE_ID_SH = "SH"
const val SERVICE_ID_FD = "FD"
const val SERVICE_ID_P = "P"
const val SERVICE_ID_X = "X"
const val SERVICE_ID_HO = "HO"
const val SERVICE_ID_DP = "DP"
const val SERVICE_ID_GS = "GS"
const val SERVICE_ID_DM = "DM"
