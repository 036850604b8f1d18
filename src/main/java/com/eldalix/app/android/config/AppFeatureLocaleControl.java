/*
 * Carries the settings of one feature for one locale. The fields are package-private so the
 * matching ParseDefinition in this package can write them, while other code only reads them
 * through the getters. String fields stay null and numbers stay 0 when their key was absent.
 */
package com.eldalix.app.android.config;

import androidx.annotation.Nullable;

public class AppFeatureLocaleControl {
    public String getUrl() {
        return url;
    }

    public boolean usesNativeImplementation() {
        return useNativeImplementation;
    }

    @Nullable
    public String getTurnOnMode() {
        return turnOnMode;
    }

    public boolean isActive() {
        return active;
    }

    public int getMinimumBuildSupported() {
        return minimumBuildSupported;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getRowsPerGroup() { return rowsPerGroup; }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public String getUsername() { return Username; }

    public String getPassword() { return Password; }

    String url;
    boolean useNativeImplementation;
    @Nullable
    String turnOnMode;
    boolean active;
    /**
     * Zero means no minimum was supplied; AppFeatureControl treats it as the feature being
     * unsupported.
     */
    int minimumBuildSupported;
    String authorization;
    int rowsPerGroup;
    String placeholder;
    String whiteList;
    String Username;
    String Password;
}
