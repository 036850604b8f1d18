/*
 * Error-dialog source that opts out: never displayable, and it yields no dialog info.
 */
package com.eldalix.app.android.ui.error

import android.content.Context
import com.eldalix.app.android.ui.error.model.ErrorDialogInfo

class NoopErrorDialogDisplayable : ErrorDialogDisplayable {

    override fun isErrorDialogDisplayable(): Boolean = false

    override fun getErrorDialogInfo(context: Context): ErrorDialogInfo? = null
}
