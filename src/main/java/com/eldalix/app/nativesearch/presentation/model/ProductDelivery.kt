/*
 * Maps delivery-option strings onto a fixed set of enum values. Each value carries a display label
 * and a lookup tag, and UNKNOWN is the fallback.
 */
package com.eldalix.app.nativesearch.presentation.model

/**
 * Product Delivery model
 */
enum class ProductDelivery(val label: String, val tag: String) {
    THIRD_PARTY_DELIVERY("3rdPartyDelivery", "3rdPartyDelivery"),
    TWO_DAY_DELIVERY("2DayDelivery", "2DayDelivery"),
    GOOGLE_GROCERY("GoogleGrocery", "GoogleGrocery"),
    LOCATION_CONTROLLED_INVENTORY("LocationControlledInventory", "LocationControlledInventory"),
    /**
     * Label and tag differ here only in the case of the first letter, so lookups must use the tag.
     */
    IN_WAREHOUSE("inWarehouse", "InWarehouse"),
    USE_WAREHOUSE_INVENTORY("UseWarehouseInventory", "UseWarehouseInventory"),
    WAREHOUSE_DELIVERY("WarehouseDelivery", "WarehouseDelivery"),
    SHIP_IT("ShipIt", "ShipIt"),
    STANDARD_DELIVERY("standardDelivery", "standardDelivery"),
    SAME_DAY_DELIVERY("sameDayDelivery", "sameDayDelivery"),
    UNKNOWN("UNKNOWN", "UNKNOWN");

    companion object {
        /**
         * Matching is an exact, case-sensitive comparison on tag. For example, "inWarehouse" gives
         * UNKNOWN while "InWarehouse" gives IN_WAREHOUSE.
         */
        fun from(value: String): ProductDelivery = values().firstOrNull { it.tag == value } ?: UNKNOWN
    }
}
