/*
 * Builds spoken descriptions of an inbox message for screen readers, with one method for each
 * combination of whether an image is described and whether the unread label is included.
 */
package com.eldalix.app.android.ui.inbox

class InboxMessageScreenReaderDescriptions(
    private val unread: String,
    private val image: String,
    private val imageContentDescription: String,
    private val message: String,
    private val title: String,
    private val body: String,
    private val expiryMsg: String?) {
    /**
     * Here and below, expiryMsg adds a final sentence only when it is non-null; the unread label
     * leads without a colon, while the image and message labels are followed by ": ".
     */
    fun notEmptyNotReadDescription(): String =
        if(expiryMsg!=null)
            "$unread $image: $imageContentDescription. $message: $title. $body. $expiryMsg."
        else
            "$unread $image: $imageContentDescription. $message: $title. $body."

    fun notEmptyWasReadDescription(): String =
        if(expiryMsg!=null)
            "$image: $imageContentDescription. $message: $title. $body. $expiryMsg."
        else
            "$image: $imageContentDescription. $message: $title. $body."

    fun isEmptyNotReadDescription(): String =
        if(expiryMsg!=null)
            "$unread $message: $title. $body. $expiryMsg."
        else
            "$unread $message: $title. $body."

    fun isEmptyWasReadDescription(): String =
        if(expiryMsg!=null)
            "$message: $title. $body. $expiryMsg."
        else
            "$message: $title. $body."

}
