package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.presentation.model.Address
import com.eldalix.app.productdetaillanding.presentation.model.LocalizedValue
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseModel
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtil
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator

/**
 * The product page's "check nearby warehouses" screen: the product's image and description, then the
 * warehouses near the selected one with this item's stock (searched by the click that opens it). Picking a row and
 * pressing the change-warehouse button hands that warehouse to onStoreClick with the product's item
 * number; a warehouse name opens its details through whDetailsClick. The list's position 0 is the
 * user's own warehouse, so rows count from 1 (as NearByItemContent does).
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
@Composable
internal fun CheckNearByWarehouse(
    warehouseIOHViewModel: WarehouseIOHViewModel,
    warehouseIOHUtil: WarehouseIOHUtil,
    onBackClick: () -> Unit,
    image: String,
    description: String,
    resultLauncher: ActivityResultLauncher<Intent>,
    onStoreClick: (warehouse: WarehouseModel, itemNumber: String) -> Unit,
    whDetailsClick: (warehouseId: String) -> Unit,
    productDetailPageLandingViewModel: ProductDetailPageLandingViewModel
) {
    BackHandler(onBack = onBackClick)
    val nearByItems by warehouseIOHViewModel.nearByItems.collectAsState()
    val showProgress by warehouseIOHViewModel.showProgress.collectAsState()
    val hasApiError by warehouseIOHViewModel.hasApiError.collectAsState()
    val isInternetAvailable by warehouseIOHViewModel.isInternetAvailable.collectAsState()
    val productId by productDetailPageLandingViewModel.getProductId().collectAsState()
    val hasSingleSku by productDetailPageLandingViewModel.getHasSingleSku().collectAsState()
    var selectedWarehouseIndex by remember { mutableIntStateOf(0) }

    // The search itself is started by the click that opens this screen (the event helper's
    // handleFulfillmentWarehouseClick, with the resolved warehouse coordinates and item number).
    LaunchedEffect(Unit) {
        productDetailPageLandingViewModel.handleCheckNearbyWarehouseOnPageLoadAnalytics(
            ProductDetailsPageServiceLocator.productDetailPageAnalytics
        )
    }
    LaunchedEffect(hasApiError) {
        if (hasApiError) {
            productDetailPageLandingViewModel.handleCheckNearbyWarehouseErrorAnalytics(
                ProductDetailsPageServiceLocator.productDetailPageAnalytics,
                "nearby warehouses not loaded"
            )
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(PalletColor.white)) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                text = stringResource(R.string.check_nearby_warehouses),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.semantics { heading() }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PDPImageComponent(src = image, contentDescription = description, modifier = Modifier.size(64.dp))
            Text(text = description, fontSize = 14.sp, modifier = Modifier.padding(start = 8.dp))
        }
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when {
                !isInternetAvailable -> NoInternetConnectionWarehouse()
                showProgress -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                hasApiError || nearByItems.isEmpty() -> IOHErrorMessage(
                    title = stringResource(R.string.empty_iih_near_by_message),
                    description = stringResource(R.string.empty_iih_near_by_message_description),
                    imageRes = R.drawable.ic_no_internet_connection
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    itemsIndexed(nearByItems) { index, item ->
                        val actualIndex = index + 1
                        NearByWarehouseItemRow(
                            item = item,
                            isSelected = selectedWarehouseIndex == actualIndex,
                            onSelect = remember(actualIndex) { SelectWarehouseAction({ selectedWarehouseIndex = it }, actualIndex) },
                            warehouseIOHUtil = warehouseIOHUtil,
                            onWarehouseInfoClick = { clicked ->
                                productDetailPageLandingViewModel.handleCheckNearbyWarehouseNameClickAnalytics(
                                    ProductDetailsPageServiceLocator.productDetailPageAnalytics
                                )
                                whDetailsClick(clicked.location.orEmpty())
                            },
                            hasSingleSku = hasSingleSku
                        )
                        Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(PalletColor.gray90))
                    }
                }
            }
        }
        val selected = nearByItems.getOrNull(selectedWarehouseIndex - 1)
        Button(
            onClick = {
                selected?.let {
                    productDetailPageLandingViewModel.handleCheckNearbyWarehouseChangeWarehouseClickAnalytics(
                        ProductDetailsPageServiceLocator.productDetailPageAnalytics
                    )
                    onStoreClick(it.toWarehouseModel(), productId)
                }
            },
            enabled = selected != null,
            colors = ButtonDefaults.buttonColors(containerColor = PalletColor.costcoBlue),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            content = `ComposableSingletons$NearByWarehouseComponentKt`.changeWarehouseButtonLabel
        )
    }
}

/**
 * The nearby row as the page's warehouse: id, name, address and coordinates (given as text in the
 * inventory answer; unparsable ones stay null), distance.
 */
internal fun NearByInventoryItem.toWarehouseModel(): WarehouseModel = WarehouseModel(
    warehouseId = location,
    name = warehouseName?.let { listOf(LocalizedValue(value = it)) },
    address = Address(
        line1 = address?.line1,
        city = address?.city,
        territory = address?.territory,
        postalCode = address?.postalCode,
        countryName = address?.countryName,
        latitude = latitude?.toDoubleOrNull(),
        longitude = longitude?.toDoubleOrNull()
    ),
    distance = distance,
    distanceUnit = distanceUnit
)
