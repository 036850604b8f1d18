/*
 * Builds a DmcWebInterface whose listener turns web callbacks into navigation on the given
 * NavHostController and into payment updates. paymentsWebInterface is field-injected, so it must
 * be set before updatePayment runs; otherwise reading the lateinit property throws.
 */
package com.eldalix.app.dmc.utils

import androidx.navigation.NavHostController
import com.eldalix.app.dmc.presentation.ui.DmcWebInterface
import com.eldalix.app.dmc.presentation.ui.DmcWebInterfaceListener
import com.eldalix.app.dmc.presentation.ui.PaymentsWebInterface
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DmcScreenHelper() {

    @Inject
    lateinit var paymentsWebInterface: PaymentsWebInterface

    fun getDmcWebInterface(navController: NavHostController) =
        DmcWebInterface(object : DmcWebInterfaceListener {
            override fun closeWebView() {
                // Navigation is launched on Dispatchers.Main because NavController must be used on
                // the main thread, whichever thread calls the listener.
                CoroutineScope(Dispatchers.Main).launch {
                    // Pops back to MainAccountScreen and keeps it on the stack. If that route is
                    // not on the stack, popBackStack returns false and nothing moves.
                    navController.popBackStack(
                        "MainAccountScreen",
                        inclusive = false,
                        saveState = false
                    )
                }
            }

            override fun navigateToAccountCallBack() {
                CoroutineScope(Dispatchers.Main).launch {
                    // With a previous entry, exactly one screen is popped; otherwise it falls back
                    // to the same MainAccountScreen pop that closeWebView uses.
                    if (navController.previousBackStackEntry != null) {
                        navController.popBackStack()
                    } else {
                        navController.popBackStack(
                            "MainAccountScreen",
                            inclusive = false,
                            saveState = false
                        )
                    }
                }
            }

            override fun updatePayment(
                hasPayment: Boolean,
                isCCLinked: Boolean,
                ccProductType: String,
                ccDigits: String,
                membershipNumber: String,
                completed: () -> Unit
            ) {
                // Forwards to paymentsWebInterface.updatePaymentDmc, passing the completed
                // callback through unchanged.
                paymentsWebInterface.updatePaymentDmc(
                    true,
                    isCCLinked,
                    ccProductType,
                    ccDigits,
                    membershipNumber,
                    completed
                )
            }
        })


}
