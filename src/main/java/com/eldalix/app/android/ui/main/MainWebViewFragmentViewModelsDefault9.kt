/*
 * Resolves creation extras for a view model, trying a supplied producer, then the owner's default
 * extras, then empty extras.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies [CreationExtras]: those from the optional producer, else the owner's defaults,
 * else empty extras.
 */
public class MainWebViewFragmentViewModelsDefault9(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  override fun invoke(): CreationExtras  {
    // Without a producer, the owner is resolved here, and an owner with no default factory support
    // falls through to CreationExtras.Empty.
    val result: CreationExtras = extrasProducer?.invoke()
        ?: when (val owner = ownerDelegate.value) {
      is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
      else -> CreationExtras.Empty
    }
    return result
  }
}
