/*
 * Lists the kinds of validation failure, each paired with an integer id that getId returns.
 * getEntries exposes the constants in declaration order.
 */
package com.eldalix.app.account.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ValidationErrorCodesEnum {
   DEVICE_ID_MISMATCH(0),
   MEMBER_CARD_NUMBER_MISMATCH(1),
   PASSWORD_TIMESTAMP_MISMATCH(2),
   CARD_NOT_ELIGIBLE(3),
   ADDITIONAL_CRITICAL_FIELD_MISMATCH(4),
   PROFILE_ID_MISMATCH(5),
   LOGON_ID_MISMATCH(6),
   DEFAULT(7);

   /**
    * The ids run from 0 to 7 and currently equal each constant's ordinal. getId reads this stored
    * field, though, so reordering the constants would shift ordinal() while DEFAULT, for example,
    * would still report 7.
    */
   private final int id;
   @NotNull
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   ValidationErrorCodesEnum(final int id) {
      this.id = id;
   }

   public final int getId() {
      return this.id;
   }

   @NotNull
   public static EnumEntries<ValidationErrorCodesEnum> getEntries() {
      return $ENTRIES;
   }
}
