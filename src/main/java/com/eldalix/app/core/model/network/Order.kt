/*
 * Describes one ordered item as a serializable record, with optional decoration and cake details
 * beside its price, quantity and type.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * When kotlinx.serialization decodes this, isPrimary and quantity are required; a missing key
 * elsewhere falls back to an empty string, while an explicit null stays null on nullable fields.
 */
@Serializable
data class Order(
    val cookieTrayDetail: String? = "",
    val design: String? = "",
    val designColor: String? = "",
    val flavor: String? = "",
    val imageUrl: String = "",
    val isPrimary: Boolean,
    val notes: String? = "",
    val price: String = "",
    val quantity: Int,
    val size: String? = "",
    val title: String? = "",
    val type: String = "",
    val writing: String? = "",
    val writingColor: String? = "",
    val customDesignColorText: String = ""
)
