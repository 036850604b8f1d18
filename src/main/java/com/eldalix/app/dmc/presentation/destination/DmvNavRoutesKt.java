/*
 * Collects string constants for navigation: a deep-link URI prefix, a default support-page URL for
 * load limits, and the route names of the wallet settings and wallet web-view screens.
 */
package com.eldalix.app.dmc.presentation.destination;

import org.jetbrains.annotations.NotNull;

public final class DmvNavRoutesKt {

    @NotNull
    public static final String ANDROID_DEEP_LINK = "android-app://androidx.navigation";

    @NotNull
    public static final String LOAD_LIMIT_DEFAULT_URL = "https://support.example/app/answers/answer_view/a_id/1015802/loc/en_US";

    @NotNull
    public static final String WALLET_SETTINGS_SCREEN = "WalletSettingsScreen";

    @NotNull
    public static final String WALLET_WEB_VIEW_SCREEN = "WalletWebViewScreen";
}
