/*
 * Serializable data holder whose properties all have defaults, so kotlinx.serialization can decode
 * input that omits any of them.
 */
package com.eldalix.app.blankutil.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only errorMessageObj is read from a differently named key, orderErrMsgObj; nullable strings
 * default to null, the rest to empty, zero or false.
 */
@Serializable
data class CartItemSuccess(
    val redirecturl: String? = null,
    val orderId: String? = null,
    val orderItemId: Long = 0,
    val pickUp: Boolean = false,
    val itemMessage: Int = 0,
    val storeId: String = "",
    val catalogId: String = "",
    val quickPurchase: Boolean = false,
    val orderItemIds: List<String> = emptyList(),
    val langId: String = "",
    val hasMerchandisingAssociations: Boolean = false,
    @SerialName("orderErrMsgObj")
    val errorMessageObj: Map<String, String> = emptyMap(),
    val productBeanId: String = ""
)
