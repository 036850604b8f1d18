/*
 * Holds the custom fields of an inbox payload, each a non-null String whose default comes from the
 * companion constants, so a caller that leaves a field out gets a fixed fallback instead of null.
 */
package com.eldalix.app.android.data.inbox.model

data class InboxCustomPayloadDTO(
    val type: String = DEFAULT_TYPE_VALUE,
    val url: String = EMPTY_VALUE,
    val deepLink: String = DEFAULT_DEEP_LINK_VALUE,
    val buttonText: String = DEFAULT_BUTTON_TEXT_VALUE,
    val expire: String = DEFAULT_EXPIRE_VALUE,
    val imageContentDescription: String = EMPTY_VALUE,
) {
    /**
     * DEFAULT_DEEP_LINK_VALUE equals EMPTY_VALUE, so an empty deepLink cannot be told apart from
     * one left at its default.
     */
    companion object {
        const val EMPTY_VALUE = ""
        const val DEFAULT_TYPE_VALUE = "marketing"
        const val DEFAULT_BUTTON_TEXT_VALUE = "View Page"
        const val DEFAULT_EXPIRE_VALUE = "None"
        const val DEFAULT_SENT_VALUE = "None"
        const val DEFAULT_DEEP_LINK_VALUE = ""
    }
}
