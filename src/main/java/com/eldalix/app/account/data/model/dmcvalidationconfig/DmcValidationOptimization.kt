/*
 * Decodes a validation config; an absent flag becomes false, an absent feature list null.
 */
package com.eldalix.app.account.data.model.dmcvalidationconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the flag takes a snake-case key from SerialName.
 */
@Serializable
data class DmcValidationOptimization(
    @SerialName("dmc_validation_optimization_enabled")
    val dmcValidationOptimizationEnabled: Boolean = false,
    val features: List<Feature>? = null
)
