package com.eldalix.app.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Response wrapper holding the page settings entries
@Serializable
data class PageSettingsResponseDto(
    @SerialName("entries")
    val entries: List<PageSettingsDto>,
)
