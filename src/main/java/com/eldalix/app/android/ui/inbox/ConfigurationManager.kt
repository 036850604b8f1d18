/*
 * Fans each configuration change out to every registered listener, in the order they were added.
 */
package com.eldalix.app.android.ui.inbox

import android.content.res.Configuration

class ConfigurationManager {

    private val listeners = mutableListOf<ConfigurationListener>()

    fun addListener(listener: ConfigurationListener) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        listeners.add(listener)
    }

    fun onChanged(configuration: Configuration) {
        listeners.forEach {
            it.notify(configuration)
        }
    }
}
