/*
 * Detects inbox pushes: a Firebase message qualifies only if its "custom" data value parses as
 * JSON whose type is "message".
 */
package com.eldalix.app.inbox.util

import com.eldalix.app.inbox.data.model.InboxCustomPayloadDTO
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun RemoteMessage.isTypeInbox(): Boolean {
    return data.filter { it.key == "custom" }
        .any {
            val payload = it.value?.let {
                // Malformed JSON becomes null rather than throwing, so it just fails the check.
                runCatching {
                    Gson().fromJson<InboxCustomPayloadDTO>(
                        it,
                        object : TypeToken<InboxCustomPayloadDTO>() {}.type,
                    )
                }.getOrNull()
            }
            payload?.type == "message"
        }
}
