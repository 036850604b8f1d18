/*
 * Maps a concierge body display label to either a feature view or markdown.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

enum class ConciergeBodyDisplayOptions(val conciergeBodyDisplayOptions: String) {
    FEATURE_VIEW("Feature View"),
    MARKDOWN("Markdown"),;

    companion object {
        /**
         * Matches ignoring case, so "feature view" gives FEATURE_VIEW; null or unmatched input
         * defaults to MARKDOWN.
         */
        fun from(value: String?): ConciergeBodyDisplayOptions =
            ConciergeBodyDisplayOptions.values().firstOrNull { it.conciergeBodyDisplayOptions.equals(value, true) } ?: MARKDOWN
    }
}
