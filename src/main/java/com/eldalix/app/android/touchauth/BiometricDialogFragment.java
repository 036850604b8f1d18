/*
 * Shows a fingerprint prompt that cannot be cancelled by back press or outside touch. After a
 * successful scan it either encrypts the given password with an AES/CBC key held in the Android
 * Keystore and saves it to GeneralPreferences with the email and IV, or decrypts the saved
 * password and returns it with the saved email. onCreate reads the mode and credentials from the
 * arguments and runs initCrypto, which checks the lock screen and fingerprints, creates the keys
 * in encrypt mode and initializes the cipher for the running SDK level. onResume starts listening
 * with that cipher and onPause cancels it. The auth callback updates the icon and status text,
 * then runs tryEncrypt or tryDecrypt after a delay, and results go to the host activity's
 * OnBiometricResultListener.
 */
package com.eldalix.app.android.touchauth;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldalix.app.android.R;
import com.eldalix.app.android.pharmacy.PharmacyLoginActivity;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.logging.Logger;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Needs API 23 because it uses KeyGenParameterSpec and Keystore-backed fingerprint crypto.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class BiometricDialogFragment extends DialogFragment {
    private static final String TAG = BiometricDialogFragment.class.getSimpleName();

    /**
     * Alias of the key made with setInvalidatedByBiometricEnrollment(false), selected on API 24
     * and above; BiometricUtils deletes it on cleanup.
     */
    protected static final String KEY_NAME_NOT_INVALIDATED = "key_not_invalidated";
    /**
     * Alias of the key selected below API 24, where the enrollment-invalidation flag cannot be
     * set.
     */
    protected static final String DEFAULT_KEY_NAME = "default_key";

    // Define the time in ms to give the user feedback when successful/error before the dialog dismisses itself
    private static final long SUCCESS_DELAY_MILLIS = 1300;
    /**
     * Both delays are posted on views: the error one also times the reset of the status text.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1600;

    // User input data key constants
    private static final String ARG_CIPHER_MODE = "BiometricDialog:CipherMode";
    /**
     * Bundle keys; the email and password keys are absent in decrypt mode.
     */
    private static final String ARG_EMAIL_ADDRESS = "BiometricVerifyDialog:EmailAddress";
    private static final String ARG_PASSWORD = "BiometricVerifyDialog:Password";

    ImageView mIcon;
    TextView mErrorTextView;
    private TextView mBiometricDescription;

    private FingerprintManagerCompat mFingerprintManager;
    private CancellationSignal mCancellationSignal;
    private FingerprintManagerCompat.CryptoObject mCryptoObject;
    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;
    private Cipher mDefaultCipher;
    private Cipher mCipherNotInvalidated;
    private Context context;

    /**
     * Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE from the arguments; it picks the branch in
     * initCrypto, onCreateView and the success callback.
     */
    int mCipherMode;

    // User input stuff
    private String mEmailAddress;
    private String mPassword;

    /**
     * Set true just before this fragment cancels its own listening, so onAuthenticationError
     * ignores the error that the cancellation produces instead of reporting failure; cleared on
     * each startListening.
     */
    boolean mSelfCancelled;

    /**
     * The host activity must implement this, because onAttach casts its context to it and every
     * result or failure is reported here.
     */
    public interface OnBiometricResultListener {
        void onEncryptSuccess();

        void onDecryptSuccess(String username, String password);

        void onBiometricError();
    }

    OnBiometricResultListener mCallback;

    /**
     * Used when the user is logging into the app already with the proper credentials
     *
     * @return a new prompt instance expecting to decrypt the Keystore cipher
     */
    public static BiometricDialogFragment newDecryptInstance() {
        // No credentials are passed; tryDecrypt reads both email and password from
        // GeneralPreferences.
        return newInstance(Cipher.DECRYPT_MODE, null, null);
    }

    /**
     * Used when trying to encrypt a user's credentials after they log in the first time
     *
     * @param emailAddress email
     * @param password     password
     * @return a new prompt instance expecting to encrypt the Keystore cipher
     */
    public static BiometricDialogFragment newEncryptInstance(String emailAddress, String password) {
        // The credentials travel in the arguments bundle until tryEncrypt encrypts the password.
        return newInstance(Cipher.ENCRYPT_MODE, emailAddress, password);
    }

    /**
     * Builds an instance of the fingerprint prompt based on encrypt/decrypt mode
     *
     * @param cipherMode   encrypt vs decrypt mode
     * @param emailAddress email
     * @param password     password
     * @return Instance of a new fingerprint confirmation dialog
     */
    private static BiometricDialogFragment newInstance(int cipherMode, @Nullable String emailAddress, @Nullable String password) {
        // Null credentials are left out of the bundle, so getString in onCreate returns null for
        // them.
        BiometricDialogFragment frag = new BiometricDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CIPHER_MODE, cipherMode);
        if (emailAddress != null) {
            args.putString(ARG_EMAIL_ADDRESS, emailAddress);
        }
        if (password != null) {
            args.putString(ARG_PASSWORD, password);
        }
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getContext();
        // The retained instance keeps the ciphers and CryptoObject built in onCreate across
        // configuration changes.
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        // Only the Cancel button, a result or an error closes the dialog.
        setCancelable(false);

        mCipherMode = getArguments().getInt(ARG_CIPHER_MODE);
        mEmailAddress = getArguments().getString(ARG_EMAIL_ADDRESS);
        mPassword = getArguments().getString(ARG_PASSWORD);

        // Without a context no system services can be obtained, so the listener is told of the
        // failure at once.
        if (context != null) {
            initCrypto();
        } else {
            closeWithError("Failed to get context");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setTitle(getString(R.string.BiometricAuth_FingerprintSignInTitle));

        View v = inflater.inflate(R.layout.fragment_biometric_dialog, container, false);
        mIcon = v.findViewById(R.id.biometric_icon);
        mErrorTextView = v.findViewById(R.id.biometric_status);
        mBiometricDescription = v.findViewById(R.id.biometric_description);
        // Encrypt mode keeps the layout's default description text.
        if (mCipherMode == Cipher.DECRYPT_MODE) {
            mBiometricDescription.setText(getString(R.string.BiometricAuth_FingerprintPromptSignIn));
        }
        Button cancelButton = v.findViewById(R.id.biometric_dialog_cancel);
        cancelButton.setOnClickListener(v1 -> {
            BiometricDialogFragment.this.dismiss();
            // When the host is the pharmacy login and credentials were given (encrypt mode),
            // cancelling also closes that activity.
            if (BiometricDialogFragment.this.getActivity() instanceof PharmacyLoginActivity
                    && !StringExt.isNullOrEmpty(mEmailAddress) && !StringExt.isNullOrEmpty(mPassword)) {
                // Close pharmacy login, too
                BiometricDialogFragment.this.getActivity().finish();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening is restarted on each resume and cancelled in onPause, so the sensor is used
        // only while the dialog is in front.
        startListening(mCryptoObject);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    public void dismiss() {
        // Delayed callbacks may call dismiss after the state is saved; dismissAllowingStateLoss
        // avoids the exception plain dismiss would throw then.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //allows interface between this dialog and parent activity
        try {
            // A host without the interface fails here with a message instead of later at the first
            // callback.
            mCallback = (OnBiometricResultListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFingerprintResultListener");
        }
    }

    private void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        try {
            // A cancelled signal stays cancelled, so each listening session gets a fresh one.
            mCancellationSignal = new CancellationSignal();
            mSelfCancelled = false;
            mFingerprintManager.authenticate(cryptoObject, 0, mCancellationSignal, mAuthCallback, null);
            mIcon.setImageResource(R.drawable.ic_fp_40px);
        } catch (Exception ex) {
            // Any failure to start, such as a null manager after initCrypto stopped early, is
            // logged only and the dialog stays open.
            Logger.e(TAG, "Crypto error: " + ex.toString());
        }
    }

    /**
     * The flag is set before cancel so the error callback raised by the cancellation is ignored.
     */
    public void stopListening() {
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /**
     * Each call cancels the pending reset and posts a new one, so repeated messages extend the
     * error display: a hint at 0 ms and a failure at 1000 ms leave the error until 2600 ms.
     */
    final void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mErrorTextView.setText(error);
        mErrorTextView.setTextColor(mErrorTextView.getResources().getColor(R.color.warning_color, null));
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    private FingerprintManagerCompat.AuthenticationCallback mAuthCallback = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Errors are final for this session, so after showing one for 1600 ms the listener is
            // told and the dialog closes.
            if (!mSelfCancelled) {
                showError(errString);
                mIcon.postDelayed(() -> {
                    mCallback.onBiometricError();
                    BiometricDialogFragment.this.dismiss();
                }, ERROR_TIMEOUT_MILLIS);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            // Help messages are temporary; the scan keeps going.
            showError(helpString);
        }

        @Override
        public void onAuthenticationFailed() {
            showError(mIcon.getResources().getString(
                    R.string.BiometricAuth_FingerprintNotRecognized));
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            // A pending reset would otherwise overwrite the success text with the hint.
            mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
            mIcon.setImageResource(R.drawable.ic_fingerprint_success);
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.success_color, null));
            mErrorTextView.setText(
                    mErrorTextView.getResources().getString(R.string.BiometricAuth_FingerprintSuccess));
            // The cipher comes from the result because the key requires user authentication, so
            // only the cipher the scan unlocked can run; the 1300 ms delay lets the success state
            // show first.
            mIcon.postDelayed(() -> {
                if (mCipherMode == Cipher.ENCRYPT_MODE) {
                    tryEncrypt(result.getCryptoObject().getCipher());
                } else {
                    tryDecrypt(result.getCryptoObject().getCipher());
                }
            }, SUCCESS_DELAY_MILLIS);
        }
    };

    /**
     * Restores the hint text, hint color and plain fingerprint icon after an error.
     */
    Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.hint_color, null));
            mErrorTextView.setText(
                    mErrorTextView.getResources().getString(R.string.BiometricAuth_FingerprintHint));
            mIcon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    /**
     * Each failing step reports and returns early, so later fields stay null.
     */
    private void initCrypto() {
        try {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            closeWithError("Failed to get an instance of keystore: " + e);
            return;
        }

        try {
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            closeWithError("Failed to get an instance of KeyGenerator" + e);
            return;
        }

        try {
            // Both ciphers use AES/CBC/PKCS7 to match the key spec in createKey; each is paired
            // with its own key alias.
            mDefaultCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            mCipherNotInvalidated = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            closeWithError("Failed to get an instance of Cipher" + e);
            return;
        }

        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        mFingerprintManager = FingerprintManagerCompat.from(context);

        if (keyguardManager == null) {
            closeWithError("Failed to get system service");
            return;
        }
        // With no secure lock screen, this path shows a toast and dismisses without calling the
        // listener.
        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(context, this.getResources().
                            getString(R.string.BiometricAuth_NoFingerprintSetup),
                    Toast.LENGTH_LONG).show();
            dismiss();
            return;
        }

        try {
            // Both this thrown exception and a SecurityException from the manager land in the same
            // catch.
            if (!BiometricUtils.isFingerprintCapable(mFingerprintManager)) {
                throw new SecurityException("No fingerprints enrolled!");
            }
        } catch (SecurityException se) {
            Logger.e(TAG, se.toString());
            Toast.makeText(context, this.getResources().
                            getString(R.string.BiometricAuth_NoFingerprintSetup),
                    Toast.LENGTH_LONG).show();
            dismiss();
            return;
        }

        // For encryption, we need to generate the keys and store them
        if (mCipherMode == Cipher.ENCRYPT_MODE) {
            createKey(DEFAULT_KEY_NAME, true);
            createKey(KEY_NAME_NOT_INVALIDATED, false);
        }

        // The same Cipher object is wrapped first and initialized on the next line, so the
        // CryptoObject sees the initialized cipher.
        mCryptoObject = new FingerprintManagerCompat.CryptoObject(getVersionAppropriateCipher());
        if (!initCipher(getVersionAppropriateCipher(), getVersionAppropriateKey(), mCipherMode)) {
            closeWithError("Either lock screen disabled or new fingerprint was enrolled.");
        }
    }

    /**
     * Logs, tells the listener of failure, then dismisses.
     */
    private void closeWithError(String errorMsg) {
        Logger.e(TAG, errorMsg);
        mCallback.onBiometricError();
        dismiss();
    }

    /**
     * API 24 and above gets the key that new fingerprint enrollment does not invalidate; the key
     * choice below uses the same rule so cipher and alias match.
     */
    private Cipher getVersionAppropriateCipher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mCipherNotInvalidated : mDefaultCipher;
    }

    private String getVersionAppropriateKey() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? KEY_NAME_NOT_INVALIDATED : DEFAULT_KEY_NAME;
    }

    /**
     * The key must pass user authentication for each use, and setInvalidatedByBiometricEnrollment
     * exists only from API 24.
     */
    public void createKey(String keyName, boolean invalidatedByBiometricEnrollment) {
        try {
            // The Android Keystore must be loaded with null before use.
            mKeyStore.load(null);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
            }

            KeyGenParameterSpec keyGenSpec = builder.build();
            mKeyGenerator.init(keyGenSpec);

            mKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
            closeWithError(e.toString());
        }
    }

    /**
     * Encrypt mode lets the cipher pick a random IV; decrypt mode needs the IV that tryEncrypt
     * saved. An invalidated key only logs and returns false, and the caller then closes with an
     * error.
     */
    private boolean initCipher(Cipher cipher, String key, int mode) {
        try {
            mKeyStore.load(null);
            SecretKey secretKey = (SecretKey) mKeyStore.getKey(key, null);
            if (mode == Cipher.ENCRYPT_MODE) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            } else if (mode == Cipher.DECRYPT_MODE) {
                // The IV is stored as Base64 by tryEncrypt.
                byte[] iv = Base64.decode(GeneralPreferences.getInstance().getUserIV(), Base64.DEFAULT);
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            }
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            Logger.e(TAG, "Key invalidated!: " + e);
            return false;
            // This shouldn't really happen
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                | IOException | InvalidAlgorithmParameterException
                | NoSuchAlgorithmException | InvalidKeyException | NullPointerException e) {
            closeWithError("General security exception!: " + e);
            return false;
        }
    }

    final void tryEncrypt(Cipher cipher) {

        try {
            byte[] encrypted = cipher.doFinal(mPassword.getBytes());
            // The IV chosen during ENCRYPT_MODE init is read back from the cipher parameters and
            // Base64-encoded for storage.
            String iv = Base64.encodeToString(cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV(), Base64.DEFAULT);

            GeneralPreferences prefs = GeneralPreferences.getInstance();
            // The email is stored as given, the password only as Base64 ciphertext, and the IV
            // alongside it for decryption.
            prefs.setBiometricEnrolledState(BiometricUtils.BIOMETRIC_STATE.ENROLLED);
            prefs.setUserEmail(mEmailAddress);
            prefs.setEncryptedUserPassword(Base64.encodeToString(encrypted, Base64.DEFAULT));
            prefs.setUserIV(iv);

            // The dialog is dismissed before the listener hears of success.
            dismiss();
            mCallback.onEncryptSuccess();
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            closeWithError("Failed to encrypt the data with the generated key. " + e);
        } catch (InvalidParameterSpecException e) {
            closeWithError("Invalid parameter spec exception. " + e);
        }
    }

    final void tryDecrypt(Cipher cipher) {
        try {
            // Stored Base64 ciphertext is decoded and decrypted with the cipher that the scan
            // unlocked and initCipher set with the saved IV.
            byte[] encrypted = cipher.doFinal(Base64.decode(GeneralPreferences.getInstance().getEncryptedUserPassword(), Base64.DEFAULT));
            String password = new String(encrypted);
            String username = GeneralPreferences.getInstance().getUserEmail();

            // Here the listener is called before dismissal.
            mCallback.onDecryptSuccess(username, password);

            dismiss();
        } catch (BadPaddingException | IllegalBlockSizeException | NullPointerException e) {
            closeWithError("Failed to decrypt the data with the generated key. " + e);
        }
    }
}
