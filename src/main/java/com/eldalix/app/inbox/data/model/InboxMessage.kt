/*
 * Holds one inbox message's content, link targets, and read and expiry state; buttonText alone can
 * be reassigned after construction, and only data and adobeMessageId accept null, defaulting to
 * it.
 */
package com.eldalix.app.inbox.data.model

data class InboxMessage(
    val id: Int,
    val messageId: String,
    val title: String,
    val body: String,
    val imageURL: String,
    val imageContentDescription: String,
    val type: String,
    val url: String,
    val deepLink: String,
    var buttonText: String,
    val readStatus: Boolean,
    val expiryTime: String,
    val isNoExpiryTime: Boolean,
    val isValidImageURL: Comparable<*>,
    val footerMessage: String,
    val sentDate: String,
    val data: String? = null,
    val adobeMessageId: String? = null
)
