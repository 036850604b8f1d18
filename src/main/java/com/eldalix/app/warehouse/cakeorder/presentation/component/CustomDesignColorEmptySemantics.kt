/*
 * Semantics lambda that sets no properties, so whatever receives it gains no added accessibility
 * information.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class CustomDesignColorEmptySemantics :
  Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    // This block is intentionally empty
  }
}
