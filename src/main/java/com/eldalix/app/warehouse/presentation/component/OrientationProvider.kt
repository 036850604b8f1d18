/*
 * Returns the orientation of the Configuration it holds, read again on every call.
 */
package com.eldalix.app.warehouse.presentation.component

import android.content.res.Configuration

internal class OrientationProvider(
    private val configuration: Configuration
) : Function0<Int> {
    override fun invoke(): Int = configuration.orientation
}
