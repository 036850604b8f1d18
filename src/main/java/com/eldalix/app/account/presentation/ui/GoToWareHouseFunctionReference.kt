package com.eldalix.app.account.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Two-argument reference bound to the fragment; the signature text must match
 * goToWareHouseActivity.
 */
internal class GoToWareHouseFunctionReference(fragment: AccountFragment) : (String, String) -> Unit, FunctionReferenceImpl(2, fragment, AccountFragment::class.java, "goToWareHouseActivity", "goToWareHouseActivity(Ljava/lang/String;Ljava/lang/String;)V", 0) {
    override fun invoke(p1: String, p2: String) = (receiver as AccountFragment).goToWareHouseActivity(p1, p2)
}
