package com.eldalix.app.android.ui.main

/** Pairs the two values combined from the US warehouse and delivery flows, in argument order. */
internal fun usWarehouseAndDeliveryPair(
    warehouseName: String,
    deliveryZipCode: String,
): Pair<String, String> = Pair(warehouseName, deliveryZipCode)
