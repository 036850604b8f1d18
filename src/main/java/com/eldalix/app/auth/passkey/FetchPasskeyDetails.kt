/*
 * Fetches passkey details with the session token and caches them in passkeyDetails. A non-Success
 * token state returns null and leaves the cache unchanged.
 */
package com.eldalix.app.auth.passkey

import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails
import com.eldalix.app.model.auth.AuthTokenState

internal suspend fun PasskeyImpl.fetchPasskeyDetails(authTokenState: AuthTokenState): PasskeyDetails? {
    if (authTokenState !is AuthTokenState.Success) return null
    passkeyDetails = getPasskeyProcess().getPasskeyDetails(authTokenState.token)
    return passkeyDetails
}
