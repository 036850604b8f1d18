/*
 * Declares two suspend-style tracking calls, one for a payment success response and one for a
 * payment error response, each taking a Kotlin Continuation and returning Object so that it can
 * suspend.
 */
package com.eldalix.app.dmc.analytics.payments;

import com.eldalix.app.dmc.data.model.PaymentErrorResponse;
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentAnalyticsHelper {
   @Nullable
   Object trackPaymentSuccess(@NotNull PaymentSuccessResponse successResponse, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object trackPaymentError(@NotNull PaymentErrorResponse errorResponse, @NotNull Continuation<? super Unit> continuation);
}
