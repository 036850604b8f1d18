/*
 * Holds one serializable pill bar entry. Every field has a default, so keys missing from the input
 * take an empty string or false.
 */
package com.eldalix.app.topbar.pillbar.data.model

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
     * Leaves out useNative and active, so two items that differ only in those flags print alike,
     * though equals still tells them apart.
     */
    override fun toString(): String {
        return "PillBarItem(title='$title', targetUrl='$targetUrl', identifier='$identifier', targetTab='$targetTab')"
    }
}
