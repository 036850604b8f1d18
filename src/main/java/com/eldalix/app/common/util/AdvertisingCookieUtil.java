package com.eldalix.app.common.util;

/**
 * Exposes the personalized advertising state as a single boolean, with no setter.
 */
public interface AdvertisingCookieUtil {
    /**
     * This method is used to determine if the personalized advertising is on or off.
     */
    boolean isPersonalizedAdvertisingOn();
}
