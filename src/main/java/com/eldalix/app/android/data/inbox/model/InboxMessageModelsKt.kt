@file:JvmName("InboxMessageModelsKt")

package com.eldalix.app.android.data.inbox.model

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.infobip.mobile.messaging.Message
import org.json.JSONException

/**
 * Checks if RemoteMessage Inbox message or not
 * */
fun RemoteMessage.isTypeInbox(): Boolean {
    // This is false when there is no non-null "custom" entry, when its JSON fails to parse, or
    // when its type is not "message".
    return data.filterKeys { it == CUSTOM }.firstNotNullOfOrNull { entry ->
        entry.value?.let { value ->
            runCatching {
                Gson().fromJson<InboxCustomPayloadDTO>(
                    value,
                    object : TypeToken<InboxCustomPayloadDTO>() {}.type
                )
            }.getOrNull()?.type == "message"
        }
    } ?: false
}

/**
 * Checks if Message is Inbox  message or not
 * */
@Throws(JSONException::class)
fun Message?.isTypeInbox(): Boolean {
    return this
        ?.customPayload
        ?.run {
            // The has() check comes first because JSONObject.get throws for a missing key.
            has(TYPE) && "message" == get(TYPE)
        } == true
}

// Below is all constant values used to map data from Firebase or Infobip

const val TITLE = "title"
const val BODY = "body"
const val URL = "url"
const val NA = "NA"
const val CUSTOM = "custom"
/**
 * IMAGE_URL and URL read the same "url" key.
 */
const val IMAGE_URL = "url"
const val DEEP_LINKING = "deepLink"
const val TYPE = "type"
const val EXPIRE = "expire"
const val BUTTON_TEXT = "buttonText"
