package com.eldalix.app.android.ui.menu.moremenu

/**
 * Matches the openChildWebViewFragment parameter list: two strings, then an int.
 */
internal typealias OpenChildWebViewFunction = (String, String, Int) -> Unit

// Reference to the fragment's child web view opener, passed on by the text item click listener.
internal fun MoreMenuFragment.openChildWebViewFunction(): OpenChildWebViewFunction =
    this::openChildWebViewFragment
