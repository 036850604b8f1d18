package com.eldalix.app.shop.presentation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class IsClpVisibleReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ShopFragment::class.java, "isClpVisible", "isClpVisible(Ljava/lang/String;)Z", 0),
    kotlin.jvm.functions.Function1<String, Boolean> {
    /**
     * Casts the receiver to ShopFragment on every call; any other receiver throws
     * ClassCastException.
     */
    override fun invoke(p1: String): Boolean = (this.receiver as ShopFragment).isClpVisible(p1)
}
