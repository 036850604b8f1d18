/*
 * Turns a Throwable raised around keystore, cipher and prompt work into a message by testing its
 * type against a fixed chain of instanceof checks. Each message is a fixed prefix followed by the
 * throwable's toString, so the class name and its own text appear too. When a type appears in
 * several tests, the order of the branches decides which prefix it gets, because the first match
 * wins.
 */
package com.eldalix.app.android.exception;

import com.eldalix.app.android.util.StringExt;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds a static helper with no modifier, so it is callable only from within
 * com.eldalix.app.android.exception.
 */
public final class BiometricExceptionKt {

    /**
     * Maps a Throwable to a biometric exception message.
     *
     * It checks the type of the Throwable and picks the message accordingly; the first matching branch wins.
     *
     * @param throwable the Throwable to map to a biometric exception message
     * @return the error message as a String
     */
    static final String mapToBiometricExceptionMessage(Throwable throwable) {
        String message;
        // This test runs first, so an IllegalStateException always gets the prompt message,
        // whatever the later tests say.
        if (throwable instanceof IllegalStateException) {
            message = "Error showing the biometrics prompt, " + throwable;
        } else if ((throwable instanceof KeyStoreException)) {
            message = "Failed to get an instance of keystore: " + throwable;
        } else if ((throwable instanceof NoSuchAlgorithmException) || (throwable instanceof NoSuchProviderException)) {
            message = "Failed to get an instance of KeyGenerator: " + throwable;
        } else if ((throwable instanceof NoSuchPaddingException)) {
            message = "Failed to get an instance of Cipher: " + throwable;
        } else if ((throwable instanceof NoSuchAlgorithmException) || (throwable instanceof InvalidAlgorithmParameterException) || (throwable instanceof CertificateException) || (throwable instanceof IOException)) {
            message = "Create Key Error: " + throwable;
        } else if ((throwable instanceof KeyStoreException) || (throwable instanceof CertificateException) || (throwable instanceof UnrecoverableKeyException) || (throwable instanceof IOException) || (throwable instanceof InvalidAlgorithmParameterException) || (throwable instanceof NoSuchAlgorithmException) || (throwable instanceof InvalidKeyException) || (throwable instanceof NullPointerException)) {
            message = "General security exception!: " + throwable;
        } else if ((throwable instanceof BadPaddingException) || (throwable instanceof IllegalBlockSizeException) || (throwable instanceof NullPointerException)) {
            message = "Failed to encrypt the data with the generated key: " + throwable;
        } else if (throwable instanceof InvalidParameterSpecException) {
            message = "Invalid parameter spec exception: " + throwable;
        } else if ((throwable instanceof BadPaddingException) || (throwable instanceof IllegalBlockSizeException) || (throwable instanceof NullPointerException)) {
            message = "Failed to decrypt the data with the generated key: " + throwable;
        } else if (StringExt.isNullOrEmpty(throwable.getMessage())) {
            message = String.valueOf(throwable);
        } else {
            // No separator is added here. A RuntimeException with message boom yields
            // boomjava.lang.RuntimeException: boom.
            message = throwable.getMessage() + throwable;
        }
        return message;
    }
}
