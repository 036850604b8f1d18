/*
 * Returns the current auth token state from getTokenOrRetryOnPageFinished.
 */
package com.eldalix.app.blankutil

import com.eldalix.app.model.auth.AuthTokenState

private suspend inline fun BlankUtilImpl.currentAuthTokenState(): AuthTokenState {
    return getTokenOrRetryOnPageFinished()
}
