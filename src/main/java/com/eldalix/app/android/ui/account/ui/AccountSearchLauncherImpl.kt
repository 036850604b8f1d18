/*
 * Opens the search screen by sending an explicit SearchActivity intent through the caller's result
 * launcher, so any result that screen returns goes to the callback registered with that launcher.
 */
package com.eldalix.app.android.ui.account.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.eldalix.app.android.ui.search.SearchActivity
import com.eldalix.app.ui.account.AccountSearchLauncher
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class AccountSearchLauncherImpl @Inject constructor() : AccountSearchLauncher {
    override fun launchSearch(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, SearchActivity::class.java))
    }
}
