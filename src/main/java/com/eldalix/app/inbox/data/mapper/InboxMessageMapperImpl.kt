/*
 * Converts an incoming push message from Adobe, Infobip or Firebase into a CoreInboxMessage row
 * with id 0. Each overload reads the inbox fields from its provider's own shape: a data map for
 * Adobe, a JSON custom payload parsed with Gson for Infobip, and a "custom" data entry for
 * Firebase. Expiry strings pass through sanitiseServerTime from the injected InboxDateTimeUtil,
 * and link urls read from a payload are trimmed.
 */
package com.eldalix.app.inbox.data.mapper

import com.adobe.marketing.mobile.MessagingPushPayload
import com.eldalix.app.inbox.data.model.InboxCustomPayloadDTO
import com.eldalix.app.inbox.util.InboxDateTimeUtil
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import org.infobip.mobile.messaging.Message

class InboxMessageMapperImpl @Inject constructor(
    private val gson: Gson,
    private val inboxDateTimeUtil: InboxDateTimeUtil
) : InboxMessageMapper {

    /**
     * Every field but title, body and imageUrl comes from the data map by key; a missing messageId
     * becomes "0" and a missing sendDate an empty string, and sendDate is stored as given rather
     * than sanitised.
     */
    override fun convert(adobeMessage: MessagingPushPayload): CoreInboxMessage {
        return CoreInboxMessage(
            id = 0,
            messageId = adobeMessage.data["messageId"] as String? ?: "0",
            title = adobeMessage.title,
            body = adobeMessage.body,
            imageURL = adobeMessage.imageUrl,
            imageContentDescription = adobeMessage.data["imageContentDescription"] as String?,
            type = adobeMessage.data["type"] as String?,
            url = (adobeMessage.data["url"] as String?)?.trim(),
            deepLink = adobeMessage.data["deepLink"] as String?,
            buttonText = adobeMessage.data["buttonText"] as String?,
            expiryTime = inboxDateTimeUtil.sanitiseServerTime(adobeMessage.data["expire"] as String?),
            sentDate = adobeMessage.data["sendDate"] as String? ?: ""
        )
    }

    /**
     * The custom payload carries the inbox fields; one that does not parse gives the DTO's
     * defaults (a marketing message).
     */
    override fun convert(infobipMessage: Message): CoreInboxMessage {
        val customDTO = runCatching {
            gson.fromJson<InboxCustomPayloadDTO>(
                infobipMessage.customPayload.toString(),
                object : TypeToken<InboxCustomPayloadDTO>() {}.type
            )
        }.getOrNull() ?: InboxCustomPayloadDTO()
        // A missing title or body becomes "NA" and a missing message id an empty string, and the
        // sent timestamp goes through sanitizeInboxMessageSentDate, with a null result stored as
        // empty.
        return CoreInboxMessage(
            id = 0,
            messageId = infobipMessage.messageId.orEmpty(),
            title = infobipMessage.title ?: "NA",
            body = infobipMessage.body ?: "NA",
            imageURL = infobipMessage.contentUrl,
            imageContentDescription = customDTO.imageContentDescription,
            type = customDTO.type,
            url = customDTO.url.trim(),
            deepLink = customDTO.deepLink,
            buttonText = customDTO.buttonText,
            expiryTime = inboxDateTimeUtil.sanitiseServerTime(customDTO.expire),
            sentDate = inboxDateTimeUtil.sanitizeInboxMessageSentDate(infobipMessage.sentTimestamp).orEmpty()
        )
    }

    override fun convert(firebaseMessage: RemoteMessage): CoreInboxMessage {
        val messageDataMap = firebaseMessage.data
        // Map keys are unique, so this holds at most one entry and the loop below runs at most
        // once.
        val customDataMap = messageDataMap.filter { it.key == "custom" }

        for (entry in customDataMap.entries) {
            val customString = entry.value

            // A present custom entry always yields the returned message, even when it fails to
            // parse and the DTO's defaults are used.
            if (customString != null) {
                // parsing the custom string to get DTO
                var customDTO = runCatching {
                    gson.fromJson<InboxCustomPayloadDTO>(
                        customString,
                        object : TypeToken<InboxCustomPayloadDTO>() {}.type
                    )
                }.getOrNull() ?: InboxCustomPayloadDTO()

                // The image comes from the top-level url entry while the link url comes from the
                // custom payload; messageId is empty and no sentDate is passed.
                return CoreInboxMessage(
                    id = 0,
                    messageId = "",
                    title = messageDataMap["title"] ?: "NA",
                    body = messageDataMap["body"] ?: "NA",
                    imageURL = messageDataMap["url"],
                    imageContentDescription = customDTO.imageContentDescription,
                    type = customDTO.type,
                    url = customDTO.url.trim(),
                    deepLink = customDTO.deepLink,
                    buttonText = customDTO.buttonText,
                    expiryTime = inboxDateTimeUtil.sanitiseServerTime(customDTO.expire)
                )
            }
        }
        // Without a custom entry the message gets fixed marketing defaults, a "View Page" button
        // and the literal expiry "None".
        return CoreInboxMessage(
            id = 0,
            messageId = "",
            title = messageDataMap["title"] ?: "NA",
            body = messageDataMap["body"] ?: "NA",
            imageURL = messageDataMap["url"],
            imageContentDescription = "",
            type = "marketing",
            url = "",
            deepLink = "",
            buttonText = "View Page",
            expiryTime = "None"
        )
    }

}
