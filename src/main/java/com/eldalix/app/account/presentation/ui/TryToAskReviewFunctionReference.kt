package com.eldalix.app.account.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Takes no arguments and calls tryToAskReview on the bound fragment.
 */
internal class TryToAskReviewFunctionReference(fragment: AccountFragment) : () -> Unit, FunctionReferenceImpl(0, fragment, AccountFragment::class.java, "tryToAskReview", "tryToAskReview()V", 0) {
    override fun invoke() = (receiver as AccountFragment).tryToAskReview()
}
