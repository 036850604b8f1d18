/*
 * Concrete DMCException that exposes its message and cause as public properties and takes a
 * caller-chosen error dialog.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.ui.error.ErrorDialogDisplayable

class DMC507Exception(
    val msg: String,
    val t: Throwable,
    errorDialogDisplayable: ErrorDialogDisplayable,
) : DMCException(
        msg = msg,
        t = t,
        errorDialogDisplayable = errorDialogDisplayable,
    )
