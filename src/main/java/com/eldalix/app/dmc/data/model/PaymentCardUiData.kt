/*
 * Bundles an Int image id with a card title and add-card label text.
 */
package com.eldalix.app.dmc.data.model

data class PaymentCardUiData(
    val imgResId:Int,
    val cardTitle: String,
    val addCardText: String,
)
