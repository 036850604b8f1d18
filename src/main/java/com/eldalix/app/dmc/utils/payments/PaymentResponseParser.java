/*
 * Contract for decoding payment JSON into typed models: parseError yields a PaymentErrorResponse
 * and parseSuccess yields a PaymentSuccessResponse, both declared non-null.
 */
package com.eldalix.app.dmc.utils.payments;

import com.eldalix.app.dmc.data.model.PaymentErrorResponse;
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Parses payment responses from JSON.
 */
public interface PaymentResponseParser {
    @NotNull
    PaymentErrorResponse parseError(@NotNull String responseJson);
    @NotNull
    PaymentSuccessResponse parseSuccess(@NotNull String responseJson);
}
