/*
 * Serializable optional minimum and maximum item order quantities, held as strings.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class ChildFieldData(
    val maxItemOrderQty: String? = null,
    val minItemOrderQty: String? = null
)
