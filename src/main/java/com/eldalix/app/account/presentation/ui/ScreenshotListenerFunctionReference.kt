package com.eldalix.app.account.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * In the signature, Z stands for a Boolean parameter and V for no result.
 */
internal class ScreenshotListenerFunctionReference(fragment: AccountFragment) : (Boolean) -> Unit, FunctionReferenceImpl(1, fragment, AccountFragment::class.java, "screenshotListener", "screenshotListener(Z)V", 0) {
    override fun invoke(p1: Boolean) = (receiver as AccountFragment).screenshotListener(p1)
}
