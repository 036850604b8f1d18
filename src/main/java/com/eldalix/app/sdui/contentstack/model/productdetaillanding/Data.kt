/*
 * Serializable optional description plus a list of nullable strings; absent keys decode to null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val description: String? = null,
    val list: List<String?>? = null
)
