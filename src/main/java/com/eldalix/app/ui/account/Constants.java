/*
 * Gathers the Android intent action and extra names used to open this app's notification settings
 * screen: the Settings action, the platform package extra, and two plain keys for package name and
 * uid.
 */
package com.eldalix.app.ui.account;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Constants {

    public static final int $stable = 0;

    @NotNull
    public static final Constants INSTANCE = new Constants();

    @NotNull
    public static final String ACTION_NOTIFICATION_SETTINGS =
        "android.settings.APP_NOTIFICATION_SETTINGS";

    @NotNull
    public static final String EXTRA_PACKAGE = "android.provider.extra.APP_PACKAGE";

    @NotNull
    public static final String EXTRA_APP_PACKAGE = "app_package";

    @NotNull
    public static final String EXTRA_APP_UID = "app_uid";

    private Constants() {}
}
