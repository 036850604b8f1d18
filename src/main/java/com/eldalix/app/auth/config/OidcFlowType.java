/*
 * Lists the two OIDC flow kinds, WEB and NATIVE.
 */
package com.eldalix.app.auth.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OidcFlowType {
   WEB,
   NATIVE;

   /**
    * Built once from values(). getEntries hands back this shared list, while values() allocates a
    * new array on each call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<OidcFlowType> getEntries() {
      return $ENTRIES;
   }
}
