/*
 * Declares four UpdateProperty values. getEntries returns one cached EnumEntries in declaration
 * order, so reordering the constants changes any ordinal-based use.
 */
package com.eldalix.app.apptutorial.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UpdateProperty {
   MAYBE_LATER,
   X_BUTTON,
   BACKGROUND,
   DIALOG_COUNT;

   private static final EnumEntries<UpdateProperty> $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<UpdateProperty> getEntries() {
      return $ENTRIES;
   }
}
