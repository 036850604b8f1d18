/*
 * Wraps the product_list payload, decoded through EmptyObjectToListSerializer; when the key is
 * absent, the list stays null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.EmptyObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductContent(
    @SerialName("product_list")
    @Serializable(with = EmptyObjectToListSerializer::class)
    val productList: List<Product>? = null,
)
