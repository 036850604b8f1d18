/*
 * Holds a search outcome: an exit code defaulting to zero, optional spelling fields and a single
 * redirect string.
 */
package com.eldalix.app.nativesearch.data.model

data class FusionModel(
    val exitFusionCode: Int = 0,
    val searchSpellingCorrected: String? = null,
    val searchSpellingOriginal: String? = null,
    val redirect: String? = null
)
