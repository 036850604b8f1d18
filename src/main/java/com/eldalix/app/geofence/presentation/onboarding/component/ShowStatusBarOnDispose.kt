/*
 * When the effect is disposed, shows the status bar again for the activity hosting the view and
 * switches to dark status bar icons. It does nothing if no activity is found, the view is detached
 * from its window, or it is in edit mode.
 */
package com.eldalix.app.geofence.presentation.onboarding.component

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.eldalix.app.ui.util.findActivity

private class ShowStatusBarOnDispose(private val view: View) : DisposableEffectResult {
    override fun dispose() {
        view.context.findActivity()?.let { activity ->
            if (!view.isAttachedToWindow || view.isInEditMode) return
            WindowCompat.getInsetsController(activity.window, view).let { windowInsetsController ->
                windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
                // Set the status bar text to be dark
                windowInsetsController.isAppearanceLightStatusBars = true
            }
        }
    }
}
