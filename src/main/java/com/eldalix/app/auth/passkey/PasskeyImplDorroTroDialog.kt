/*
 * Shows a server-down error dialog on the given activity, first reporting an analytics event
 * chosen by the screen the request came from.
 */
package com.eldalix.app.auth.passkey

import android.app.Activity

import com.eldalix.app.auth.R
import com.eldalix.app.auth.analytics.ScreenName

fun PasskeyImpl.showDorroTroDownDialog(screenName: ScreenName, activity: Activity) {
    // Only two screens send an analytics event; any other screen goes straight to the dialog.
    when (screenName) {
        ScreenName.SIGN_AND_SECURITY -> passkeyAnalytics.reportServeDownEventOnSignAndSecurityScreen()
        ScreenName.ACCOUNT -> passkeyAnalytics.reportServerDownErrorWhenIntroductionToPasskeyClicked()
        else -> {
            // no-op
        }
    }
    dialogHelperImpl.showDialog(
        activity,
        activity.getString(R.string.error_nok_nok_down_title),
        activity.getString(R.string.error_non_nok_error_desc),
    )
}
