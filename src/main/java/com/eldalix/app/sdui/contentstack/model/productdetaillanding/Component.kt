/*
 * Serializable, mutable model pairing an optional identifier with a nullable list of Configuration
 * entries.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class Component(
    var identifier : String? = null,
    var configuration : List<Configuration?>? = null
)
