/*
 * Holds one pill bar entry's title and mutable target URL, printed by toString.
 */
package com.eldalix.app.android.ui.menu.pillbar

data class PillBarItem(
    val title: String = "",
    var targetUrl: String = "",
) {
    override fun toString(): String {
        return "PillBarItem(title='$title', targetUrl='$targetUrl')"
    }
}
