/*
 * Maps a concierge body background label to one of three background options.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

enum class ConciergeBodyBackgroundColor(val conciergeBodyBackgroundColor: String) {
    GREY("Feature View"),
    WHITE("White"),
    MATCH_WITH_THEME("Match with Theme"),;

    companion object {
        /**
         * Matches labels ignoring case, so "white" gives WHITE; null or unknown input, such as
         * "grey", falls back to GREY.
         */
        fun from(value: String?): ConciergeBodyBackgroundColor =
            ConciergeBodyBackgroundColor.values().firstOrNull { it.conciergeBodyBackgroundColor.equals(value, true) } ?: GREY
    }
}
