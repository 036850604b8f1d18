/*
 * Maps a push notification into an IntentInfo, with one path for Adobe payloads and one for
 * Infobip messages. Both paths trim the content URL and fill InboxMessageIntentInfo from the
 * message title, the link, the type, an id and a send date. The Adobe path reads everything from
 * the payload's data map. The Infobip path parses its custom payload with Gson and formats its
 * sent timestamp through InboxDateTimeUtil.
 */
package com.eldalix.app.inbox.util

import com.adobe.marketing.mobile.MessagingPushPayload
import com.eldalix.app.inbox.data.model.InboxCustomPayloadDTO
import com.eldalix.app.inbox.data.model.InboxMessageIntentInfo
import com.google.gson.Gson
import javax.inject.Inject
import org.infobip.mobile.messaging.Message

internal class IntentInfoMapperImpl @Inject constructor(
    private val gson: Gson,
    private val inboxDateTimeUtil: InboxDateTimeUtil,
) : IntentInfoMapper {
    /**
     * Missing keys default to "", except messageId, which defaults to "0"; _xdm stays nullable,
     * and a non-string value in any key fails the cast.
     */
    override fun convert(adobeMessage: MessagingPushPayload): IntentInfo {
        val contentUrl = (adobeMessage.data["url"] as String?).orEmpty().trim()
        val strTitle = adobeMessage.title
        val strContent = adobeMessage.data["deepLink"] as String? ?: ""
        val strContentType = adobeMessage.data["type"] as String? ?: ""
        val strMessageId = (adobeMessage.data["messageId"] as String?) ?: "0"
        val sendDate = adobeMessage.data["sendDate"] as String? ?: ""
        val xdmData = adobeMessage.data["_xdm"] as String?
        val dpaAdobeMessageId = adobeMessage.messageId
        val inboxMessageIntentInfo =
            InboxMessageIntentInfo(
                strTitle,
                strContent,
                strContentType,
                strMessageId,
                sendDate,
                xdmData,
                dpaAdobeMessageId,
            )
        return IntentInfo(
            url = contentUrl,
            inboxMessageIntentInfo = inboxMessageIntentInfo,
        )
    }

    /**
     * The type, link and url come from the custom payload (its defaults when it does not parse);
     * Infobip messages carry no Adobe data.
     */
    override fun convert(infobipMessage: Message): IntentInfo {
        // runCatching absorbs Gson exceptions; a null result, such as from empty JSON, also falls
        // back to a default DTO.
        val dto = runCatching {
            gson.fromJson(infobipMessage.customPayload.toString(), InboxCustomPayloadDTO::class.java)
        }.getOrNull() ?: InboxCustomPayloadDTO()
        return IntentInfo(
            url = dto.url.trim(),
            inboxMessageIntentInfo = InboxMessageIntentInfo(
                infobipMessage.title.orEmpty(),
                dto.deepLink,
                dto.type,
                infobipMessage.messageId.orEmpty(),
                inboxDateTimeUtil.sanitizeInboxMessageSentDate(infobipMessage.sentTimestamp).orEmpty(),
            ),
        )
    }
}
