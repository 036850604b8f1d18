/*
 * Calls getToken for the activity and discards the returned state.
 */
package com.eldalix.app.auth.passkey

import android.app.Activity

internal suspend fun PasskeyImpl.tokenValidationFlow(activity: Activity) {
    getToken(activity)
}
