package com.eldalix.app.common.util;

import org.jetbrains.annotations.NotNull;

/**
 * Provides static information about the build of the application.
 */

public interface BuildConfigProvider {

    /**
     * Get the application id
     * @return The application id.
     */
    @NotNull
    String getApplicationId();

    /**
     * Get the version code of the Application
     * @return The version code of the application.
     */
    int getVersionCode();

    /**
     * Get the version name of the Application
     * @return The version name of the application.
     */
    @NotNull
    String getVersionName();
}
