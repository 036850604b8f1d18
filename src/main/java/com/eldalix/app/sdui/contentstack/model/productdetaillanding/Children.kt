/*
 * Serializable recursive tree node holding an optional key, value, item number and stock flag;
 * nested children default to an empty list when absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class Children(
    val key: String? = null,
    val value: String? = null,
    val identifier: String? = null,
    val itemNumber: String? = null,
    val isOutOfStock: Boolean? = null,
    val children: List<Children?>? = emptyList()
)
