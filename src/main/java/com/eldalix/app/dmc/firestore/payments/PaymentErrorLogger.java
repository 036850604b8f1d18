package com.eldalix.app.dmc.firestore.payments;

import com.eldalix.app.dmc.data.model.PaymentErrorResponse;
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * Interface for logging payment-related errors and success responses.
 */
public interface PaymentErrorLogger {
    /**
     * Logs a payment success response.
     * @param response The successful payment response.
     */
    @Nullable
    Object logPaymentSuccess(@NotNull PaymentSuccessResponse response, @NotNull Continuation<? super Unit> $completion);

    /**
     * Logs a payment error response.
     * @param response The error payment response.
     */
    @Nullable
    Object logPaymentError(@NotNull PaymentErrorResponse response, @NotNull Continuation<? super Unit> $completion);

    /**
     * Logs a parsing error.
     * @param e The JSONException thrown during parsing.
     */
    @Nullable
    Object logParsingError(@NotNull JSONException e, @NotNull Continuation<? super Unit> $completion);

    /**
     * Logs a general unexpected error.
     * @param e The unexpected exception.
     */
    @Nullable
    Object logUnexpectedError(@NotNull Exception e, @NotNull Continuation<? super Unit> $completion);

    /**
     * Logs a raw error.
     * @param e The exception.
     */
    @Nullable
    Object logRawError(@NotNull Exception e, @NotNull Continuation<? super Unit> $completion);
}
