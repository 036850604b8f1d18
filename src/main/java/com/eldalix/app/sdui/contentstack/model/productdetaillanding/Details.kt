/*
 * Serializable identifier plus a nullable list of Data entries, where each entry may itself be
 * null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val identifier: String? = null,
    val data: List<Data?>? = null
)
