/*
 * Tracks which single list position, if any, is expanded; null means every position is collapsed.
 */
package com.eldalix.app.android.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred( parameters = 0)
public final class SingleExpandCollapseController {
   public static final  int $stable = 8;
   @Nullable
   private Integer expandedPosition;

   @Nullable
   public final Integer getExpandedPosition() {
      return this.expandedPosition;
   }

   public final boolean isExpanded(int position) {
      Integer current = this.expandedPosition;
      // Checking for null first keeps the unboxing comparison from throwing.
      return current != null && current == position;
   }

   public final void toggle(int position) {
      if (this.isExpanded(position)) {
         this.expandedPosition = null;
      } else {
         // Expanding one position replaces the previous one: with 2 expanded, toggle(5) gives 5,
         // and toggle(5) again gives null.
         this.expandedPosition = position;
      }
   }
}
