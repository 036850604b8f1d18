/*
 * Content type function that returns null for every argument.
 */
package com.eldalix.app.dmc.presentation.component

object WalletSettingsContentNullType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
