/*
 * Serializable pair of original and experiment serving config strings, each null when missing.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ServingConfigExperiment(
	val originalServingConfig: String? = null,
	val experimentServingConfig: String? = null
)
