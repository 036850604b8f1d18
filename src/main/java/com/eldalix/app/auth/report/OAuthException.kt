package com.eldalix.app.auth.report

/**
 * Sealed, so a when over its subclasses can be exhaustive.
 */
sealed class OAuthException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {

    //add all exceptions here as subclass of OAuthException
    class OAuthGetTokenException(message: String? = null, cause: Throwable? = null) : OAuthException(message, cause)

}
