package com.eldalix.app.account.presentation.ui

/**
 * The more bottom bar's request: an account screen opened with [RequestKey.KEY_REQUEST] and
 * [RequestKey.KEY_VALUE] in its arguments forwards the value, a deep link, to the more tab that
 * [TabId] names.
 */
object MoreBottomBarManager {

    object RequestKey {
        const val KEY_REQUEST = "more_bottom_bar_request"
        const val KEY_VALUE = "more_bottom_bar_value"
    }

    enum class TabId {
        CART,
    }
}
