/*
 * Suspending form of the payment update that takes the same fields as
 * DmcWebInterfaceListener.updatePayment. The trailing Continuation shows a Kotlin suspend
 * function, so Java callers receive either the result or a suspension marker as the nullable
 * Object.
 */
package com.eldalix.app.dmc.presentation.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentsWebInterface {
    @Nullable
    Object updatePaymentDmc(boolean isResponseGood, boolean isLocked, @NotNull String paymentId, @NotNull String paymentTitle, @NotNull String expirationDate, boolean isDefaultCard, @NotNull Function0<Unit> onUpdatePaymentError, @NotNull Continuation<? super Unit> continuation);
}
