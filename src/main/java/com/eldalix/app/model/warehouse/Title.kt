/*
 * Serializable pair of locale code and text, both empty strings when absent.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class Title(
	val localeCode: String = "",
	val value: String = "",
)
