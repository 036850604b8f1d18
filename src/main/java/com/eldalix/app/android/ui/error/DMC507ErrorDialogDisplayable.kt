/*
 * Error-dialog source that always reports itself displayable and returns whatever info was
 * assigned, ignoring the context.
 */
package com.eldalix.app.android.ui.error

import android.content.Context
import com.eldalix.app.android.ui.error.model.ErrorDialogInfo

class DMC507ErrorDialogDisplayable : ErrorDialogDisplayable {

    /**
     * While left null, getErrorDialogInfo yields no dialog info despite the displayable flag.
     */
    var errorDialogInfo: ErrorDialogInfo? = null

    override fun isErrorDialogDisplayable(): Boolean = true

    override fun getErrorDialogInfo(context: Context): ErrorDialogInfo? = errorDialogInfo
}
