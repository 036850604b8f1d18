/*
 * Callbacks for the host of a web interface: go to the account, refresh the wallet, or report a
 * payment update with its status flags, card details and an error callback.
 */
package com.eldalix.app.dmc.presentation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface DmcWebInterfaceListener {
    void navigateToAccountCallBack();

    void refreshWallet();

    void updatePayment(boolean isResponseGood, boolean isLocked, @NotNull String paymentId, @NotNull String paymentTitle, @NotNull String expirationDate, boolean isDefaultCard, @NotNull Function0<Unit> onUpdatePaymentError);
}
