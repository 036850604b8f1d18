/*
 * Turns a received Infobip push Message into an IntentInfo.
 */
package com.eldalix.app.android.ui.common.model

import org.infobip.mobile.messaging.Message

interface IntentInfoMapper {
    fun convert(infobipMessage: Message) : IntentInfo
}
