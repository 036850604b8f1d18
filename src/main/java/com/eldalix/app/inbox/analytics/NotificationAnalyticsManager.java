/*
 * Declares the inbox notification reporting calls. Receipt, tap and message click take a nullable
 * cid and type, a tap also needs a non-null name, and the page-load calls take no arguments.
 */
package com.eldalix.app.inbox.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationAnalyticsManager {

    void reportInboxNotificationReceived(@Nullable String cid, @Nullable String type);

    void reportInboxNotificationTap(@Nullable String cid, @Nullable String type, @NotNull String name);

    void reportInboxPageLoad();

    void reportAccountPageLoad();

    void reportInboxMessageClick(@Nullable String cid, @Nullable String type);
}
