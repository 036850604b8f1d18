/*
 * Carries one optional reference string read from the ingrid_type_ref JSON key; a missing key
 * leaves it null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CriteoIngridAdBlock(@SerialName("ingrid_type_ref") var ingridTypeRef: String? = null)
