package com.eldalix.app.sdui.presentation.component.textsection

import androidx.compose.runtime.DisposableEffectResult

import com.eldalix.app.sdui.util.TalkBackStateChangeListener

/**
 * Custom DisposableEffectResult to manage TalkBack listener lifecycle.
 *
 * Automatically unregisters the listener when the disposable is disposed.
 *
 * @param talkBackStateChangeListener The listener to manage
 */
internal class TalkBackListenerDisposable(
    private val talkBackStateChangeListener: TalkBackStateChangeListener,
) : DisposableEffectResult {
    /**
     * Runs when the owning effect leaves composition or restarts on new keys, so the listener does
     * not outlive the effect.
     */
    override fun dispose() {
        talkBackStateChangeListener.unregister()
    }
}
