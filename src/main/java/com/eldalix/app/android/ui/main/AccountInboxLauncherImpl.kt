/*
 * Lets code that holds only an activity-scoped context ask MainActivity to open its inbox.
 */
package com.eldalix.app.android.ui.main

import android.content.Context
import com.eldalix.app.ui.inbox.AccountInboxLauncher
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class AccountInboxLauncherImpl @Inject constructor(
    @param:ActivityContext private val activityContext: Context
) : AccountInboxLauncher {

    /**
     * The as? cast makes this a no-op when the context is not a MainActivity.
     */
    override fun launchInbox() {
        (activityContext as? MainActivity)?.launchInbox()
    }
}
