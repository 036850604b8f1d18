/*
 * Contract for checking fingerprint capability, prompting the user to enroll, and showing the
 * error, confirmation and settings messages around that flow. promptToEnroll needs a Fragment host
 * and reports its outcome to the supplied OnBiometricResultListener.
 */
package com.eldalix.app.util.biometric;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface BiometricUtil {
    boolean isFingerprintCapable(@NotNull BiometricManager biometricManager);
    boolean isFingerprintCapable(@NotNull Context context);
    void evaluateFingerprintCapability(@NotNull Context context);
    void promptToEnroll(@NotNull Fragment fragment, @NotNull String title, @NotNull String subtitle, @NotNull OnBiometricResultListener onBiometricResultListener);
    void cleanup(int state);
    void showError(@NotNull Context context);
    void showConfirmation(@NotNull Activity context);
    @NotNull
    AlertDialog.Builder settingsDeclineDialog(@NotNull Context context, @NotNull DialogInterface.OnClickListener listener);
    void showSettingsEnrollmentSnackbar(@NotNull Activity context);
}
