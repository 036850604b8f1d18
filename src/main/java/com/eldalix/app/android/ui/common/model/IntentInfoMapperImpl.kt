/*
 * Builds an IntentInfo from an Infobip Message by parsing its custom payload with Gson. The url,
 * deep link and type come from that payload, while the title and messageId come from the message
 * itself.
 */
package com.eldalix.app.android.ui.common.model

import com.eldalix.app.android.data.inbox.model.InboxCustomPayloadDTO
import com.eldalix.app.android.data.inbox.model.InboxMessageIntentInfo
import com.eldalix.app.android.data.inbox.model.mapToInboxCustomPayloadDTO
import com.google.gson.Gson
import javax.inject.Inject
import org.infobip.mobile.messaging.Message

class IntentInfoMapperImpl @Inject constructor(
    private val gson: Gson,
) : IntentInfoMapper {

    override fun convert(infobipMessage: Message): IntentInfo {
        // The payload is parsed once here, and its fields then feed both the inner info and the
        // outer url.
        val dto: InboxCustomPayloadDTO = infobipMessage.mapToInboxCustomPayloadDTO(gson)
        val inboxMessageIntentInfo = InboxMessageIntentInfo(
            messageTitle = infobipMessage.title,
            deepLink = dto.deepLink,
            messageType = dto.type,
            infobipMessageId = infobipMessage.messageId
        )

        return IntentInfo(url = dto.url, inboxMessageIntentInfo = inboxMessageIntentInfo)
    }
}
