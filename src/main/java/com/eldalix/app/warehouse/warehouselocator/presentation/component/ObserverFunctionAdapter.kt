/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from that lambda, so two
 * adapters around one lambda are equal.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to other Observer and FunctionAdapter instances with the same function delegate.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else false
    }

    override fun hashCode() = functionDelegate.hashCode()
}
