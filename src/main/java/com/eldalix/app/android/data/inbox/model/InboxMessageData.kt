/*
 * Holds one inbox message's text, image, link, read-state and expiry fields as a value object,
 * with buttonText the only reassignable property.
 */
package com.eldalix.app.android.data.inbox.model

/**
 * As a data class, equals, hashCode and copy cover every property, including the mutable
 * buttonText.
 */
data class InboxMessageData(
    val id: Int,
    val infobipMessageId: String,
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
    val sentDate: String?
)
