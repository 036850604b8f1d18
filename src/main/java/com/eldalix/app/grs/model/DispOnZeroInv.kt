/*
 * Wraps one optional indexable flag; a missing key decodes as null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DispOnZeroInv(

	@SerialName("indexable")
	val indexable: Boolean? = null
)
