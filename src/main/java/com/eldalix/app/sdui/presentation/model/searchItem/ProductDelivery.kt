/*
 * Lists the delivery badge kinds a product can carry, each with a display label and a lookup tag;
 * from() turns an incoming string into an entry by exact tag match and falls back to UNKNOWN.
 */
package com.eldalix.app.sdui.presentation.model.searchItem

enum class ProductDelivery(val label: String, val tag: String) {
    THIRD_PARTY_DELIVERY("3rdPartyDelivery", "3rdPartyDelivery"),
    TWO_DAY_DELIVERY("2DayDelivery", "2DayDelivery"),
    GOOGLE_GROCERY("GoogleGrocery", "GoogleGrocery"),
    LOCATION_CONTROLLED_INVENTORY("LocationControlledInventory", "LocationControlledInventory"),
    /**
     * Label and tag differ only in case here, and lookup uses the tag, so from("InWarehouse")
     * resolves to this entry while from("inWarehouse") yields UNKNOWN.
     */
    IN_WAREHOUSE("inWarehouse", "InWarehouse"),
    USE_WAREHOUSE_INVENTORY("UseWarehouseInventory", "UseWarehouseInventory"),
    WAREHOUSE_DELIVERY("WarehouseDelivery", "WarehouseDelivery"),
    SHIP_IT("ShipIt", "ShipIt"),
    STANDARD_DELIVERY("standardDelivery", "standardDelivery"),
    SAME_DAY_DELIVERY("sameDayDelivery", "sameDayDelivery"),
    LTLPickUp("LTLPickUp", "LTLPickUp"),
    UNKNOWN("UNKNOWN", "UNKNOWN");

    companion object {
        /**
         * Scans entries in declaration order with a case-sensitive comparison; an empty or
         * unmatched string returns UNKNOWN rather than null.
         */
        fun from(value: String) =
            entries.firstOrNull { it.tag == value } ?: UNKNOWN
    }
}
