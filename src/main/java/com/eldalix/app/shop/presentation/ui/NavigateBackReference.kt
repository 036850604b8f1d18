package com.eldalix.app.shop.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to navigateBack; the receiver must be a ShopFragment, or invoke throws
 * ClassCastException.
 */
internal class NavigateBackReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ShopFragment::class.java, "navigateBack", "navigateBack()V", 0),
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as ShopFragment).navigateBack()
        return
    }
}
