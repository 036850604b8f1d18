/*
 * Turns any no-argument function into a ViewModelStoreOwner producer by casting whatever that
 * function returns.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner {
        // The cast fails when invoke runs, not at construction, if the result is no
        // ViewModelStoreOwner.
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
