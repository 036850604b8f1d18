package com.eldalix.app.android.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Loads, updates and resets the app configuration.
 */
public interface ConfigManager {
    /**
     * The older screens' static form: the one instance Hilt creates (set in ConfigManagerImpl's constructor).
     */
    static ConfigManager getInstance() {
        return ConfigManagerImpl.instance;
    }

    void init();

    @NotNull
    AppConfig getCurrentAppConfig();

    void startRemoteUpdate(@NotNull String url);

    /**
     * Can return null, so callers must check the result.
     */
    @Nullable
    AppConfig parseAppConfig(@NotNull JSONObject jsonObject, @NotNull String url);

    void resetConfig();
}
