/*
 * Parcelable pair of an optional URL and optional inbox message details, passed with an intent.
 */
package com.eldalix.app.android.ui.common.model

import android.os.Parcelable
import com.eldalix.app.android.data.inbox.model.InboxMessageIntentInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntentInfo(
    val url: String?,
    val inboxMessageIntentInfo: InboxMessageIntentInfo?,
) : Parcelable
