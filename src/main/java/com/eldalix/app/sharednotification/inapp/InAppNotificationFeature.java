/*
 * Enum of in-app notification features, each carrying a snake_case feature name used as its string
 * form.
 */
package com.eldalix.app.sharednotification.inapp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum InAppNotificationFeature {
    PASS_KEY_REMINDER("passkey_reminder"),
    CART_ITEM_REMINDER("cart_items_reminder");

    /**
     * Caches the entries view once, so getEntries returns the same object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String featureName;

    InAppNotificationFeature(String s) {
        featureName = s;
    }

    @NotNull
    public static EnumEntries<InAppNotificationFeature> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getFeatureName() {
        return featureName;
    }

    /**
     * Returns the feature name instead of the constant name, so PASS_KEY_REMINDER prints as
     * passkey_reminder.
     */
    @Override
    @NotNull
    public String toString() {
        return featureName;
    }
}
