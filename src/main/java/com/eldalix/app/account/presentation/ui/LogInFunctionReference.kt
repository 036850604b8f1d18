package com.eldalix.app.account.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to one fragment; name and signature must match AccountFragment.logIn.
 */
internal class LogInFunctionReference(fragment: AccountFragment) : (Boolean) -> Unit, FunctionReferenceImpl(1, fragment, AccountFragment::class.java, "logIn", "logIn(Z)V", 0) {
    override fun invoke(p1: Boolean) = (receiver as AccountFragment).logIn(p1)
}
