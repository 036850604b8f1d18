package com.eldalix.app.android.ui.biometric;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.util.biometric.BiometricState;
import com.eldalix.app.util.biometric.OnBiometricResultListener;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * The system biometric prompt over a keystore cipher (written from its callers: BiometricUtilImpl,
 * BiometricUtils and WebViewUtilImpl.showDecrypt). Mode 1 enrolls: the password is encrypted with
 * the "default_key" AES key (the key BiometricUtil.cleanup deletes) and stored with the email and IV.
 * Mode 2 signs in: the stored password is decrypted and handed to the listener. The rules are those
 * of the older touchauth.BiometricDialogFragment, on androidx.biometric's BiometricPrompt.
 */
public class BiometricDialog {
    private static final String TAG = "BiometricDialog";

    public static final int MODE_ENCRYPT = 1;
    public static final int MODE_DECRYPT = 2;

    static final String KEY_NAME = "default_key";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/"
            + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface HiltEntryPoint {
        GeneralPreferences generalPreferences();
    }

    private final Fragment fragment;
    private final int mode;
    @Nullable
    private final String emailAddress;
    @Nullable
    private final String password;
    @Nullable
    private final OnBiometricResultListener listener;

    public BiometricDialog(@NonNull Fragment fragment, int mode, @Nullable OnBiometricResultListener listener) {
        this(fragment, mode, null, null, listener);
    }

    /**
     * The listener is the fragment or, failing that, its activity, when either implements it.
     */
    public BiometricDialog(@NonNull Fragment fragment, int mode, @Nullable String emailAddress, @Nullable String password) {
        this(fragment, mode, emailAddress, password, findListener(fragment));
    }

    public BiometricDialog(@NonNull Fragment fragment, int mode, @Nullable String emailAddress,
                           @Nullable String password, @Nullable OnBiometricResultListener listener) {
        this.fragment = fragment;
        this.mode = mode;
        this.emailAddress = emailAddress;
        this.password = password;
        this.listener = listener;
    }

    @Nullable
    private static OnBiometricResultListener findListener(Fragment fragment) {
        if (fragment instanceof OnBiometricResultListener) {
            return (OnBiometricResultListener) fragment;
        }
        if (fragment.getActivity() instanceof OnBiometricResultListener) {
            return (OnBiometricResultListener) fragment.getActivity();
        }
        return null;
    }

    /**
     * Shows the prompt. A detached fragment, a cipher that cannot be set up or a key invalidated by a
     * new enrollment ends with the listener's error (the last also hides the biometric button).
     */
    public void show() {
        Context context = fragment.getContext();
        if (context == null || !fragment.isAdded()) {
            return;
        }
        GeneralPreferences preferences = getPreferences(context);
        Cipher cipher;
        try {
            cipher = initCipher(preferences);
        } catch (KeyPermanentlyInvalidatedException e) {
            Log.e(TAG, "Key invalidated: " + e);
            preferences.setBiometricEnrolledState(BiometricState.NO_STATUS);
            if (listener != null) {
                listener.hideBiometricFab();
                listener.onBiometricError();
            }
            return;
        } catch (Exception e) {
            closeWithError("Failed to set up the cipher: " + e);
            return;
        }

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.BiometricAuth_FingerprintSignInTitle))
                .setDescription(mode == MODE_DECRYPT ? context.getString(R.string.BiometricAuth_FingerprintPromptSignIn) : null)
                .setNegativeButtonText(context.getString(R.string.string_cancel))
                .build();
        BiometricPrompt prompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(context),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
                        Cipher authenticated = cryptoObject != null ? cryptoObject.getCipher() : null;
                        if (authenticated == null) {
                            closeWithError("No cipher after authentication");
                        } else if (mode == MODE_DECRYPT) {
                            tryDecrypt(authenticated, preferences);
                        } else {
                            tryEncrypt(authenticated, preferences);
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        // The user's cancel also arrives here; the caller hears of it as an error.
                        closeWithError("Authentication error " + errorCode + ": " + errString);
                    }
                });
        prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
    }

    private GeneralPreferences getPreferences(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class)
                .generalPreferences();
    }

    private Cipher initCipher(GeneralPreferences preferences) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (mode != MODE_DECRYPT) {
            // Enrolling makes a fresh key; the one of an earlier enrollment is replaced.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        }
        SecretKey secretKey = (SecretKey) keyStore.getKey(KEY_NAME, null);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        if (mode == MODE_DECRYPT) {
            byte[] iv = Base64.decode(preferences.getUserIV(), Base64.DEFAULT);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        }
        return cipher;
    }

    private void tryEncrypt(Cipher cipher, GeneralPreferences preferences) {
        if (emailAddress == null || password == null) {
            closeWithError("Nothing to enroll");
            return;
        }
        try {
            byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            String iv = Base64.encodeToString(cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV(), Base64.DEFAULT);
            preferences.setBiometricEnrolledState(BiometricState.ENROLLED);
            preferences.setUserEmail(emailAddress);
            preferences.setEncryptedUserPassword(Base64.encodeToString(encrypted, Base64.DEFAULT));
            preferences.setUserIV(iv);
            if (listener != null) {
                listener.onEncryptSuccess();
            }
        } catch (java.security.GeneralSecurityException e) {
            closeWithError("Failed to encrypt the data with the generated key. " + e);
        }
    }

    private void tryDecrypt(Cipher cipher, GeneralPreferences preferences) {
        try {
            byte[] decrypted = cipher.doFinal(Base64.decode(preferences.getEncryptedUserPassword(), Base64.DEFAULT));
            if (listener != null) {
                listener.onDecryptSuccess(preferences.getUserEmail(), new String(decrypted, StandardCharsets.UTF_8));
            }
        } catch (java.security.GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            closeWithError("Failed to decrypt the data with the generated key. " + e);
        }
    }

    private void closeWithError(String message) {
        Log.e(TAG, message);
        if (listener != null) {
            listener.onBiometricError();
        }
    }
}
