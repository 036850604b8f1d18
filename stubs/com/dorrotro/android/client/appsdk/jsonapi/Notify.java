package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;

/**
 * Written for the SDK core that the tree lacks: push registration of the device, by push service.
 */
public class Notify {

    public static class NotificationID {
        /** Sender the server asks the client to register with. */
        @Expose public String senderID;
        /** The device's push token. */
        @Expose public String id;
    }

    @Expose public NotificationID gcm;
    @Expose public NotificationID hms;
}
