/*
 * Builds the CreationExtras for creating a view model, using the caller's extras first and the
 * owner's default extras as fallback.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class MainWebViewFragmentSpecialInlinedViewModelsDefault39(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
  /**
   * A null producer or null result triggers the owner fallback, forcing the Lazy; an owner without
   * HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
        when (owner) {
          is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
          else -> CreationExtras.Empty
        }
      }
}
