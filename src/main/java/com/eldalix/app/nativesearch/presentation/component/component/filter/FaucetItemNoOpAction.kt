/*
 * Click callback of type () -> Unit that does nothing when invoked.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

private object FaucetItemNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
