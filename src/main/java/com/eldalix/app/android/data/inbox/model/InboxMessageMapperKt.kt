@file:JvmName("InboxMessageMapperKt")

package com.eldalix.app.android.data.inbox.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.infobip.mobile.messaging.Message

/**
 *  Parses the Infobip custom payload, falling back to an empty DTO
 * */
fun Message.mapToInboxCustomPayloadDTO(gson: Gson): InboxCustomPayloadDTO {
    // Any parse failure, including a payload that parses to null, yields an empty DTO instead of
    // throwing.
    return runCatching {
        gson.fromJson<InboxCustomPayloadDTO>(
            customPayload.toString(),
            object : TypeToken<InboxCustomPayloadDTO>() {}.type
        )
    }.getOrNull() ?: InboxCustomPayloadDTO()
}
