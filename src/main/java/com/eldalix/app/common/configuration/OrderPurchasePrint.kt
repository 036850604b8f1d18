/*
 * Serializable settings with an optional enabled flag and css keys, both defaulting to null when
 * absent.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class OrderPurchasePrint(
    val enabled: Boolean? = null,
    val cssKeys: CssKeys? = null
)
