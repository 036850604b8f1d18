/*
 * Unregisters a TalkBack state listener when the Compose effect that returned this object leaves
 * composition or restarts.
 */
package com.eldalix.app.sdui.presentation.component.textbuilder

import androidx.compose.runtime.DisposableEffectResult
import com.eldalix.app.sdui.util.TalkBackStateChangeListener

internal class TalkBackListenerDisposable(
    private val talkBackStateChangeListener: TalkBackStateChangeListener,
) : DisposableEffectResult {
    override fun dispose() {
        talkBackStateChangeListener.unregister()
    }
}
