/*
 * Shows a full-width dialog holding the service-not-available compose component, set up by the
 * onBoarding flag and a retry callback that the host supplies through tryAgainClick. The callback
 * is looked up only when the button is clicked. It can therefore be set after the view is created,
 * but if it is still unset at click time only an error is logged. onStart styles the dialog
 * window.
 */
package com.eldalix.app.android.ui.noservice

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.nointernet.ServiceNotAvailableComponent

class ServiceNotAvailableFragment : DialogFragment() {

    /**
     * Read when the content composes; it is not Compose state, so later changes don't recompose.
     */
    var onBoarding: Boolean = false
    lateinit var onTryAgainClick: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                ServiceNotAvailableComponent(
                    isOnboarding = onBoarding,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    onTryAgainClick = {
                        if (::onTryAgainClick.isInitialized) {
                            onTryAgainClick()
                        } else {
                            Log.e("ServiceNotAvailableFragment", "onTryAgainClick was accessed but not initialized")
                        }
                    }
                )
            }
        }
        composeView.requestFocus()
        container?.requestFocus()
        return composeView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(PalletColor.gray95.toArgb()))
        // Width fills the screen while height wraps the content; the null-safe calls skip styling
        // when there is no dialog.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Retry button callback
     */
    fun tryAgainClick(onTryAgainClick: () -> Unit) {
        this.onTryAgainClick = onTryAgainClick
    }
}
