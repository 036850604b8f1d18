package com.eldalix.app.account.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The map is passed unchanged; the signature names java.util.Map because Kotlin's Map compiles to
 * it.
 */
internal class NavigateToNativeSearchFunctionReference(fragment: AccountFragment) : (Map<String, String>) -> Unit, FunctionReferenceImpl(1, fragment, AccountFragment::class.java, "navigateToNativeSearch", "navigateToNativeSearch(Ljava/util/Map;)V", 0) {
    override fun invoke(p1: Map<String, String>) = (receiver as AccountFragment).navigateToNativeSearch(p1)
}
