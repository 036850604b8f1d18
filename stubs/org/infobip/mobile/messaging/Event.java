// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): broadcast event names.
package org.infobip.mobile.messaging;

public enum Event {
    REGISTRATION_CREATED("org.infobip.mobile.messaging.REGISTRATION_CREATED"),
    MESSAGE_RECEIVED("org.infobip.mobile.messaging.MESSAGE_RECEIVED"),
    NOTIFICATION_TAPPED("org.infobip.mobile.messaging.NOTIFICATION_TAPPED");

    private final String key;

    Event(String key) { this.key = key; }

    public String getKey() { return key; }
}
