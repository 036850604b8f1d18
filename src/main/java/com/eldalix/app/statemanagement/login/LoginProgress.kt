package com.eldalix.app.statemanagement.login

/**
 * Steps of the sign-in flow that pages react to: after the search call or the SDUI login call has
 * completed, cached page content made for the signed-out user is stale.
 */
enum class LoginProgress {
    GRS_SEARCH_API,
    SDUI_LOGIN_API_COMPLETED
}
