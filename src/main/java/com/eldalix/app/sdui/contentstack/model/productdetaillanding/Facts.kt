/*
 * Holds a serializable facts block, with the JSON key "data" read into factData.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field and list element is nullable, so missing keys decode to null.
 */
@Serializable
data class Facts(
    @SerialName("identifier")
    val identifier: String? = null,
    @SerialName("data")
    val factData: List<FactData?>? = null,
    @SerialName("ingredients")
    val ingredients: List<String?>? = null,
)
