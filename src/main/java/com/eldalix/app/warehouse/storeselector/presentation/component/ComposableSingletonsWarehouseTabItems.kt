/*
 * Two composable lambdas share one eight-parameter signature, so a caller can invoke either with
 * identical arguments; each forwards only the subset its tab screen needs.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

/**
 * Forwards the view model, warehouse and three callbacks; region, delivery code state and delivery
 * click are dropped.
 */
internal val `lambda$-337674761`: @Composable (WarehouseServiceViewModel, WarehouseSelectorModel, () -> Unit, () -> Unit, () -> Unit, String, State<String>, () -> Unit) -> Unit =
    { serviceViewModel: WarehouseServiceViewModel, warehouse: WarehouseSelectorModel, updateWarehouseInformation: () -> Unit, warehouseCardClick: () -> Unit, changeWarehouseButtonClick: () -> Unit, _: String, _: State<String>, _: () -> Unit ->
        WarehouseTabScreenComponent(serviceViewModel, warehouse, updateWarehouseInformation, warehouseCardClick, changeWarehouseButtonClick)
    }

/**
 * Forwards the view model and the last three arguments, reordered so region and code state precede
 * the view model.
 */
internal val `lambda$-1785244104`: @Composable (WarehouseServiceViewModel, WarehouseSelectorModel, () -> Unit, () -> Unit, () -> Unit, String, State<String>, () -> Unit) -> Unit =
    { serviceViewModel: WarehouseServiceViewModel, _: WarehouseSelectorModel, _: () -> Unit, _: () -> Unit, _: () -> Unit, region: String, deliveryCodeState: State<String>, onDeliveryCardClick: () -> Unit ->
        DeliveryTabScreenComponent(region, deliveryCodeState, serviceViewModel, onDeliveryCardClick)
    }
