/*
 * Declares the operations over the web cookie store: clearing everything or one URL's cookies,
 * flushing, and reading values kept in cookies such as zip codes, warehouse, cart count and
 * consent or sign-in state. All methods but setCookieSessionID are abstract. The nullable getters
 * may return null, while the @NotNull ones must always return a string.
 */
package com.eldalix.app.ui.util;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CookieUtil {
    void clearCookieMap();

    void clearCookies();

    void clearCookiesForUrl(@NotNull String url);

    void flush();

    @Nullable
    String getBrowserZipCode();

    @Nullable
    Integer getCartCount();

    @Nullable
    String getCostcoHashId();

    @Nullable
    String getCriteoSessionId();

    @NotNull
    String getDeliveryZipCode();

    long getLastLoadedBlankUtilTime();

    @NotNull
    String getWarehouseCode();

    @NotNull
    String getWarehouseName();

    boolean hasValidMembership(@NotNull Context context);

    boolean isCookieOptOut();

    boolean isOptanonAlertBoxClosed(@NotNull String category);

    boolean isPersonalizedAdvertisingOn();

    boolean isUserSignedIn(@NotNull Context context);

    /**
     * Takes no argument, so the implementation chooses the time it records;
     * getLastLoadedBlankUtilTime reads that value back as a long.
     */
    void setLastLoadedBlankUtilTime();

    /**
     * Takes the web session's current cookies in (SyncContentManagerImpl calls it after a fresh
     * content sync); the default keeps nothing.
     */
    default void setCookieSessionID() {
    }
}
