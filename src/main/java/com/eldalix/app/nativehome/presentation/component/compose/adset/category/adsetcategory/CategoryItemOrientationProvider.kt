/*
 * A private function object that returns the orientation field of the Configuration it was built
 * with, reading that field on every call.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category.adsetcategory

import android.content.res.Configuration

private class CategoryItemOrientationProvider(
    private val configuration: Configuration,
) : () -> Int {
    override fun invoke(): Int = configuration.orientation
}
