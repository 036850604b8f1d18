/*
 * Contract for turning payment web-bridge JSON into outcomes: success JSON goes to
 * handlePaymentSuccess along with a completion callback and a failure-close callback, while error
 * JSON goes to handlePaymentError.
 */
package com.eldalix.app.dmc.utils.payments;

import com.eldalix.app.dmc.data.model.PaymentSuccessResponse;
import com.eldalix.app.dmc.data.model.PaymentWebJs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Handles payment success and error responses.
 */
public interface PaymentResponseHandler {
    void handlePaymentSuccess(@NotNull String responseJson, @NotNull PaymentWebJs bridge, @NotNull Function1<? super PaymentSuccessResponse, Unit> completion, @NotNull Function0<Unit> onPaymentFailClose);
    void handlePaymentError(@NotNull String errorJson, @NotNull PaymentWebJs bridge);
}
