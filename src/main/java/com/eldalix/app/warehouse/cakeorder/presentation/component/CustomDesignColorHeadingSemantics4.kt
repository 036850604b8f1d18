/*
 * Semantics lambda that flags its receiver as a heading, letting screen readers treat it as a
 * section start.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private class CustomDesignColorHeadingSemantics4 :
  Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.heading()
  }
}
