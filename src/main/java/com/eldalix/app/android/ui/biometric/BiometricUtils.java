/*
 * Keeps the saved biometric enrollment state in step with what the device can do, and shows the
 * dialogs, snackbars and toasts around enrollment. evaluateFingerprintCapability compares the
 * BiometricManager result with the saved state. When they disagree it calls cleanup, which writes
 * the new state, clears the stored email and encrypted password and deletes the "default_key"
 * keystore entry, and then raises a change event through SystemConfigManager. promptToEnroll leads
 * either to a BiometricDialog or to declineEnrollment, which records DECLINED together with
 * today's date.
 */
package com.eldalix.app.android.ui.biometric;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.pharmacy.PharmacyLoginActivity;
import com.eldalix.app.android.util.DateUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemConfigManager;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class BiometricUtils {
    private static String TAG = "BiometricUtils";

    /**
     * Values stored through setBiometricEnrolledState; evaluateFingerprintCapability only ever
     * passes NO_STATUS or DEVICE_NOT_CAPABLE to cleanup.
     */
    public static class BIOMETRIC_STATE {
        public static final int NO_STATUS = 0;
        public static final int ENROLLED = 1;
        public static final int DECLINED = 2;
        public static final int DEVICE_NOT_CAPABLE = 3;
    }

    /**
     * Acts only on a change of capability. If the saved state is DEVICE_NOT_CAPABLE and the device
     * now succeeds, the state resets to NO_STATUS and the event carries true. If the saved state
     * is ENROLLED and the device no longer succeeds, it becomes DEVICE_NOT_CAPABLE, the stored
     * credentials are cleared and the event carries false. If the saved state is DECLINED and the
     * device is capable, nothing happens.
     */
    public static void evaluateFingerprintCapability(Context context) {
        if (isFingerprintCapable(context)) {
            if (GeneralPreferences.getInstance().getBiometricEnrolledState() == BIOMETRIC_STATE.DEVICE_NOT_CAPABLE) {
                final int STATE = BIOMETRIC_STATE.NO_STATUS;
                cleanup(STATE);
                SystemConfigManager.getInstance().raiseBiometricChangeEvent(true);
            }
        } else {
            if (GeneralPreferences.getInstance().getBiometricEnrolledState() != BIOMETRIC_STATE.DEVICE_NOT_CAPABLE) {
                final int STATE = BIOMETRIC_STATE.DEVICE_NOT_CAPABLE;
                cleanup(STATE);
                SystemConfigManager.getInstance().raiseBiometricChangeEvent(false);
            }
        }
    }

    public static boolean isFingerprintCapable(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        return isFingerprintCapable(biometricManager);
    }

    /**
     * Only BIOMETRIC_SUCCESS counts as capable; every other result, such as no hardware or no
     * enrolled biometric, returns false.
     */
    public static boolean isFingerprintCapable(BiometricManager biometricManager) {
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Show declined message and handle setting enrollment state preferences
     */
    private static void declineEnrollment(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.BiometricAuth_EnrollDeclined));
        builder.setPositiveButton(context.getString(R.string.OK), null);
        builder.create().show();

        // The DECLINED state and its date are written as soon as the dialog is shown, because the
        // OK button has no listener to wait for.
        GeneralPreferences.getInstance().setBiometricEnrolledState(BIOMETRIC_STATE.DECLINED);
        GeneralPreferences.getInstance().setBiometricEnrolledDate(DateUtils.todayToString());
    }


    /**
     * Returns the builder unshown, so the caller must call show(). Only the confirm button runs
     * onConfirmListener; cancel just dismisses the dialog.
     */
    public static AlertDialog.Builder settingsDeclineDialog(Context context, @NonNull DialogInterface.OnClickListener onConfirmListener) {
        return new AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.BiometricAuth_DisableWarning))
            .setPositiveButton(R.string.BiometricAuth_DisableWarning_Confirm, onConfirmListener)
            .setNegativeButton(context.getString(R.string.string_cancel).toUpperCase(), null);
    }

    /**
     * Shows Yes/No enrollment prompt
     */
    public static void promptToEnroll(Fragment fragment, String email, String encryptedPw) {
        // A detached fragment has no context, so no prompt is shown and no state changes.
        if (fragment.getContext() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setMessage(fragment.getContext().getString(R.string.BiometricAuth_EnrollPromptBody))
            .setTitle(fragment.getContext().getString(R.string.BiometricAuth_EnrollPromptTitle));

        builder.setPositiveButton(fragment.getContext().getString(R.string.Yes).toUpperCase(),
            (dialog, which) -> {
                // Hands the credentials passed to promptToEnroll on to the BiometricDialog.
                BiometricDialog biometricDialog = new BiometricDialog(fragment, 1, email, encryptedPw);
                biometricDialog.show();
            });

        builder.setNegativeButton(fragment.getContext().getString(R.string.No).toUpperCase(), (dialog, which) -> {
            declineEnrollment(fragment.getContext());
            // When hosted by PharmacyLoginActivity, declining also closes that screen, in the same
            // way showConfirmation does after a successful enrollment.
            if (fragment.getActivity() instanceof PharmacyLoginActivity) {
                fragment.getActivity().finish();
            }
        });
        builder.create().show();
    }

    public static void showConfirmation(Activity activity) {
        // The snackbar is anchored to the activity's root content view and is skipped if that view
        // is absent.
        View target = activity.findViewById(android.R.id.content);
        if (target != null) {
            Snackbar.make(target, activity.getString(R.string.BiometricAuth_EnrollSuccess), Snackbar.LENGTH_LONG).show();
        }
        if (activity instanceof PharmacyLoginActivity) {
            activity.finish();
        }
    }

    public static void showSettingsEnrollmentSnackbar(Activity activity) {
        View target = activity.findViewById(android.R.id.content);
        if (target != null) {
            Snackbar.make(target, activity.getString(R.string.BiometricAuth_SnackbarNextTime), Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showError(Context context) {
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.BiometricAuth_GeneralError), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the new state first, then nulls the stored email and encrypted password, then removes
     * the keystore entry. A keystore failure is only logged, so the preferences are reset even
     * when the key remains.
     */
    public static void cleanup(int state) {
        GeneralPreferences.getInstance().setBiometricEnrolledState(state);
        GeneralPreferences.getInstance().setUserEmail(null);
        GeneralPreferences.getInstance().setEncryptedUserPassword(null);
        deleteKeystoreEntry();
    }

    private static void deleteKeystoreEntry() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded, with a null parameter, before entries can be
            // deleted.
            keyStore.load(null);
            keyStore.deleteEntry("default_key");
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            Log.e(TAG, "Failed to delete keystore entry: " + e.toString());
        }
    }

}
