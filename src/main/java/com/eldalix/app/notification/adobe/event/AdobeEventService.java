/*
 * Declares the operations for user identities, profile data, region changes, consent, notification
 * responses and resetting the identity map, leaving every behavior to implementations.
 */
package com.eldalix.app.notification.adobe.event;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdobeEventService {
    void updateUserIdentities(@Nullable String email, boolean isNaMember);

    void updateUserData(
            int membershipNumber,
            String firstName,
            @Nullable String middleName,
            @NotNull String lastName,
            String email,
            boolean isPrimaryMember
    );

    /**
     * Only oldRegion may be null; the timestamp is a plain string whose format nothing in this
     * signature checks.
     */
    void updateRegionChange(
            @Nullable String oldRegion,
            @NotNull String newRegion,
            boolean isNaMember,
            String oldLanguage,
            boolean enabled,
            String newLanguage,
            boolean users,
            int versionCode,
            String rfc3339Timestamp
    );

    /**
     * Every argument except the two flags is marked not-null.
     */
    void sendConsent(
            @NotNull String consentText,
            boolean isNaMember,
            boolean isTosyOn,
            @NotNull String deviceToken,
            @NotNull String rfc3339Timestamp
    );

    void sendNotificationHandleResponse(@NotNull Intent intent);

    void resetIdentityMap();
}
