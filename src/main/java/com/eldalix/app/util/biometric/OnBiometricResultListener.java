/*
 * Callbacks through which the biometric flow reports errors and the results of encryption and
 * decryption.
 */
package com.eldalix.app.util.biometric;

public interface OnBiometricResultListener {
    void hideBiometricFab();
    void onBiometricError();
    void onEncryptSuccess();
    void onDecryptSuccess(String email, String password);
}
