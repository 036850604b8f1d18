/*
 * Serializable feature settings whose single optional print setting defaults to null.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class Features(
    val orderPurchasePrint: OrderPurchasePrint? = null
)
