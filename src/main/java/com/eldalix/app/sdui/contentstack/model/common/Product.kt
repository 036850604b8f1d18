/*
 * A serializable pair of optional product strings; any field missing from the input stays null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val itemNumber: String? = null,
    val imageName: String? = null
)
