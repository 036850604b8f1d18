/*
 * Push contract with two methods that take an Android Intent and one that takes a Firebase
 * RemoteMessage with an optional Context; the remaining two register and pass on a token, which
 * may be null.
 */
package com.eldalix.app.core.notification;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AdobeNotificationService is a service that handles push notification registration,
 * tokens and incoming messages.
 */
public interface AdobeNotificationService {
    /**
     * The result may be null, so callers have to check it before using it as a link;
     * isFromOnCreate is passed through to the implementation.
     */
    @Nullable
    String getUrl(
            @NotNull Intent intent,
            boolean isFromOnCreate
    );

    void handleMessage(@NotNull Intent intent);

    void onMessageReceived(
            @NotNull RemoteMessage remoteMessage,
            @Nullable Context context
    );

    void registerNotification();

    void updateToken(@Nullable String token);

}
