/*
 * Onboarding prompt decision with four outcomes: prompt, or skip it for no stated reason, because
 * onboarding is completed, or because no permission is still unset.
 */
package com.eldalix.app.android.data.onboarding.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingPromptState {
   ONBOARDING_SHOULD_PROMPT,
   ONBOARDING_NOT_PROMPT,
   ONBOARDING_NOT_PROMPT_DUE_TO_COMPLETED,
   ONBOARDING_NOT_PROMPT_DUE_TO_NO_NOT_YET_SET_PERMISSIONS;

   /**
    * Built once from values(), so getEntries() lists the constants in declaration order.
    */
   private static final EnumEntries<OnboardingPromptState> $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<OnboardingPromptState> getEntries() {
      return $ENTRIES;
   }
}
