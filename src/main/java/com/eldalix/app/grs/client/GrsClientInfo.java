package com.eldalix.app.grs.client;

import org.jetbrains.annotations.NotNull;

/**
 * The SDK uses GrsClientInfo to get client info we need for API calls. It could include userInfo, personalization flag, etc
 */
public interface GrsClientInfo {
    /**
     * Getter method for GrsRequestInfo
     */
    @NotNull
    GrsRequestInfo getGrsRequestInfo();
}
