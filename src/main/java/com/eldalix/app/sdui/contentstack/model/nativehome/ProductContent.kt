/*
 * Holds the product list read from the "product_list" key, decoded through a custom serializer and
 * left null when the key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.util.EmptyObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductContent(
    @SerialName("product_list")
    @Serializable(with = EmptyObjectToListSerializer::class)
    val productList: List<Product>? = null
)
