/*
 * Callback for a screen whose only action is the next button.
 */
package com.eldalix.app.android.ui.onboarding.model

interface SystemPermissionPrettyPleaseListener : PrettyPleaseListener {
    fun onNextButtonClicked()
}
