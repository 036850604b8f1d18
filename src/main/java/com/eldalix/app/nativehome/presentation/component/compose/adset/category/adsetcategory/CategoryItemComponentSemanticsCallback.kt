/*
 * A private singleton function that receives a semantics property receiver and sets no semantics
 * properties on it when invoked.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category.adsetcategory

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object CategoryItemComponentSemanticsCallback : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
