/*
 * Four row kinds for the inbox list, split by orientation and error state.
 */
package com.eldalix.app.android.ui.inbox.message

enum class ViewTypesInbox {
    Portrait,
    Landscape,
    ErrorPortrait,
    ErrorLandscape
}
