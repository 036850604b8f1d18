/*
 * Holds custom inbox payload fields; each has a companion constant as its default, so an instance
 * can be built from any subset of them.
 */
package com.eldalix.app.inbox.data.model

data class InboxCustomPayloadDTO(
    val type: String = DEFAULT_TYPE_VALUE,
    val url: String = EMPTY_VALUE,
    val deepLink: String = DEFAULT_DEEP_LINK_VALUE,
    val buttonText: String = DEFAULT_BUTTON_TEXT_VALUE,
    val expire: String = DEFAULT_EXPIRE_VALUE,
    val imageContentDescription: String = EMPTY_VALUE
) {
    companion object {
        const val EMPTY_VALUE = ""
        const val DEFAULT_TYPE_VALUE = "marketing"
        /**
         * Defined through EMPTY_VALUE, so changing that constant also changes the deep link
         * default.
         */
        const val DEFAULT_DEEP_LINK_VALUE = EMPTY_VALUE
        const val DEFAULT_BUTTON_TEXT_VALUE = "View Page"
        const val DEFAULT_EXPIRE_VALUE = "None"
    }
}
