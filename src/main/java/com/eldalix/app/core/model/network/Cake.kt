/*
 * Holds one cake's order choices as plain strings, keeping even price and quantity as text rather
 * than numbers.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so kotlinx serialization can decode input that
 * leaves out any of these keys.
 */
@Serializable
data class Cake(
    val design: String = "",
    val designColor: String = "",
    val flavor: String = "",
    val price: String = "",
    val size: String = "",
    val writing: String = "",
    val customDesignColorText: String = "",
    val writingColor: String = "",
    val imageUrl: String = "",
    val quantity: String = "",
    val notes: String = ""
)
