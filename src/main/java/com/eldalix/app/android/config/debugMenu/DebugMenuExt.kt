/*
 * Adds an activity extension that takes a debug button controller and does nothing.
 */
package com.eldalix.app.android.config.debugMenu

import androidx.appcompat.app.AppCompatActivity
import com.eldalix.app.android.ui.debug.DebugMenuButtonController

@Suppress("EmptyFunctionBlock")
fun AppCompatActivity.addDebugButton(debugMenuButtonController: DebugMenuButtonController) {
}
