/*
 * Callbacks for a screen that offers both an allow button and a not-allow button.
 */
package com.eldalix.app.android.ui.onboarding.model

interface AppPermissionPrettyPleaseListener : PrettyPleaseListener {
    fun onAllowButtonClicked()
    fun onNotAllowButtonClicked()
}
