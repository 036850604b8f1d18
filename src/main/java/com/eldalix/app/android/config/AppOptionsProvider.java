package com.eldalix.app.android.config;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * Subclasses supply the base URL, and the other URLs are built from it.
 */
public abstract class AppOptionsProvider {
    private static AppOptionsProvider provider;

    /**
     * The older screens' static form. Hilt builds CompletedAppOptionsProvider unscoped from the application
     * context alone, so one built here on first use is the same provider.
     */
    @NonNull
    public static AppOptionsProvider getProvider() {
        if (provider == null) {
            provider = new CompletedAppOptionsProvider(com.eldalix.app.android.CostcoApplication.getInstance());
        }
        return provider;
    }

    @NonNull
    public abstract String getBaseUrl();

    /**
     * The base must end with '/', since the path is appended directly, e.g. "…/" +
     * "config/appConfig_v3.json".
     */
    @NonNull
    public String getConfigUrl() {
        return getBaseUrl() + "config/appConfig_v3.json";
    }

    @NonNull
    public String getImageBaseUrl() {
        return getBaseUrl() + "resource/img/";
    }

    // region Runtime Flags
    public boolean allowBypassKillSwitch() {
        return false;
    }

    public boolean shouldForceMultipleBooksDisplay() {
        return false;
    }

    public boolean alwaysShowOffersPrettyPlease() {
        return false;
    }
    // endregion

    public void attach(@NonNull FragmentActivity context, @IdRes int containerViewId) {
        // NO-OP
    }
}
