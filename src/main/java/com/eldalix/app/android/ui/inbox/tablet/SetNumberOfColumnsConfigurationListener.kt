/*
 * Recomputes a staggered grid's column count on each configuration change. It passes the screen
 * width in pixels from the wrapper to a caller-supplied formula and assigns the result as the span
 * count.
 */
package com.eldalix.app.android.ui.inbox.tablet

import android.content.res.Configuration
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.eldalix.app.android.ui.inbox.ConfigurationListener
import com.eldalix.app.android.ui.inbox.ConfigurationWrapper

class SetNumberOfColumnsConfigurationListener(
    private val layoutManager: StaggeredGridLayoutManager,
    private val configurationWrapper: ConfigurationWrapper = ConfigurationWrapper(),
    private val formula: (Int) -> Int
) : ConfigurationListener {

    override fun notify(configuration: Configuration) {
        val width = configurationWrapper.screenWidthInPixels(configuration)
        // The formula's result is used as is, so any lower bound must be built into the formula
        // itself.
        layoutManager.spanCount = formula(width)
    }
}
