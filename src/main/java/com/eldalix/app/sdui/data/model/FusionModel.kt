/*
 * Holds an integer exit code, the original and corrected search spellings, a redirect string and
 * an optional breadcrumb list, each with a default.
 */
package com.eldalix.app.sdui.data.model

import com.eldalix.app.ui.search.model.Breadcrumb

data class FusionModel (
    var exitFusionCode: Int = 0,
    var searchSpellingCorrected: String? = null,
    var searchSpellingOriginal: String? = null,
    var redirect: String? = null,
    val breadcrumb: List<Breadcrumb>? = null,
)
