/*
 * Two overloads map either an Adobe messaging push payload or an Infobip message to a non-null
 * IntentInfo.
 */
package com.eldalix.app.inbox.util;

import com.adobe.marketing.mobile.MessagingPushPayload;

import org.infobip.mobile.messaging.Message;
import org.jetbrains.annotations.NotNull;

public interface IntentInfoMapper {
    @NotNull
    IntentInfo convert(@NotNull MessagingPushPayload pushPayload);

    @NotNull
    IntentInfo convert(@NotNull Message infobipMessage);
}
