/*
 * One localized name for a subtype: a text value paired with its locale code, both nullable.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseSubTypeName(
    val value: String? = null,
    val localeCode: String? = null
)
