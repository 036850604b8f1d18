/*
 * Adapts a plain Kotlin function into a lifecycle Observer and forwards every changed value to
 * that function unchanged.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: kotlin.jvm.functions.Function1<T, Unit>) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        this.function.invoke(value)
        return
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = this.function

    /**
     * Wrappers around the same function compare equal, and hashCode uses that same function. This
     * keeps equals and hashCode consistent wherever observers are looked up by equality.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
            this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = this.functionDelegate.hashCode()
}
