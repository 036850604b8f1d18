/*
 * Singleton error handler: each handled exception is first logged through Timber, then shown as an
 * ErrorDialogFragment when a live fragment manager is given and the exception supplies dialog
 * info. The caller's listener is attached to that info before the fragment is built, so dialog
 * button clicks reach it.
 */
package com.eldalix.app.android.ui.error

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.exception.CostcoException
import com.eldalix.app.android.ui.error.model.ErrorDialogListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ErrorHandlerImpl @Inject constructor(
    @ApplicationContext val appContext: Context,
) : ErrorHandler {

    /**
     * Passes no manager, so only the logging step takes effect.
     */
    override fun handleCostcoException(e: CostcoException) {
        handleCostcoException(e, null, null)
    }

    override fun handleCostcoException(
        e: CostcoException,
        manager: FragmentManager?,
        listener: ErrorDialogListener?
    ) {
        reportCostcoExceptionToFirebase(e)
        showExceptionDialog(e, manager, listener)
    }

    private fun showExceptionDialog(
        e: CostcoException,
        manager: FragmentManager? = null,
        listener: ErrorDialogListener? = null
    ) {
        manager?.let {
            // A null manager, a destroyed manager or an exception that declines display all skip
            // the dialog silently.
            if (it.isDestroyed ||
                !e.isErrorDialogDisplayable()
            ) return
            e.getErrorDialogInfo(appContext)?.let { errorDialogInfo ->
                errorDialogInfo.listener = listener
                ErrorDialogFragment.newInstance(errorDialogInfo)
                    .show(it, ErrorDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun reportCostcoExceptionToFirebase(e: CostcoException) {
        // Only logs the exception with Timber.
        Timber.e(e)
    }
}
