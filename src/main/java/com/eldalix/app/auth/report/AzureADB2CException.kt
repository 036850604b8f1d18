package com.eldalix.app.auth.report

/**
 * Base sealed class for Azure AD B2C exceptions.
 * Provides common exception handling capabilities with optional message and cause parameters.
 *
 * @param message Detailed error message (optional)
 * @param cause Underlying cause of the exception (optional)
 */
sealed class AzureADB2CException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause) {

    /**
     * Exception thrown during refresh token operations.
     * Extends [AzureADB2CException] to provide specific error handling for refresh scenarios.
     */
    class AzureRefreshException(message: String? = null, cause: Throwable? = null) :
        AzureADB2CException(message, cause)

    /**
     * Exception thrown during authorization token operations.
     * Extends [AzureADB2CException] to provide specific error handling for authorization scenarios.
     */
    class AzureAuthorizationException(message: String? = null, cause: Throwable? = null) :
        AzureADB2CException(message, cause)
}
