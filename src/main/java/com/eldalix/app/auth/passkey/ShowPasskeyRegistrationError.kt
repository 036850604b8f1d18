/*
 * Shows an error dialog built from string resources. The lambda passed to showDialog launches a
 * coroutine on ioDispatcher that dispatches auth completion with the result of isPasskeyEnabled().
 */
package com.eldalix.app.auth.passkey

import android.app.Activity
import com.eldalix.app.auth.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PasskeyImpl.showPasskeyRegistrationError(activity: Activity) {
    dialogHelperImpl.showDialog(
        activity,
        activity.getString(R.string.error_nok_nok_down_title),
        activity.getString(R.string.error_non_nok_down_desc)
    ) {
        CoroutineScope(ioDispatcher).launch {
            authenticatorUtil.dispatchAuthComplete(isPasskeyEnabled())
        }
    }
}
