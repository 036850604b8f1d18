/*
 * Reacts to configuration changes by reading the orientation through the wrapper and switching the
 * inbox adapter to the matching portrait or landscape mode.
 */
package com.eldalix.app.android.ui.inbox.phone

import android.content.res.Configuration
import com.eldalix.app.android.ui.inbox.ConfigurationListener
import com.eldalix.app.android.ui.inbox.ConfigurationWrapper
import com.eldalix.app.android.ui.inbox.InboxMessageListAdapter

class SetAdapterModeConfigurationListener(
    private val adapter: InboxMessageListAdapter,
    private val configurationWrapper: ConfigurationWrapper = ConfigurationWrapper()
) : ConfigurationListener {
    override fun notify(configuration: Configuration) {
        @Suppress("DEPRECATION")
        when (configurationWrapper.orientation(configuration)) {
            Configuration.ORIENTATION_PORTRAIT -> {
                adapter.modePortrait()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                adapter.modeLandscape()
            }
        }
    }
}
