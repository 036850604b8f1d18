/*
 * Adapts a Kotlin lambda into a lifecycle Observer that forwards each value to the lambda.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class SamObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    /**
     * Any Observer that is also a FunctionAdapter compares by its delegate, so two adapters around
     * the same lambda are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
