package com.eldalix.app.inbox.data.model

import android.content.Context
import com.eldalix.app.inbox.data.mapper.reformatSentDate

/**
 * The date shown in a message's "sent on" footer: the stored sentDate reformatted as the mapper
 * does for footerMessage; a message without one shows an empty date.
 */
fun InboxMessage.formattedDate(context: Context): String = reformatSentDate(context, sentDate)
