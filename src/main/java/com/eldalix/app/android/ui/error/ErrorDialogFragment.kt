package com.eldalix.app.android.ui.error

import androidx.fragment.app.DialogFragment

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.eldalix.app.android.ui.error.model.ErrorDialogInfo
import com.eldalix.app.android.util.setA11y
import com.eldalix.app.pallet.dialogfonts.DialogFonts
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class ErrorDialogFragment : Hilt_ErrorDialogFragment() {
    /**
     * Assigned in onCreate, which runs before onCreateDialog and onStart read it.
     */
    private lateinit var errorDialogInfo: ErrorDialogInfo
    private val errorDialogViewModel by viewModels<ErrorDialogViewModel>()

    private fun getAlertDialogBuilder(activity: FragmentActivity): AlertDialog.Builder {
        val fonts = DialogFonts(activity)
        return fonts.getAlertDialog(errorDialogInfo.message).apply {
            setTitle(errorDialogInfo.title)
            // The button dismisses the dialog even when no listener is set.
            setPositiveButton(errorDialogInfo.positiveButtonText) { _, _ ->
                errorDialogInfo.listener?.onPositiveButtonClicked()
            }

            // Only added when a text is given, so otherwise the dialog has a single button.
            errorDialogInfo.negativeButtonText?.apply {
                setNegativeButton(this) { _, _ ->
                    errorDialogInfo.listener?.onNegativeButtonClicked()
                }
            }
        }
    }

    /**
     * Builds the non-cancelable error Dialog from the ErrorDialogInfo.
     *
     * @param savedInstanceState: Standard signature of the onCreateDialog method.  contains the Bundle that was created
     * through onSaveInstanceState.
     *
     * @return the Dialog to display to the user.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and outside taps can't dismiss it, so it closes only through a button.
        isCancelable = false
        return activity?.let { activity ->
            getAlertDialogBuilder(activity).create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Reads the ErrorDialogInfo passed in through the arguments.
     *
     * @param savedInstanceState: Standard signature of the onCreate method.  contains the Bundle that was created
     * through onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the info are missing, as happens when newInstance could not
        // store the Parcelable.
        errorDialogInfo = requireArguments().getParcelable(KEY_EXCEPTION_DIALOG_INFO)!!
    }

    /**
     * Reports the dialog's analytics, if any, and sets up accessibility for the AlertDialog.
     */
    override fun onStart() {
        super.onStart()
        // Runs on every start, so the label is reported again each time the dialog comes back to
        // the foreground.
        errorDialogInfo.analytics?.let {
            errorDialogViewModel.reportErrorDialogFragment(it)
        }
        (dialog as? AlertDialog)?.let {
            it.setA11y(this@ErrorDialogFragment)
        }
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so showing it doesn't fail
     * when the fragmentManager has already saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    companion object {
        private const val KEY_EXCEPTION_DIALOG_INFO = "KEY_EXCEPTION_DIALOG_INFO"
        private val TAG = ErrorDialogFragment::class.java.simpleName

        /**
         * Creates the error DialogFragment with its arguments.
         *
         * @param errorDialogInfo: the Error information to display
         *
         * @return: An Error DialogFragment
         */
        @JvmStatic
        fun newInstance(errorDialogInfo: ErrorDialogInfo): ErrorDialogFragment {
            // A failed put is only logged, so the fragment is returned without arguments and fails
            // later in onCreate.
            return ErrorDialogFragment().also { fragment ->
                runCatching {
                    fragment.arguments = Bundle().apply {
                        putParcelable(
                            KEY_EXCEPTION_DIALOG_INFO,
                            errorDialogInfo
                        )
                    }
                }.onFailure {
                    Log.d(
                        TAG,
                        "Error for the Parcelable in ErrorDialogFragment::newInstance() method"
                    )
                }
            }
        }
    }
}
