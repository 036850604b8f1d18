/*
 * Holds display strings, a list of Benefit entries and a WarehouseToolsConfig, decoded with
 * kotlinx.serialization, where absent string fields default to empty and an absent list to empty.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

/**
 * Only warehouse_tools_config has no default, so decoding input that lacks that key throws instead
 * of building an instance.
 */
@Serializable
data class WarehouseConfiguration(
    val changeHomeWarehouseTitle: String = "",
    val changeHomeWarehouseMsg: String = "",
    val changeHomeWarehouseBtnTitle: String = "",
    val warehouse_tools_config: WarehouseToolsConfig,
    val geofencingBottomSheetScreenTitle: String = "",
    val benefits: List<Benefit> = emptyList(),
    val it_only_takes_few_seconds: String = "",
    val geofencingBottomSheetButtonLabel: String = "",
    val geofencingBottomSheetTertiaryButtonText: String = "",
    val geofencingPermissionsListScreenTitle: String = "",
    val geofencingPermissionsListScreenButtonLabel: String = "",
    val geofencingCongratsScreenHeadingText: String = "",
    val geofencingCongratsScreenSubHeading: String = "",
    val geofencingCongratsScreenButtonLabel: String = "",
)
