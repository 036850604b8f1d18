// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): a push message, read
// from a Bundle (an intent's extras, or the nested bundle under EXTRA_MESSAGE) or from FCM data.
package org.infobip.mobile.messaging;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    public static final String EXTRA_MESSAGE = "org.infobip.mobile.messaging.message";
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_CONTENT_URL = "contentUrl";
    public static final String KEY_CUSTOM_PAYLOAD = "customPayload";
    public static final String KEY_SENT_TIMESTAMP = "sentTimestamp";
    public static final String KEY_RECEIVED_TIMESTAMP = "receivedTimestamp";

    private final String messageId;
    private final String title;
    private final String body;
    private final String contentUrl;
    private final JSONObject customPayload;
    private final long sentTimestamp;
    private final long receivedTimestamp;

    public Message(String messageId, String title, String body, String contentUrl, JSONObject customPayload,
                   long sentTimestamp, long receivedTimestamp) {
        this.messageId = messageId;
        this.title = title;
        this.body = body;
        this.contentUrl = contentUrl;
        this.customPayload = customPayload;
        this.sentTimestamp = sentTimestamp;
        this.receivedTimestamp = receivedTimestamp;
    }

    /** The message held by the bundle, or null when it holds none (no message id). */
    public static Message createFrom(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Bundle nested = bundle.getBundle(EXTRA_MESSAGE);
        Bundle source = nested != null ? nested : bundle;
        String messageId = source.getString(KEY_MESSAGE_ID);
        if (messageId == null) {
            return null;
        }
        return new Message(messageId, source.getString(KEY_TITLE), source.getString(KEY_BODY),
                source.getString(KEY_CONTENT_URL), parsePayload(source.getString(KEY_CUSTOM_PAYLOAD)),
                source.getLong(KEY_SENT_TIMESTAMP, 0L), source.getLong(KEY_RECEIVED_TIMESTAMP, 0L));
    }

    static JSONObject parsePayload(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE_ID, messageId);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_BODY, body);
        bundle.putString(KEY_CONTENT_URL, contentUrl);
        bundle.putString(KEY_CUSTOM_PAYLOAD, customPayload == null ? null : customPayload.toString());
        bundle.putLong(KEY_SENT_TIMESTAMP, sentTimestamp);
        bundle.putLong(KEY_RECEIVED_TIMESTAMP, receivedTimestamp);
        return bundle;
    }

    public String getMessageId() { return messageId; }

    public String getTitle() { return title; }

    public String getBody() { return body; }

    public String getContentUrl() { return contentUrl; }

    public JSONObject getCustomPayload() { return customPayload; }

    public long getSentTimestamp() { return sentTimestamp; }

    public long getReceivedTimestamp() { return receivedTimestamp; }
}
