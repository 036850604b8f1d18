// Plain stand-in for the SDK's missing keychain signer (the SDK is not served by any registry): there is no
// keychain signer on this build, so it is never available and signs nothing.
package com.tortazo.threatmetrix.tmxauth;

import android.content.ContentResolver;

final class KeychainSigner {
    private static final KeychainSigner INSTANCE = new KeychainSigner();

    private KeychainSigner() {
    }

    static KeychainSigner getInstance() {
        return INSTANCE;
    }

    boolean isAvailable() {
        return false;
    }

    byte[] sign(byte[] data, ContentResolver resolver) {
        return null;
    }
}
