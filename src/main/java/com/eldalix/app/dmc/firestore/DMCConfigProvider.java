package com.eldalix.app.dmc.firestore;

import org.jetbrains.annotations.Nullable;

/**
 * Provides configuration for payment logging services.
 */
public interface DMCConfigProvider {
    /**
     * Returns the logging configuration for info-level logs.
     */
    @Nullable
    LoggingInfoConfig getPaymentLoggingInfoConfig();

    /**
     * Returns the logging configuration for error-level logs.
     */
    @Nullable
    LoggingInfoConfig getPaymentLoggingErrorConfig();
}
