/*
 * Holds one cake order's details as plain strings, all empty by default except quantity.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

/**
 * Price and quantity are kept as text rather than numbers, so any arithmetic needs parsing first.
 */
data class CakeInformation(
    val designColor1 : String = "",
    val designColor2: String = "",
    val price: String = "",
    val writing: String = "",
    val quantity: String = "1",
    val writingColor: String = "",
    val phoneNumber: String="",
    val customColorTextWriting: String = "",
    val notes: String = "",
    val imageUrl : String = "",
    val color: String = "",
    val decorationColor: String = "",
    val frostingColor: String = "",
    val message: String = ""
)
