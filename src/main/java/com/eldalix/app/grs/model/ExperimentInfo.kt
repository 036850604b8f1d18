/*
 * Serializable experiment record; both fields default to null, so input may omit them.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ExperimentInfo(
    val experiment: String? = null,
    val servingConfigExperiment: ServingConfigExperiment? = null,
)
