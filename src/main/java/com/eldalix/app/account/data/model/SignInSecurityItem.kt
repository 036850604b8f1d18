/*
 * Sealed set of sign-in security entries sharing a title; email and passkeys entries add a
 * subtitle, while the password entry also carries link button text and its content description.
 */
package com.eldalix.app.account.data.model

sealed class SignInSecurityItem(open val title: String) {
    data class SignInSecurityEmail(override val title: String, val subTitle: String) : SignInSecurityItem(title)
    data class SignInSecurityPasskeys(override val title: String, val subTitle: String) : SignInSecurityItem(title)
    data class SignInSecurityPassword(override val title: String, val subTitle: String,
                                      val linkBtnTxt : String,
                                      val linkBtnTxtContentDescription: String) : SignInSecurityItem(title)
}
