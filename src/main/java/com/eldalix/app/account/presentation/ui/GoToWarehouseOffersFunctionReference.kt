package com.eldalix.app.account.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Both strings are passed on in order; the signature must match goToWarehouseOffersFragment.
 */
internal class GoToWarehouseOffersFunctionReference(fragment: AccountFragment) : (String, String) -> Unit, FunctionReferenceImpl(2, fragment, AccountFragment::class.java, "goToWarehouseOffersFragment", "goToWarehouseOffersFragment(Ljava/lang/String;Ljava/lang/String;)V", 0) {
    override fun invoke(p1: String, p2: String) = (receiver as AccountFragment).goToWarehouseOffersFragment(p1, p2)
}
