package com.eldalix.app.android.ui.biometric

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.pharmacy.PharmacyLoginActivity
import com.eldalix.app.android.util.DateUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.system.SystemConfigManager
import com.eldalix.app.util.biometric.BiometricState
import com.eldalix.app.util.biometric.BiometricUtil
import com.eldalix.app.util.biometric.OnBiometricResultListener
import com.google.android.material.snackbar.Snackbar
import java.security.KeyStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The injected BiometricUtil that UtilModule binds: the rules of the older static BiometricUtils
 * beside it, on the app's GeneralPreferences and SystemConfigManager (written from the interface
 * and its callers).
 */
@Singleton
class BiometricUtilImpl @Inject constructor(
    private val generalPreferences: GeneralPreferences,
    private val systemConfigManager: SystemConfigManager,
) : BiometricUtil {

    override fun evaluateFingerprintCapability(context: Context) {
        if (isFingerprintCapable(context)) {
            if (generalPreferences.biometricEnrolledState == BiometricState.DEVICE_NOT_CAPABLE) {
                cleanup(BiometricState.NO_STATUS)
                systemConfigManager.raiseBiometricChangeEvent(true)
            }
        } else if (generalPreferences.biometricEnrolledState != BiometricState.DEVICE_NOT_CAPABLE) {
            cleanup(BiometricState.DEVICE_NOT_CAPABLE)
            systemConfigManager.raiseBiometricChangeEvent(false)
        }
    }

    override fun isFingerprintCapable(context: Context): Boolean =
        isFingerprintCapable(BiometricManager.from(context))

    @Suppress("DEPRECATION")
    override fun isFingerprintCapable(biometricManager: BiometricManager): Boolean =
        biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    override fun promptToEnroll(
        fragment: Fragment,
        title: String,
        subtitle: String,
        onBiometricResultListener: OnBiometricResultListener
    ) {
        // title and subtitle are the email and password candidates saved when the user enrolls.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.BiometricAuth_EnrollPromptBody))
            .setTitle(context.getString(R.string.BiometricAuth_EnrollPromptTitle))
            .setPositiveButton(context.getString(R.string.Yes).uppercase()) { _, _ ->
                BiometricDialog(fragment, 1, title, subtitle, onBiometricResultListener).show()
            }
            .setNegativeButton(context.getString(R.string.No).uppercase()) { _, _ ->
                declineEnrollment(context)
                if (fragment.activity is PharmacyLoginActivity) {
                    fragment.activity?.finish()
                }
            }
            .create()
            .show()
    }

    private fun declineEnrollment(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.BiometricAuth_EnrollDeclined))
            .setPositiveButton(context.getString(R.string.OK), null)
            .create()
            .show()
        generalPreferences.biometricEnrolledState = BiometricState.DECLINED
        generalPreferences.biometricEnrolledDate = DateUtil.todayToString()
    }

    override fun cleanup(state: Int) {
        generalPreferences.biometricEnrolledState = state
        generalPreferences.setUserEmail("")
        generalPreferences.setEncryptedUserPassword("")
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry("default_key")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to delete keystore entry: $e")
        }
    }

    override fun showError(context: Context) {
        Toast.makeText(context, context.getString(R.string.BiometricAuth_GeneralError), Toast.LENGTH_LONG).show()
    }

    override fun showConfirmation(context: Activity) {
        context.findViewById<android.view.View>(android.R.id.content)?.let {
            Snackbar.make(it, context.getString(R.string.BiometricAuth_EnrollSuccess), Snackbar.LENGTH_LONG).show()
        }
        if (context is PharmacyLoginActivity) {
            context.finish()
        }
    }

    override fun settingsDeclineDialog(context: Context, listener: DialogInterface.OnClickListener): AlertDialog.Builder =
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.BiometricAuth_DisableWarning))
            .setPositiveButton(R.string.BiometricAuth_DisableWarning_Confirm, listener)
            .setNegativeButton(context.getString(R.string.string_cancel).uppercase(), null)

    override fun showSettingsEnrollmentSnackbar(context: Activity) {
        context.findViewById<android.view.View>(android.R.id.content)?.let {
            Snackbar.make(it, context.getString(R.string.BiometricAuth_SnackbarNextTime), Snackbar.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val TAG = "BiometricUtil"
    }
}
