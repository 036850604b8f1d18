package com.eldalix.app.inbox.data.model

import android.content.Context

/**
 * The date shown in a message's "sent on" footer. sentDate already holds the display form (the
 * mapper stores the sanitized send date, or the payload's sendDate as given), so it is returned
 * as it is; a message without one shows an empty date.
 */
@Suppress("UNUSED_PARAMETER")
fun InboxMessage.formattedDate(context: Context): String = sentDate
