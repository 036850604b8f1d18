/*
 * Serializable settings: an optimization flag read from a snake_case key, false if missing, and a
 * nullable feature list.
 */
package com.eldalix.app.dmc.model.dmcvalidationconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DmcValidationOptimization(
    @SerialName("dmc_validation_optimization_enabled")
    val dmcValidationOptimizationEnabled: Boolean = false,
    val features: List<Feature>? = null,

    )
