package com.eldalix.app.account.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Passes one string unchanged; the arity and signature must match renewMembership.
 */
internal class RenewMembershipFunctionReference(fragment: AccountFragment) : (String) -> Unit, FunctionReferenceImpl(1, fragment, AccountFragment::class.java, "renewMembership", "renewMembership(Ljava/lang/String;)V", 0) {
    override fun invoke(p1: String) = (receiver as AccountFragment).renewMembership(p1)
}
