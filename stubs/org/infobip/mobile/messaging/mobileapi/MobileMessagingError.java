// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): an operation's error.
package org.infobip.mobile.messaging.mobileapi;

public class MobileMessagingError {
    private final String code;
    private final String message;

    public MobileMessagingError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return code + ": " + message; }
}
