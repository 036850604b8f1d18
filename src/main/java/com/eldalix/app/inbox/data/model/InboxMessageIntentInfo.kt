/*
 * Immutable parcelable holder for one inbox message's title, deep link, type, id and sent date,
 * plus two optional strings that default to null.
 */
package com.eldalix.app.inbox.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class InboxMessageIntentInfo(
    val messageTitle: String,
    val deepLink: String,
    val messageType: String,
    val messageId: String,
    val sentDate: String,
    val data: String? = null,
    val adobeMessageId: String? = null
) : Parcelable
