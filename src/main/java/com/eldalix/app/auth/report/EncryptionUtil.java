/*
 * Contract for turning an email string into its encrypted form and back.
 */
package com.eldalix.app.auth.report;

import org.jetbrains.annotations.NotNull;

public interface EncryptionUtil {
    @NotNull
    String encryptEmail(@NotNull String value);

    @NotNull
    String decryptEmail(@NotNull String value);
}
