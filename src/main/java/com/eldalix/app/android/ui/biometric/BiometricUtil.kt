package com.eldalix.app.android.ui.biometric

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.eldalix.app.util.biometric.OnBiometricResultListener

/**
 * Capability can be checked from a Context or from a BiometricManager the caller already holds,
 * through the two isFingerprintCapable overloads.
 */
interface BiometricUtil {
    @StabilityInferred(parameters = 0)
    object BiometricState {
        /**
         * The states are plain Int codes 0 to 3 rather than an enum, so each must stay distinct
         * for one Int to name a single state.
         */
        const val NO_STATUS = 0
        const val ENROLLED = 1
        const val DECLINED = 2
        const val DEVICE_NOT_CAPABLE = 3
    }

    /**
     * Sets the state of biometric preference on the devices.
     *
     * @param context Context used to evaluate the device's biometric capability
     */
    fun evaluateFingerprintCapability(context: Context)

    /**
     * state is a plain Int, as are the BiometricState codes, so the type alone does not limit it
     * to those four values.
     */
    fun cleanup(state: Int)

    /**
     * Checks whether fingerprint authentication is supported by devices hardware.
     *
     * @param context Context to verify biometric capabilities on the device
     * @return true if biometric authentication is supported
     */
    fun isFingerprintCapable(context: Context): Boolean

    /**
     * Checks whether fingerprint (or face) authentication is supported by devices hardware.
     *
     * @param manager Used to determine if biometric is or is not supported
     * @return true if biometric authentication is supported
     */
    fun isFingerprintCapable(manager: BiometricManager): Boolean

    /**
     * Pop-up shown to prompt user to enroll in biometric authentication.
     *
     * @param fragment Used to acquire provided Fragment context
     * @param emailCandidate Email credential, saved if user enrolls, used for subsequent login
     * @param passwordCandidate Password credential, saved if user enrolls, used for subsequent login
     * @param callback Implementation of the enrollment interface
     */
    fun promptToEnroll(
        fragment: Fragment,
        emailCandidate: String,
        passwordCandidate: String,
        callback: OnBiometricResultListener
    )

    /**
     * Error message displayed if authentication fails.
     *
     * @param context Context needed to display the message
     */
    fun showError(context: Context)

    /**
     * Confirmation message displayed to show that a change was applied to the device's
     * settings.
     *
     * @param activity Activity needed to display the message
     */
    fun showConfirmation(activity: Activity)

    /**
     * Displays a snackbar offering the user to be redirected to fingerprint enrollment.
     *
     * @param activity Activity used to display the snackbar
     */
    fun showSettingsEnrollmentSnackbar(activity: Activity)

    /**
     * Performs the "are you sure" alerting dialog on opt out / nevermind.
     *
     * @param context Used by builder to create dialog
     * @param successListener Dialog result listener, delivered down to `builder`
     */
    fun settingsDeclineDialog(context: Context, successListener: DialogInterface.OnClickListener): AlertDialog.Builder
}
