package com.eldalix.app.dmc.firestore;

import com.eldalix.app.dmc.data.model.PaymentErrorResponse;
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides payment logging data for Firestore.
 */
public interface DMCLogMessageProvider {
    /**
     * Generates a DMCLoggingData object for a payment success response.
     *
     * @param paymentResponse the payment success response.
     * @param tag the tag for logging.
     * @param statusCode the status code for the response.
     * @return the generated DMCLoggingData object.
     */
    @Nullable
    Object getFirestoreInfoLoggingData(
        @NotNull PaymentSuccessResponse paymentResponse,
        @NotNull String tag,
        int statusCode,
        @NotNull Continuation<? super DMCLoggingData> continuation
    );

    /**
     * Generates a DMCLoggingData object for a payment error response.
     *
     * @param paymentResponse the payment error response.
     * @param tag the tag for logging.
     * @param statusCode the status code for the response.
     * @return the generated DMCLoggingData object.
     */
    @Nullable
    Object getFirestoreErrorLoggingData(
        @NotNull PaymentErrorResponse paymentResponse,
        @NotNull String tag,
        int statusCode,
        @NotNull Continuation<? super DMCLoggingData> continuation
    );
}
