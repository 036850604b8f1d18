/*
 * Reads the held Configuration's orientation on every call, exposing it as a no-argument Int
 * function.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.res.Configuration

private class ConfigurationOrientationProvider(
    private val configuration: Configuration
) : () -> Int {
    override fun invoke(): Int = configuration.orientation
}
