/*
 * Provides top-level helpers for inbox rows, emitted under the JVM class name
 * InboxMessageListAdapterKt. handleBinding forwards to the view holder's bind.
 * setScreenReaderDescription chooses one of four accessibility strings. setUnreadReadVisibility
 * ties a marker's visibility to the read state.
 */
@file:JvmName("InboxMessageListAdapterKt")

package com.eldalix.app.android.ui.inbox

import android.content.Context
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.ui.inbox.message.ImageLoadingErrorTracker
import com.eldalix.app.android.ui.inbox.message.InboxViewHolder
import com.eldalix.app.android.util.isEmpty
import com.eldalix.app.android.util.setVisible

fun handleBinding(
    messageData: InboxMessageData,
    viewHolder: InboxViewHolder,
    context: Context,
    onClickListener: InboxMessageOnClickListener,
    imageLoadingErrorTracker: ImageLoadingErrorTracker
) {
    viewHolder.bind(messageData, context, imageLoadingErrorTracker, onClickListener)
}

fun setScreenReaderDescription(
    wasRead: Boolean, imageDescription: String, cardView: CardView, screenReaderDescriptions: InboxMessageScreenReaderDescriptions
) {
    // Blank is judged after trimming. For example, wasRead false with "  " gives
    // isEmptyNotReadDescription, and wasRead true with "Logo" gives notEmptyWasReadDescription.
    cardView.contentDescription = if (!wasRead && imageDescription.trim().isNotEmpty()) {
        screenReaderDescriptions.notEmptyNotReadDescription()
    } else if (!wasRead && imageDescription.trim().isEmpty()) {
        screenReaderDescriptions.isEmptyNotReadDescription()
    } else if (wasRead && imageDescription.trim().isEmpty()) {
        screenReaderDescriptions.isEmptyWasReadDescription()
    } else {
        screenReaderDescriptions.notEmptyWasReadDescription()
    }
}

fun setUnreadReadVisibility(
    wasRead: Boolean, readUnreadTextView: TextView
) {
    // The marker is made visible exactly when the message is unread.
    readUnreadTextView.setVisible(!wasRead)
}
