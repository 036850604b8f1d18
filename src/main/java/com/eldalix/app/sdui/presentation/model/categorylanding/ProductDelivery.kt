/*
 * Lists the delivery options a product can carry, each with a label and a tag, and lets `from` map
 * an incoming string to an entry by its tag.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

enum class ProductDelivery(
    val label: String,
    val tag: String,
) {
    THIRD_PARTY_DELIVERY("3rdPartyDelivery", tag = "3rdPartyDelivery"),
    TWO_DAY_DELIVERY("2DayDelivery", tag = "2DayDelivery"),
    GOOGLE_GROCERY(label = "GoogleGrocery", tag = "GoogleGrocery"),
    LOCATION_CONTROLLED_INVENTORY(label = "LocationControlledInventory", tag = "LocationControlledInventory"),
    /**
     * This is the only entry whose label and tag differ, and they differ only in the case of the
     * first letter.
     */
    IN_WAREHOUSE(label = "inWarehouse", tag = "InWarehouse"),
    USE_WAREHOUSE_INVENTORY(label = "UseWarehouseInventory", tag = "UseWarehouseInventory"),
    WAREHOUSE_DELIVERY(label = "WarehouseDelivery", tag = "WarehouseDelivery"),
    SHIP_IT(label = "ShipIt", tag = "ShipIt"),
    STANDARD_DELIVERY(label = "standardDelivery", tag = "standardDelivery"),
    SAME_DAY_DELIVERY(label = "sameDayDelivery", tag = "sameDayDelivery"),
    UNKNOWN("UNKNOWN", tag = "UNKNOWN"),
    ;

    companion object {
        /**
         * Matches on tag only and is case-sensitive, so "inWarehouse" or any unmatched string
         * gives UNKNOWN rather than null.
         */
        fun from(value: String) =
            entries.firstOrNull { it.tag == value }
                ?: UNKNOWN
    }
}
