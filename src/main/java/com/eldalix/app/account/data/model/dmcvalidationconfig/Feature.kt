/*
 * Serializable config entry pairing a feature string with an integer validation duration.
 */
package com.eldalix.app.account.data.model.dmcvalidationconfig

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val dmcValidationDuration: Int,
    val feature: String
)
