/*
 * Contract for clearing web cookies and for signing in or out.
 */
package com.eldalix.app.auth.util

interface SignInUtil {
    fun clearCookies()
    suspend fun signIn()
    suspend fun signOut(shouldResetUserEmail: Boolean = false)
}
