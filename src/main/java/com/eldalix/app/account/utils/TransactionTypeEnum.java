/*
 * Names three account performance traces and exposes each trace name through TransactionType, so
 * telemetry code can accept any of them through that interface.
 */
package com.eldalix.app.account.utils;

import com.eldalix.app.core.telemetry.TransactionType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransactionTypeEnum implements TransactionType {
   PERFORMANCE_TRACE_SIGN_OUT("accountSignOutView"),
   PERFORMANCE_TRACE_SIGN_IN("accountSignInView"),
   PERFORMANCE_TRACE_LICENCE("businessLicenseView");

   @NotNull
   private final String transactionName;
   /**
    * Built once from values() when the class loads. getEntries returns this shared list instead of
    * the new array that values() gives on each call.
    */
   @NotNull
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   TransactionTypeEnum(final String _transactionName) {
      this.transactionName = _transactionName;
   }

   @Override
   @NotNull
   public String getTransactionName() {
      return this.transactionName;
   }

   @NotNull
   public static EnumEntries<TransactionTypeEnum> getEntries() {
      return $ENTRIES;
   }
}
