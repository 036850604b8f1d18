/*
 * Shows a non-cancelable alert built from a ForcedUpgrade, whose positive button reports analytics
 * and opens the upgrade URL. Callers must create it through newInstance, which dismisses any
 * dialog already under TAG and puts the ForcedUpgrade into the arguments. onCreate reads that
 * argument into forceUpgrade before onCreateDialog uses it. The back key closes the whole task
 * instead of the dialog.
 */
package com.eldalix.app.android.ui.upgrade

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.eldalix.app.android.util.getPositiveButton
import com.eldalix.app.android.util.setA11y
import com.eldalix.app.pallet.dialogfonts.DialogFonts
import dagger.hilt.android.AndroidEntryPoint

/**
 * Non-cancelable dialog that asks the user to upgrade the app.
 */
@AndroidEntryPoint(DialogFragment::class)
class ForcedUpgradeDialog : Hilt_ForcedUpgradeDialog() {

    private val forcedUpgradeViewModel: ForcedUpgradeViewModel by viewModels()

    private lateinit var forceUpgrade: ForcedUpgrade

    companion object {

        const val TAG = "ForcedUpgradeDialog"

        private const val ARGS_KEY_FORCED_UPGRADE = "FORCED_UPGRADE"

        /**
         * Dismisses the fragment registered under TAG so a new instance does not stack on an
         * earlier one; the cast throws ClassCastException if something other than a DialogFragment
         * holds that tag.
         */
        private fun dismissPrevDialog(fragmentManager: FragmentManager) {
            val fragment = fragmentManager.findFragmentByTag(TAG)
            if (fragment != null) {
                val prevDialog = fragment as DialogFragment
                prevDialog.dismiss()
                fragmentManager.beginTransaction().remove(fragment).addToBackStack(null)
            }
        }

        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            forcedUpgrade: ForcedUpgrade
        ): ForcedUpgradeDialog {
            dismissPrevDialog(fragmentManager)
            return ForcedUpgradeDialog().apply {
                // The value goes into the arguments Bundle rather than a field, so the fragment
                // still has it after the system recreates it.
                val dialogArgs = Bundle().apply {
                    putParcelable(ARGS_KEY_FORCED_UPGRADE, forcedUpgrade)
                }
                arguments = dialogArgs
            }
        }
    }

    /**
     * The tagged overloads are disabled; use show(FragmentManager) so the dialog is always
     * added under TAG.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?): Unit =
        throw UnsupportedOperationException("not supported")

    override fun show(transaction: FragmentTransaction, tag: String?): Int =
        throw UnsupportedOperationException("not supported")

    /**
     * The fixed TAG is what lets dismissPrevDialog find this instance later.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent arguments or key make error() throw IllegalStateException, because onCreateDialog
        // would otherwise read an uninitialized lateinit.
        arguments?.getParcelable<ForcedUpgrade>(ARGS_KEY_FORCED_UPGRADE)?.let {
            forceUpgrade = it
        } ?: error("This fragment expects to receive a ForcedUpgrade for display the alert dialog.")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Together with setCanceledOnTouchOutside below, this stops back presses and outside taps
        // from dismissing the dialog.
        isCancelable = false
        val alertBuilder: AlertDialog.Builder = DialogFonts(requireContext()).getAlertDialog(forceUpgrade.message)
        alertBuilder.setTitle(forceUpgrade.title)
        alertBuilder.setPositiveButton(forceUpgrade.button) { _, _ ->
            forcedUpgradeViewModel.reportForcedUpgradeAnalytics()
            goToPlayStore()
        }
        val dialog = alertBuilder.create().apply {
            setCanceledOnTouchOutside(false)
            // Back key leaves the app instead of dismissing the dialog
            setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent ->
                if (event.action == KeyEvent.ACTION_UP) {
                    // Only the ACTION_UP of back acts, so one press finishes the task once rather
                    // than on both down and up; returning false leaves default handling, which
                    // cannot cancel a non-cancelable dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        requireActivity().finishAffinity()
                    }
                }
                false
            }
            // The button view exists only once the dialog is shown, so its casing is changed here.
            setOnShowListener { d: DialogInterface ->
                val positiveButton = (d as AlertDialog).getPositiveButton()
                positiveButton?.isAllCaps = false
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Accessibility setup runs each time the fragment starts, after the dialog has been
        // created.
        dialog?.takeIf { it is AlertDialog }?.let { (it as AlertDialog).setA11y(this) }
    }

    private fun goToPlayStore() {
        val uri = Uri.parse(forceUpgrade.upgradeURL)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        requireActivity().startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again after returning from the store, so the pop-up event can be reported
        // more than once for one dialog.
        forcedUpgradeViewModel.reportForcedUpgradePopUpAnalytics()
    }
}
