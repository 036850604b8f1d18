/*
 * Declares string-in, string-out encryption and decryption of tokens for the storage layer.
 */
package com.eldalix.app.storage.keystore;

import org.jetbrains.annotations.NotNull;

public interface KeyStoreManager {
    @NotNull
    public String encryptToken(@NotNull String token);
    @NotNull
    public String decryptToken(@NotNull String token);
}
