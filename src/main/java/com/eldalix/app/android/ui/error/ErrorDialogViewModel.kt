/*
 * Hilt view model that forwards an error dialog's analytics text to the injected AnalyticsManager,
 * so the dialog fragment reports without holding the manager.
 */
package com.eldalix.app.android.ui.error

import androidx.lifecycle.ViewModel
import com.eldalix.app.android.analytics.AnalyticsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ErrorDialogViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    fun reportErrorDialogFragment(message: String) {
        analyticsManager.reportErrorDialogFragment(message)
    }
}
