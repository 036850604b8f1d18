/*
 * Declares ways to report an exception and to handle it with an optional fragment manager and
 * dialog button listener.
 */
package com.eldalix.app.android.ui.error

import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.exception.CostcoException
import com.eldalix.app.android.ui.error.model.ErrorDialogListener

interface ErrorHandler {
    fun handleCostcoException(e: CostcoException)
    /**
     * A call with only the exception picks the one-parameter overload, since Kotlin prefers the
     * candidate needing no default values.
     */
    fun handleCostcoException(
        e: CostcoException,
        manager: FragmentManager? = null,
        listener: ErrorDialogListener? = null
    )

    fun reportCostcoExceptionToFirebase(e: CostcoException)
}
