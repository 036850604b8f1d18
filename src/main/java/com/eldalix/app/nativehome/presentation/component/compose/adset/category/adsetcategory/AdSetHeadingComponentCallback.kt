/*
 * A private singleton function that takes a nullable String and does nothing when invoked.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category.adsetcategory

private object AdSetHeadingComponentCallback : (String?) -> Unit {
    override fun invoke(value: String?) {
    }
}
