/*
 * Holds an entry's in-progress flag and required request parameters under their serial names; any
 * field missing from the input stays null.
 */
package com.eldalix.app.sdui.contentstack.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchServiceConfigEntryDto(
    @SerialName("_in_progress")
    val isInProgress: Boolean? = null,
    @SerialName("required_request_parameters")
    val requiredRequestParams: RequiredRequestParams? = null,
)
