/*
 * Declares remote-config access for the app: reading boolean and string values by key,
 * initializing and fetching/activating the config, a Flow that signals updates, and setters for
 * the locale, province and region targeting values. The read, init, fetch and flow members are
 * marked deprecated in favour of a Configuration interface, while the three setters are not.
 */
package com.eldalix.app.android.util.firebase;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public interface CostcoFirebaseManager {

    @kotlin.Deprecated(message = "Use the the Configuration interface")
    @NotNull
    Flow<Boolean> getConfigUpdatedFlow();


    @kotlin.Deprecated(message = "Use the Configuration::getValue() method")
    boolean getRemoteConfigBooleanValue(@NotNull String key);


    @kotlin.Deprecated(message = "Use the Configuration::getValue() method")
    @NotNull
    String getRemoteConfigStringValue(@NotNull String key);

    @kotlin.Deprecated(message = "Use the the Configuration::initialize() method")
    void init() throws JSONException;

    @kotlin.Deprecated(message = "Use the the Configuration::fetchConfiguration() method")
    void fetchAndActivateRemoteConfig() throws JSONException;


    void setLocale(@NotNull String locale);


    void setProvince(@NotNull String province);


    void setRegion(@NotNull String region);
}
