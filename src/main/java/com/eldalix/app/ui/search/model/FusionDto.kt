/*
 * Holds search response metadata decoded with kotlinx.serialization; only fusionQueryId must be
 * present, and every other key may be missing, in which case it decodes to null.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps dotted and hyphenated JSON keys onto Kotlin properties, and the two X-Fusion
 * fields use CaseInsensitiveSerializer in place of the default String serializer.
 */
@Serializable
data class FusionDto(
    val requestedSort: String? = null,
    val fusionQueryId: String,
    @SerialName("search.spelling.corrected")
    val searchSpellingCorrected: String? = null,
    @SerialName("search.spelling.original")
    val searchSpellingOriginal: String? = null,
    val redirect: List<String>? = null,
    val breadcrumb: List<Breadcrumb>? = null,
    @Serializable(with = CaseInsensitiveSerializer::class)
    @SerialName("X-Fusion-IncludesFSACHDI")
    val xFusionFSACHDI: String? = null,
    @Serializable(with = CaseInsensitiveSerializer::class)
    @SerialName("X-Fusion-FSACHDI-Exception")
    val xFusionFSACHDIException: String? = null
)
