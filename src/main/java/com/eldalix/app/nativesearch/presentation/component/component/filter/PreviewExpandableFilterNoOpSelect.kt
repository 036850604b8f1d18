/*
 * Callback taking a String that ignores its argument and returns Unit.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

private object PreviewExpandableFilterNoOpSelect : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
