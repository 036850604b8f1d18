package com.eldalix.app.dmc.firestore;

import com.eldalix.app.dmc.data.model.PaymentErrorResponse;
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility interface responsible for reporting payment logs
 * to an external, remotely accessible logging system like Firestore.
 */
public interface DMCLogReportUtil {
    /**
     * Suspend function seen from Java: the result is delivered through the continuation. The
     * returned Object is either Unit or the coroutine suspension marker.
     */
    @Nullable
    Object reportPaymentSuccess(@NotNull PaymentSuccessResponse paymentResponse, @NotNull Continuation<? super Unit> continuation);

    /**
     * Same calling contract as reportPaymentSuccess, but for an error response.
     */
    @Nullable
    Object reportPaymentError(@NotNull PaymentErrorResponse paymentResponse, @NotNull Continuation<? super Unit> continuation);
}
