/*
 * Wires the DMC screen's web bridge to navigation, wallet refresh and payment updates. One
 * injected instance holds the payment, wallet and response-handling collaborators and the IO and
 * main dispatchers. Each getDmcWebInterface call builds a new DmcWebInterface whose listener
 * captures the caller's NavHostController and CoroutineScope. Navigation callbacks run on the main
 * dispatcher and payment updates on the IO dispatcher, so the work they launch lives only as long
 * as that scope.
 */
package com.eldalix.app.dmc.presentation.util

import androidx.navigation.NavHostController
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.dmc.presentation.ui.DmcWebInterface
import com.eldalix.app.dmc.presentation.ui.DmcWebInterfaceListener
import com.eldalix.app.dmc.presentation.ui.PaymentsWebInterface
import com.eldalix.app.dmc.utils.WalletRefreshManager
import com.eldalix.app.dmc.utils.payments.PaymentResponseHandler
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class DmcScreenHelper @Inject constructor(
    private val paymentsWebInterface: PaymentsWebInterface,
    private val walletRefreshManager: WalletRefreshManager,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher
    private val mainDispatcher: CoroutineDispatcher,
    private val paymentResponseHandler: PaymentResponseHandler
) {
    fun getDmcWebInterface(
        navController: NavHostController,
        coroutineScope: CoroutineScope
    ) = DmcWebInterface(
        listener = object : DmcWebInterfaceListener {
            override fun navigateToAccountCallBack() {
                // Moves to the main dispatcher because NavHostController must be used on the main
                // thread.
                coroutineScope.launch(mainDispatcher) {
                    navigateToAccount(navController)
                }
            }

            override fun refreshWallet() {
                walletRefreshManager.refreshWallet()
            }

            override fun updatePayment(
                noop: Boolean,
                isCCLinked: Boolean,
                ccProductType: String,
                ccDigits: String,
                membershipNumber: String,
                isCobranded: Boolean,
                completed: () -> Unit
            ) {
                // Runs on the IO dispatcher. completed is passed through unchanged, so
                // updatePaymentDmc decides when and on which thread it runs.
                coroutineScope.launch(ioDispatcher) {
                    paymentsWebInterface.updatePaymentDmc(
                        true,
                        isCCLinked,
                        ccProductType,
                        ccDigits,
                        membershipNumber,
                        isCobranded,
                        completed
                    )
                }
            }
        },
        paymentResponseHandler = paymentResponseHandler,
    )

    /**
     * Pops one entry when there is a screen to go back to. Otherwise it pops back to
     * MainAccountScreen and keeps that screen on the stack. In both cases the wallet is refreshed
     * afterwards.
     */
    private fun navigateToAccount(navController: NavHostController) {
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        } else {
            navController.popBackStack(
                route = "MainAccountScreen",
                inclusive = false,
            )
        }
        walletRefreshManager.refreshWallet()
    }
}
