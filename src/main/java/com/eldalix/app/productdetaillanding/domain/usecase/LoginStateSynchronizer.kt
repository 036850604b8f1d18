/*
 * Compares the login flag stored in the row-height utility with the incoming state. When they
 * differ, it stores the new flag and clears the cached maximum row height.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.login.LoginState

internal class LoginStateSynchronizer(private val owner: ProductDetailPageLandingUseCaseImpl, private val state: State) {
    suspend fun sync() {
        val currentLoginState = owner.maxHeightRowUtil.getLoginState()
        if (currentLoginState != (state as LoginState).isLoggedIn) {
            owner.maxHeightRowUtil.setLoginState(state.isLoggedIn)
            owner.maxHeightRowUtil.clearMaxRowHeight()
        }
    }
}
