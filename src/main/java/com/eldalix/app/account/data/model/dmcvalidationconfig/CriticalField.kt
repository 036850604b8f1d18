/*
 * Serializable pairing of a field name and critical flag; both default to null, so either may be
 * absent when decoded.
 */
package com.eldalix.app.account.data.model.dmcvalidationconfig

import kotlinx.serialization.Serializable

@Serializable
data class CriticalField(
	var fieldName: String? = null,
	var isCritical: Boolean? = null
)
