/*
 * Bundles a message's title, deep link, type and id as a Parcelable for Intent extras; only the id
 * cannot be null.
 */
package com.eldalix.app.android.data.inbox.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InboxMessageIntentInfo(
    val messageTitle: String?,
    val deepLink: String?,
    val messageType: String?,
    val infobipMessageId: String
) : Parcelable
