/*
 * Parcelable pair of a content URL and message details, so both can travel together in an Intent.
 */
package com.eldalix.app.inbox.util

import com.eldalix.app.inbox.data.model.InboxMessageIntentInfo
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class IntentInfo(
    val url: String,
    val inboxMessageIntentInfo: InboxMessageIntentInfo,
) : Parcelable
