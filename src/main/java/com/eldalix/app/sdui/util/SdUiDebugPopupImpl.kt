/*
 * Injected singleton SdUiDebugPopup whose showToast ignores its message.
 */
package com.eldalix.app.sdui.util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SdUiDebugPopupImpl @Inject constructor() : SdUiDebugPopup {
    override fun showToast(message: String) {
    }
}
