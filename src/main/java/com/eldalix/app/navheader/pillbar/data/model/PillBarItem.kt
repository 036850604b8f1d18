/*
 * Holds one serializable pill bar entry; every property has a default, so decoding tolerates
 * missing keys.
 */
package com.eldalix.app.navheader.pillbar.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PillBarItem(
    val title: String = "",
    var targetUrl: String = "",
    var identifier: String = "",
    var targetTab: String = "",
    var useNative: Boolean = false,
    var active: Boolean = false
) {
    /**
     * Omits useNative and active, so items differing only in those flags print alike, though
     * equals still separates them.
     */
    override fun toString(): String =
        "PillBarItem(title='$title', targetUrl='$targetUrl', identifier='$identifier', targetTab='$targetTab')"
}
