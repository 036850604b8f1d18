/*
 * Builds an InboxMessage from either an Infobip or a Firebase push. Both paths parse the JSON
 * custom payload into InboxCustomPayloadDTO with Gson, using an empty DTO when parsing fails, and
 * pass its expiry through InboxDateTimeUtil.sanitiseServerTime. Title and body come from the
 * message itself, and id is always 0.
 */
package com.eldalix.app.android.data.inbox.model

import com.eldalix.app.android.util.time.InboxDateTimeUtil
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import org.infobip.mobile.messaging.Message

class InboxMessageMapperImpl @Inject constructor(
    private val gson: Gson,
    private val inboxDateTimeUtil: InboxDateTimeUtil
) : InboxMessageMapper {

    override fun convert(infobipMessage: Message): InboxMessage {

        // Parsing is delegated to the shared extension, which returns an empty DTO on bad JSON.
        val dto = infobipMessage.mapToInboxCustomPayloadDTO(gson)

        // Only this path fills infobipMessageId and sentDate, storing the sanitized sent timestamp
        // as a string.
        return InboxMessage(
            id = 0,
            infobipMessageId = infobipMessage.messageId,
            title = infobipMessage.title,
            body = infobipMessage.body,
            imageURL = infobipMessage.contentUrl,
            imageContentDescription = dto.imageContentDescription,
            type = dto.type,
            url = dto.url,
            deepLink = dto.deepLink,
            buttonText = dto.buttonText,
            expiryTime = inboxDateTimeUtil.sanitiseServerTime(dto.expire),
            sentDate = inboxDateTimeUtil.sanitizeInboxMessageSentDate(infobipMessage.sentTimestamp)
                .toString()
        )
    }

    /**
     * Since map keys are unique, at most one custom entry exists; if it is absent or null,
     * firstNotNullOf throws NoSuchElementException.
     */
    override fun convert(firebaseMessage: RemoteMessage): InboxMessage {
        val data = firebaseMessage.data
        // The first non-null "custom" entry carries the JSON payload of the inbox message
        return data.filterKeys { it == CUSTOM }.firstNotNullOf { entry ->
            entry.value?.let { value ->
                val dto = runCatching {
                    // Malformed JSON is swallowed and replaced by an empty DTO, so the message is
                    // still built.
                    gson.fromJson<InboxCustomPayloadDTO>(
                        value,
                        object : TypeToken<InboxCustomPayloadDTO>() {}.type
                    )
                }.getOrNull() ?: InboxCustomPayloadDTO()
                // A missing title or body becomes NA, infobipMessageId is empty, and sentDate is
                // not set here.
                InboxMessage(
                    id = 0,
                    infobipMessageId = "",
                    title = data[TITLE] ?: NA,
                    body = data[BODY] ?: NA,
                    imageURL = data[URL],
                    imageContentDescription = dto.imageContentDescription,
                    type = dto.type,
                    url = dto.url,
                    deepLink = dto.deepLink,
                    buttonText = dto.buttonText,
                    expiryTime = inboxDateTimeUtil.sanitiseServerTime(dto.expire)
                )
            }
        }
    }
}
