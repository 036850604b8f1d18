/*
 * Serializable holder for a decoded list of entries.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class InternalDomainConfigDto(
    val entries:List<Entry>
){
    /**
     * Returns a new instance sharing the same entries list reference.
     */
    fun mapToInternalDomainConfigDto():InternalDomainConfigDto{
        return InternalDomainConfigDto(
            entries = entries,
        )
    }
}
