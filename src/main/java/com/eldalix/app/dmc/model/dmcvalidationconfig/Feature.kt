/*
 * Serializable pair of a feature string and its required integer duration.
 */
package com.eldalix.app.dmc.model.dmcvalidationconfig

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val dmcValidationDuration: Int,
    val feature: String
)
