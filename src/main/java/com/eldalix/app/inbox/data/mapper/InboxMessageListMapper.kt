/*
 * Turns stored inbox rows into display models, one at a time or across a Flow of single rows or of
 * lists, and builds each model's footer from the sent date rewritten by a locale-aware
 * reformatter.
 */
package com.eldalix.app.inbox.data.mapper

import android.content.Context
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.data.model.InboxMessage
import com.eldalix.app.inbox.util.DateReformatter
import com.eldalix.app.inbox.util.isNoExpiryTime
import com.eldalix.app.inbox.util.isValidImageURL
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.TimeZone

/**
 * The JvmName annotations keep the two Flow overloads apart on the JVM, where both erase to the
 * same Flow parameter and return type.
 */
@JvmName("coreInboxMessageFlowToInboxMessage")
fun Flow<CoreInboxMessage>.toInboxMessage(context: Context): Flow<InboxMessage> {
    return this.map { it.toInboxMessage(context) }
}

@JvmName("coreInboxMessageListFlowToInboxMessage")
fun Flow<List<CoreInboxMessage>>.toInboxMessage(context: Context): Flow<List<InboxMessage>> {
    return this.map { coreInboxMessageList ->
        coreInboxMessageList.map { it.toInboxMessage(context) }
    }
}

fun CoreInboxMessage.toInboxMessage(context: Context): InboxMessage {
    val formattedSentDate = reformatSentDate(context, sentDate)
    // Nullable text fields become empty strings, but the two flags are computed from the raw
    // nullable expiryTime and imageURL before that substitution.
    return InboxMessage(
        id = id,
        messageId = messageId,
        title = title,
        body = body,
        imageURL = imageURL ?: "",
        imageContentDescription = imageContentDescription ?: "",
        type = type ?: "",
        url = url ?: "",
        deepLink = deepLink ?: "",
        buttonText = buttonText ?: "",
        readStatus = readStatus,
        expiryTime = expiryTime ?: "",
        isNoExpiryTime = isNoExpiryTime(expiryTime),
        isValidImageURL = imageURL.isValidImageURL(),
        footerMessage = context.getString(R.string.Inbox_Message_Footer_SentOnDate,formattedSentDate),
        sentDate = sentDate
    )
}

/** The stored [sentDate] in the footer's form (Inbox_Message_Footer_SentOnDateFormat). */
internal fun reformatSentDate(context: Context, sentDate: String): String {
    // Parses and prints with the device's first configured locale but a fixed Los Angeles time
    // zone, whatever zone the device is set to.
    val dateReformatter = DateReformatter(
        locale = context.resources.configuration.locales[0],
        timeZone = TimeZone.getTimeZone("America/Los_Angeles")
    )

    // The slash check picks the pattern, so "03/15/24" is read as MM/dd/yy and "031524" as MMddyy;
    // an empty date also takes MMddyy.
    return dateReformatter.reformat(
        date = sentDate,
        // sanitizeInboxMessageSentDate stores "MM/dd/yy"; messages migrated from the older inbox hold "MMddyy".
        fromPattern = if (sentDate.contains('/')) "MM/dd/yy" else "MMddyy",
        toPattern = context.getString(R.string.Inbox_Message_Footer_SentOnDateFormat),
    )
}
