/*
 * Enumerates the two onboarding flows, app start and warehouse locator, with a Kotlin-style
 * entries list built once from values().
 */
package com.eldalix.app.android.data.onboarding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingProcess {
    APP_START,
    WAREHOUSE_LOCATOR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OnboardingProcess> getEntries() {
        return $ENTRIES;
    }
}
