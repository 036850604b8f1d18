/*
 * Serializable pair of optional lists of nullable strings; absent keys decode as null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class StatementInfo(
	val numbers: List<String?>? = null,
	val text: List<String?>? = null
)
