package com.eldalix.app.core.notification;

import android.content.Intent;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Listener that passes app events and user data on to the Adobe event service.
 */
public interface AdobeEventServiceListener {
    /**
     * The logged-in flag travels with the country in the same region update.
     */
    void sendRegionUpdateOldSandbox(@NotNull String country, boolean isLoggedIn);

    /**
     * Tags arrive as a set, so the same tag cannot be passed twice.
     */
    void updateMemberTypeTags(@NotNull Set<String> memberType);

    void updateUserTypeTags(@NotNull Set<String> userType);

    /**
     * warehouseName may be null, while warehouseId and zipCode are always required.
     */
    void updateWareHouseConfig(
            int warehouseId,
            @NotNull String zipCode,
            @Nullable String warehouseName
    );

    /**
     * Handles a notification response based on the provided intent.
     *
     * @param intent The intent associated with the notification response.
     */
    void handleNotificationResponse(@NotNull Intent intent);

    /**
     * Updates the notification permission.
     */
    void updateNotificationPermission();

}
