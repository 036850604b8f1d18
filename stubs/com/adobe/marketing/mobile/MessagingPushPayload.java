// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: reads an Adobe push
// message from FCM data (adb_title, adb_body, adb_image, the rest as data).
package com.adobe.marketing.mobile;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class MessagingPushPayload {
    private final Map<String, String> data;
    private final String messageId;

    public MessagingPushPayload(RemoteMessage message) {
        Map<String, String> d = message == null ? null : message.getData();
        this.data = d == null ? new HashMap<>() : new HashMap<>(d);
        this.messageId = message == null ? null : message.getMessageId();
    }

    public MessagingPushPayload(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
        this.messageId = null;
    }

    public String getTitle() { return data.get("adb_title"); }

    public String getBody() { return data.get("adb_body"); }

    public String getImageUrl() { return data.get("adb_image"); }

    public String getMessageId() { return messageId; }

    public Map<String, String> getData() { return data; }
}
