/*
 * Handles an error dialog for an invalid DMC payload: confirming flags the error in the store,
 * clears the saved member card number and signs out, while dismissing does nothing.
 */
package com.eldalix.app.android.ui.main

import android.os.Parcel
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.ui.error.model.ErrorDialogListener
import com.eldalix.app.statemanagement.digitalcard.ShowDataAction
import kotlinx.coroutines.launch
import timber.log.Timber

class ReportInvalidDmcJsonPayloadListener(
    private val helper: WebViewFragmentHelper,
) : ErrorDialogListener {
    override fun onPositiveButtonClicked() {

        // Nothing happens once the fragment has lost its context, since signOut needs one.
        helper.fragment.context?.let {
            helper.store.dispatch(ShowDataAction.IsDMCError(true))
            clearDataStoreMemberCardNumber()
            helper.webViewUtil.signOut(it)
        }
    }

    private fun clearDataStoreMemberCardNumber() {
        // Launched asynchronously, so signOut does not wait for it; skipped without a view
        // lifecycle owner, and failures are only logged.
        helper.viewLifecycleOwner?.lifecycleScope?.launch {
            try {
                helper.dataStorePrefManager.setMemberCardNumber("")
            } catch (e: Exception) {
                Timber.d("Exception while clearing member card number from data store.")
            }
        }
    }

    override fun onNegativeButtonClicked() {
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

}
