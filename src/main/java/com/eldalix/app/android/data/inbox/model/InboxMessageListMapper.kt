/*
 * Turns stored inbox messages into the UI model, either singly or across each list a flow emits.
 * The sent date is reformatted using the configured locale and a fixed Los Angeles time zone, then
 * wrapped in a localized footer, while null optional fields become empty strings.
 */
package com.eldalix.app.android.data.inbox.model

import android.content.Context
import com.eldalix.app.android.R
import com.eldalix.app.android.util.inbox.isNoExpiryTime
import com.eldalix.app.android.util.inbox.isValidImageURL
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.time.DateReformatter
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Transforms [InboxMessage] flow to the flow of [InboxMessageData]
 * */
fun Flow<List<InboxMessage>>.toInboxMessageData(
    context: Context,
    localeManager: LocaleManager
): Flow<List<InboxMessageData>> {
    // Maps every element of each emitted list, keeping list size and order.
    return map { messages -> messages.map { it.toInboxMessageData(context, localeManager) } }
}

/**
 * Maps the data model for the UI
 * */
fun InboxMessage.toInboxMessageData(
    context: Context,
    localeManager: LocaleManager
): InboxMessageData {

    val reformatter = DateReformatter(
        localeManager.getLocaleForConfig(),
        TimeZone.getTimeZone("America/Los_Angeles")
    )
    val sentDateString = reformatter.reformat(
        sentDate,
        "mmddyy",
        context.getString(R.string.Inbox_Message_Footer_SentOnDateFormat)
    )

    // Arguments are positional, so their order must match InboxMessageData's constructor; both
    // flags are computed from the raw nullable expiry and image URL rather than the defaulted
    // strings.
    return InboxMessageData(
        id,
        infobipMessageId,
        title,
        body,
        imageURL ?: "",
        imageContentDescription ?: "",
        type ?: "",
        url ?: "",
        deepLink ?: "",
        buttonText ?: "",
        readStatus,
        expiryTime ?: "",
        isNoExpiryTime(expiryTime),
        isValidImageURL(imageURL)!!,
        context.getString(
            R.string.Inbox_Message_Footer_SentOnDate,
            sentDateString
        ),
        sentDate
    )
}
