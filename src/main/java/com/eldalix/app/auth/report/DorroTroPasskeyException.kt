/*
 * Defines a sealed set of passkey exceptions, and each subclass passes its optional message and
 * cause straight to Exception. Because the base is sealed, a when expression over it can cover all
 * six subclasses without an else branch.
 */
package com.eldalix.app.auth.report

/**
 * Both parameters default to null, so any subclass can be thrown with no arguments and then
 * carries no message or cause.
 */
sealed class DorroTroPasskeyException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    class DorroTroAppSDKException(message: String? = null, cause: Throwable? = null) : DorroTroPasskeyException(message, cause)
    class DorroTroAuthenticationException(message: String? = null, cause: Throwable? = null) : DorroTroPasskeyException(message, cause)
    class DorroTroEmailNotifierException(message: String? = null, cause: Throwable? = null) : DorroTroPasskeyException(message, cause)
    class DorroTroRefreshException(message: String? = null, cause: Throwable? = null) : DorroTroPasskeyException(message, cause)
    class DorroTroRegistrationException(message: String? = null, cause: Throwable? = null) : DorroTroPasskeyException(message, cause)
    class DorroTroRunOIDCFlownException(message: String? = null, cause: Throwable? = null) : DorroTroPasskeyException(message, cause)
}
