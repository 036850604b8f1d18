/*
 * Groups exitFusionCode with optional corrected and original spelling and a redirect, all
 * defaulted.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

data class FusionModel(
    val exitFusionCode: Int = 0,
    val searchSpellingCorrected: String? = null,
    val searchSpellingOriginal: String? = null,
    val redirect: String? = null
)
