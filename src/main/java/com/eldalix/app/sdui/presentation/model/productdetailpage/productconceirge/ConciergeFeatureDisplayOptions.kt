/*
 * Maps a concierge feature layout label to a list or grid option.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

enum class ConciergeFeatureDisplayOptions(val conciergeFeatureDisplayOptions: String) {
    LIST_VIEW("List View"),
    GRIDVIEW("Grid View"),;

    companion object {
        /**
         * Matches ignoring case but needs the space, so "grid view" gives GRIDVIEW while
         * "GridView" falls back to LIST_VIEW.
         */
        fun from(value: String?): ConciergeFeatureDisplayOptions =
            ConciergeFeatureDisplayOptions.values().firstOrNull { it.conciergeFeatureDisplayOptions.equals(value, true) } ?: LIST_VIEW
    }
}
