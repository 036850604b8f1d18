/*
 * Hosts the notification opt-in screen. Hilt injects the design token, general preferences and
 * push notification manager, and createRootFragment passes the latter two plus the typography
 * typeface to a new PrettyPleaseFragment placed in the R.id.container stack. onCreate hides the
 * action bar after the base setup in super.onCreate has run.
 */
package com.eldalix.app.android.ui.setting

import com.eldalix.app.android.ui.base.BaseActivity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eldalix.app.android.R
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import com.eldalix.app.pallet.DesignToken
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class PrettyPleaseActivity : Hilt_PrettyPleaseActivity() {

    // region injected dependencies
    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var generalPreferences: GeneralPreferences

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager
    // endregion

    override fun createRootFragment(): Fragment {
        // This reads designToken, so it must run after Hilt has filled the lateinit fields; any
        // earlier access throws UninitializedPropertyAccessException.
        val fontTypeface = designToken.typographySet.fontTypeface
        return PrettyPleaseFragment(
            generalPreferences,
            pushNotificationManager,
            fontTypeface
        )
    }

    override fun shouldAddToolbarPadding(): Boolean {
        return false
    }

    override fun getFragmentStackContainerID(): Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBarOnUIThread()
    }
}
