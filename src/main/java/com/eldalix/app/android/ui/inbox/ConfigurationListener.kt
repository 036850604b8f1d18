/*
 * Callback that receives each Configuration passed to ConfigurationManager.onChanged.
 */
package com.eldalix.app.android.ui.inbox

import android.content.res.Configuration

interface ConfigurationListener {
    fun notify(configuration: Configuration)
}
