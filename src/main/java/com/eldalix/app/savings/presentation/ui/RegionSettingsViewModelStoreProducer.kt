/*
 * Returns the ViewModelStore of the lazily resolved owner; the Lazy resolves that owner the first
 * time its value is read.
 */
package com.eldalix.app.savings.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class RegionSettingsViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
