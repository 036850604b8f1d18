// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry). The SDK's server is not
// here: the installation and the user are kept in this process and every operation answers at once.
package org.infobip.mobile.messaging;

import android.content.Context;

import org.infobip.mobile.messaging.mobileapi.MobileMessagingError;
import org.infobip.mobile.messaging.mobileapi.Result;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MobileMessaging {
    private static MobileMessaging instance;

    private final Context context;
    private final Installation installation;
    private User user = new User();
    private final Set<String> seenMessageIds = new LinkedHashSet<>();
    private String senderId;
    private NotificationSettings notificationSettings;
    private boolean displayNotificationEnabled = true;
    private String pushToken;

    MobileMessaging(Context context) {
        this.context = context;
        this.installation = new Installation(UUID.randomUUID().toString());
    }

    public static synchronized MobileMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new MobileMessaging(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public synchronized Installation getInstallation() {
        Installation copy = new Installation(installation.getPushRegistrationId());
        copy.setPushRegistrationEnabled(installation.isPushRegistrationEnabled());
        copy.setCustomAttributes(installation.getCustomAttributes());
        return copy;
    }

    /** Merges the given installation's set fields (custom attributes key by key) into the stored one. */
    public void saveInstallation(Installation changes, ResultListener<Installation> listener) {
        Installation saved;
        synchronized (this) {
            if (changes.isPushRegistrationEnabled() != null) {
                installation.setPushRegistrationEnabled(changes.isPushRegistrationEnabled());
            }
            if (changes.getCustomAttributes() != null) {
                Map<String, CustomAttributeValue> merged = new HashMap<>();
                if (installation.getCustomAttributes() != null) {
                    merged.putAll(installation.getCustomAttributes());
                }
                merged.putAll(changes.getCustomAttributes());
                installation.setCustomAttributes(merged);
            }
            saved = getInstallation();
        }
        if (listener != null) {
            listener.onResult(new Result<>(saved));
        }
    }

    public void saveUser(User changes, ResultListener<User> listener) {
        User saved;
        synchronized (this) {
            User next = new User();
            next.setFirstName(changes.getFirstName() != null ? changes.getFirstName() : user.getFirstName());
            next.setLastName(changes.getLastName() != null ? changes.getLastName() : user.getLastName());
            next.setTags(changes.getTags() != null ? changes.getTags() : user.getTags());
            user = next;
            saved = copyUser();
        }
        if (listener != null) {
            listener.onResult(new Result<>(saved));
        }
    }

    public void fetchUser(ResultListener<User> listener) {
        User fetched;
        synchronized (this) {
            fetched = copyUser();
        }
        if (listener != null) {
            listener.onResult(new Result<>(fetched));
        }
    }

    /** Removes the user's data and custom attributes from the installation with this push registration id. */
    public void depersonalizeInstallation(String pushRegistrationId, ResultListener<?> listener) {
        boolean known;
        synchronized (this) {
            known = pushRegistrationId != null && pushRegistrationId.equals(installation.getPushRegistrationId());
            if (known) {
                user = new User();
                installation.setCustomAttributes(null);
            }
        }
        if (listener != null) {
            @SuppressWarnings("unchecked")
            ResultListener<Object> l = (ResultListener<Object>) listener;
            l.onResult(known ? new Result<>(null)
                    : new Result<>(null, new MobileMessagingError("NO_SUCH_INSTALLATION", "Unknown push registration id")));
        }
    }

    public synchronized void setMessagesSeen(String... messageIds) {
        if (messageIds != null) {
            for (String id : messageIds) {
                if (id != null) {
                    seenMessageIds.add(id);
                }
            }
        }
    }

    public synchronized Set<String> getSeenMessageIds() {
        return new HashSet<>(seenMessageIds);
    }

    public synchronized boolean isDisplayNotificationEnabled() {
        return displayNotificationEnabled;
    }

    public synchronized NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

    public synchronized String getSenderId() {
        return senderId;
    }

    public synchronized String getPushToken() {
        return pushToken;
    }

    public synchronized void setPushToken(String token) {
        this.pushToken = token;
    }

    private User copyUser() {
        User copy = new User();
        copy.setFirstName(user.getFirstName());
        copy.setLastName(user.getLastName());
        copy.setTags(user.getTags());
        return copy;
    }

    public abstract static class ResultListener<T> {
        public abstract void onResult(Result<T, MobileMessagingError> result);
    }

    public static class Builder {
        private final Context context;
        private String senderId;
        private NotificationSettings notificationSettings;
        private boolean displayNotification = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder withDisplayNotification(NotificationSettings notificationSettings) {
            this.notificationSettings = notificationSettings;
            this.displayNotification = true;
            return this;
        }

        public Builder withoutDisplayNotification() {
            this.notificationSettings = null;
            this.displayNotification = false;
            return this;
        }

        /** Applies this configuration to the SDK instance (building again replaces the earlier one). */
        public void build() {
            MobileMessaging mm = getInstance(context);
            synchronized (mm) {
                mm.senderId = senderId;
                mm.notificationSettings = notificationSettings;
                mm.displayNotificationEnabled = displayNotification;
            }
        }
    }
}
