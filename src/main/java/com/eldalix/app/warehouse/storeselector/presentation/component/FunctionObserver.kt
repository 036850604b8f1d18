package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.lifecycle.Observer

/**
 * Matching equals and hashCode make an observer rebuilt around the same function compare equal.
 */
private class FunctionObserver(val function: (value:Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
