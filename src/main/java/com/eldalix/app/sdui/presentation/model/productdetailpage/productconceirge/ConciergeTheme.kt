/*
 * Maps a concierge colour theme label to one of five themes.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

enum class ConciergeTheme(val conciergeTheme: String) {
    YELLOW("Yellow"),
    RED("Red"),
    BLUE("Blue"),
    GREEN("Green"),
    WHITE("White"),;

    companion object {
        /**
         * Matches ignoring case, so "red" gives RED; null or unknown names default to BLUE.
         */
        fun from(value: String?): ConciergeTheme =
            ConciergeTheme.values().firstOrNull { it.conciergeTheme.equals(value, true) } ?: BLUE
    }
}
