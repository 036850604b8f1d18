/*
 * Keeps the fingerprint-login state stored in GeneralPreferences in line with the device and
 * drives the enrollment dialogs. evaluateFingerprintCapability compares hardware and enrolled
 * fingerprints with the saved BIOMETRIC_STATE. When capability changes, it calls cleanup to wipe
 * the saved email, encrypted password and both Keystore keys and raises a change event.
 * promptToEnroll asks the user and either opens BiometricDialogFragment in encrypt mode or records
 * a decline, while the remaining helpers show snackbars, toasts and dialogs.
 */
package com.eldalix.app.android.touchauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.Toast;

import com.eldalix.app.android.R;
import com.eldalix.app.android.pharmacy.PharmacyLoginActivity;
import com.eldalix.app.android.system.SystemConfigManager;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.raizlabs.android.coreutils.logging.Logger;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class BiometricUtils {

    private static String TAG = BiometricUtils.class.getSimpleName();

    /**
     * Int values stored with setBiometricEnrolledState.
     */
    public static class BIOMETRIC_STATE {
        public static final int NO_STATUS = 0;
        public static final int ENROLLED = 1;
        public static final int DECLINED = 2;
        public static final int DEVICE_NOT_CAPABLE = 3;
    }

    /**
     * Example: stored DEVICE_NOT_CAPABLE and now capable resets to NO_STATUS with event true; not
     * capable while ENROLLED cleans up to DEVICE_NOT_CAPABLE with event false; a capable ENROLLED
     * device changes nothing.
     */
    public static void evaluateFingerprintCapability(Context context) {
        if (isFingerprintCapable(context)) {
            // Allows the user to enroll if they weren't before
            if (GeneralPreferences.getInstance().getBiometricEnrolledState()
                    == BIOMETRIC_STATE.DEVICE_NOT_CAPABLE) {
                cleanup(BIOMETRIC_STATE.NO_STATUS);
                SystemConfigManager.getInstance().raiseBiometricChangeEvent(true);
            }
        } else {
            // Disable the enrolled option
            if (GeneralPreferences.getInstance().getBiometricEnrolledState()
                    != BIOMETRIC_STATE.DEVICE_NOT_CAPABLE) {
                // The state check above makes repeat calls on an incapable device do nothing after
                // the first cleanup.
                cleanup(BIOMETRIC_STATE.DEVICE_NOT_CAPABLE);
                SystemConfigManager.getInstance().raiseBiometricChangeEvent(false);
            }
        }
    }

    /**
     * Evaluates whether biometric auth is available on user's device.
     * requires USE_FINGERPRINT permission!
     *
     * @param context context used to obtain the fingerprint manager
     * @return True if the user could theoretically auth with biometrics
     */
    public static boolean isFingerprintCapable(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return isFingerprintCapable(fingerprintManager);
    }

    /**
     * Evaluates whether biometric auth is available on user's device.
     * requires USE_FINGERPRINT permission!
     *
     * @param fingerprintManager instance of the fingerprint manager
     * @return True if the user could theoretically auth with biometrics
     */
    public static boolean isFingerprintCapable(FingerprintManagerCompat fingerprintManager) {
        // True only when the sensor exists and at least one fingerprint is enrolled.
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Records the decline and today's date after showing the notice.
     */
    private static void declineEnrollment(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.BiometricAuth_EnrollDeclined));
        builder.setPositiveButton(context.getString(R.string.OK), null);
        builder.create().show();

        GeneralPreferences.getInstance().setBiometricEnrolledState(BIOMETRIC_STATE.DECLINED);
        GeneralPreferences.getInstance().setBiometricEnrolledDate(DateUtils.todayToString());
    }

    /**
     * Returns the builder unshown; the caller shows it, and the positive listener does the
     * disabling.
     */
    public static AlertDialog.Builder settingsDeclineDialog(Context context, @NonNull DialogInterface.OnClickListener positiveListener) {

        return new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.BiometricAuth_DisableWarning))
                .setPositiveButton(R.string.BiometricAuth_DisableWarning_Confirm, positiveListener)
                .setNegativeButton(context.getString(R.string.string_cancel).toUpperCase(), null);
    }

    public static void promptToEnroll(Fragment launchFragment, String email, String password) {

        Context context = launchFragment.getContext();
        // A detached fragment has no context, so the prompt is skipped.
        if (context == null) {
            Logger.e(TAG, "Invalid context for prompt");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.BiometricAuth_EnrollPromptBody))
                .setTitle(context.getString(R.string.BiometricAuth_EnrollPromptTitle));
        builder.setPositiveButton(context.getString(R.string.Yes).toUpperCase(), (dialog, id) -> {
            // On yes, the fragment is opened in encrypt mode with the just-entered credentials;
            // with no fragment manager nothing is shown.
            BiometricDialogFragment frag = BiometricDialogFragment.newEncryptInstance(email, password);
            FragmentManager fm = launchFragment.getFragmentManager();
            if (fm != null) {
                frag.show(fm, null);
            }
        });
        // On no, the decline is recorded and the pharmacy login is closed too.
        builder.setNegativeButton(context.getString(R.string.No).toUpperCase(), (dialog, id) -> {
            declineEnrollment(context);
            if (launchFragment.getActivity() instanceof PharmacyLoginActivity) {
                // Close pharmacy login as well
                launchFragment.getActivity().finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showConfirmation(Activity activity) {
        View v = activity.findViewById(android.R.id.content);
        if (v != null) {
            Snackbar.make(v, activity.getString(R.string.BiometricAuth_EnrollSuccess),
                    Snackbar.LENGTH_LONG).show();
        }
        // Closing the pharmacy login after enrollment returns the user to the previous screen.
        if (activity instanceof PharmacyLoginActivity) {
            //Pharmacy activity removed after confirmation
            activity.finish();
        }
    }

    public static void showSettingsEnrollmentSnackbar(Activity activity) {
        View v = activity.findViewById(android.R.id.content);
        if (v != null) {
            Snackbar.make(v, activity.getString(R.string.BiometricAuth_SnackbarNextTime),
                    Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showError(Context context) {
        Toast.makeText(context, context.getString(R.string.BiometricAuth_GeneralError),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the given state, clears the saved email and encrypted password, then deletes both
     * keys so a later enrollment starts fresh.
     */
    public static void cleanup(int status) {
        GeneralPreferences.getInstance().setBiometricEnrolledState(status);
        GeneralPreferences.getInstance().setUserEmail(null);
        GeneralPreferences.getInstance().setEncryptedUserPassword(null);
        deleteKeystoreEntry();
    }

    /**
     * Deletes both key entries from the Keystore.
     */
    private static void deleteKeystoreEntry() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(BiometricDialogFragment.DEFAULT_KEY_NAME);
            keyStore.deleteEntry(BiometricDialogFragment.KEY_NAME_NOT_INVALIDATED);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            // Failures are only logged; the preferences above are already cleared.
            Logger.e(TAG, "Failed to delete keystore entry: " + e.toString());
        }
    }
}
