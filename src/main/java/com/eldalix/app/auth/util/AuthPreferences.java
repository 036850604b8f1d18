/*
 * Read and write contract for stored auth settings: environment, passkey version, province, user
 * email and a biometric enrolment state returned as an int.
 */
package com.eldalix.app.auth.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthPreferences {
    // WCS Environment
    @NotNull
    public String getWCSEnvironment();

    // Auth Status
    public void setCurrentVersionForPasskey(@NotNull String version);
    @Nullable
    public String getCurrentVersionForPasskey();

    // Auth Status
    @Nullable
    public String getProvince();

    // Auth Status
    @Nullable
    public String getUserEmail();
    /**
     * Accepts null, matching the nullable getter.
     */
    public void setUserEmail(@Nullable String value);

    // Biometric Status
    public int getBiometricEnrolledState();
}
