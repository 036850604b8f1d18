/*
 * Maps a concierge call-to-action label to a primary or secondary type.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

enum class ConciergeCTAType(val conciergeCTAType: String) {
    PRIMARY("Primary"),
    SECONDARY("Secondary"),;

    companion object {
        /**
         * Matches ignoring case; null or unrecognised labels resolve to PRIMARY.
         */
        fun from(value: String?): ConciergeCTAType =
            ConciergeCTAType.values().firstOrNull { it.conciergeCTAType.equals(value, true) } ?: PRIMARY
    }
}
