package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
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
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Landscape layout of the warehouse bottom sheet: the hours on the left, the
// special note and the call and go-to buttons on the right.
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LandscapeModeUi(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (Float, Color) -> Unit,
    reportCallButtonClicked: (Int, String) -> Unit,
    reportGoToButtonClicked: (Int, String) -> Unit,
    fonts : FeatureFlagFontsFactory = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),

) {
    // The whole layout scrolls vertically, so content taller than the landscape sheet stays
    // reachable.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // Each half takes weight 0.5, so the hours column and the button column split the row
            // width evenly.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(0.5f)
            ) {
                // Passing service.value reads the State here, so this composable recomposes when
                // the service changes. The special note below takes the State itself and reads it
                // there.
                GetDailyHoursUpdateForLandscape(
                    warehouse = warehouse,
                    service = service.value,
                    warehouseServiceViewModel = warehouseServiceViewModel,
                    timeUtil = timeUtil
                )
            }

            Column(modifier = Modifier.weight(0.5f)) {
                Box(
                    modifier = Modifier.padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    GetSpecialNoteForService(
                        service = service,
                        isNewFontEnabled = warehouseServiceViewModel.isNewFontEnabled()
                    )
                }

                // The background follows the padding, so the blue fill and the tap area are inset
                // 16dp on each side within the 40dp height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .background(bluePrimary, RoundedCornerShape(3.dp))
                        .clickable {
                            // The close flag is set on every tap, even when neither the service
                            // nor the warehouse has a phone number and nothing is dialed.
                            warehouseServiceViewModel.setCloseWarehouseSelectorBottomSheet(true)
                            // The service's own number wins; the warehouse number is dialed only
                            // when the service has none, because the launched Job is never null
                            // and so the elvis branch cannot run after a service dial. Each path
                            // closes the sheet with its own helper.
                            service.value?.phone?.let { phone ->
                                launchDialer(phone)
                                // Coroutines start only inside click handlers, never during
                                // composition.
                                coroutineScope.launch {
                                    closeSheetAfterDialing(
                                        modalBottomSheetState,
                                        warehouseNavigationEventListener,
                                        blurMutable
                                    )
                                }
                            } ?: warehouse?.phone?.let { phone ->
                                launchDialer(phone)
                                coroutineScope.launch {
                                    closeSheetAfterDialingWarehouse(
                                        modalBottomSheetState,
                                        warehouseNavigationEventListener,
                                        blurMutable
                                    )
                                }
                            }
                            // The click is reported whenever a warehouse id exists, whether or not
                            // a number was dialed; the service name falls back to an empty string.
                            warehouse?.warehouseId?.let { reportCallButtonClicked(it.toInt(), service.value?.name?:"") }
                        },
                    contentAlignment = Alignment.Center
                ) {
                        val callButtonText = buildString {
                            append(stringResource(R.string.Call))
                            append(" ")
                            append(service.value?.name)
                        }
                        Text(
                            text = callButtonText,
                            color = white,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fonts.helvetica.regular,
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                }

                // Do not render the button if showButton is not true
                serviceInfo?.let {
                    // A null showButton counts as false, so the button appears only when it is
                    // explicitly true.
                    if (it.showButton == true) {
                        Spacer(modifier = Modifier.height(16.dp))

                        Box(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .padding(start = 16.dp, end = 16.dp)
                                .border(
                                    width = 1.dp,
                                    color = bluePrimary,
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .background(Color.White, RoundedCornerShape(3.dp))
                                .clickable {
                                    // Navigation runs in a coroutine, so the report below is sent
                                    // straight away rather than after navigation finishes.
                                    coroutineScope.launch {
                                        navigateToWarehouseService(
                                            it,
                                            warehouseServiceViewModel,
                                            warehouseNavigationEventListener,
                                            warehouse,
                                            modalBottomSheetState,
                                            blurMutable
                                        )
                                    }
                                    // Here `it` is the warehouse id, shadowing the ServiceInfo.
                                    // The report carries the service name from `service`, not the
                                    // ServiceInfo name used in the label.
                                    warehouse?.warehouseId?.let { reportGoToButtonClicked(it.toInt(), service.value?.name?:"") }

                                },
                            contentAlignment = Alignment.Center
                        ) {
                                val goToButtonText = buildString {
                                    append(stringResource(R.string.GoTo))
                                    append(" ")
                                    // `it` is the ServiceInfo from the enclosing let, so the label
                                    // reads, for example, "Go To" + " " + name + " " + home.
                                    append(it.name)
                                    append(" ")
                                    append(stringResource(R.string.home))
                                }
                                Text(
                                    text = goToButtonText,
                                    color = bluePrimary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = fonts.helvetica.regular,
                                    lineHeight = 20.sp,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                        }
                    }
                }

            }
        }
    }
}
