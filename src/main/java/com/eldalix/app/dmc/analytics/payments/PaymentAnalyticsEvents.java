/*
 * Holds the string constants for payment analytics: one key name and a set of action labels for
 * the card-management flow. Each nested holder is a class that cannot be instantiated and exposes
 * a single INSTANCE, so its values are read statically.
 */
package com.eldalix.app.dmc.analytics.payments;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class PaymentAnalyticsEvents {
   @NotNull
   public static final PaymentAnalyticsEvents INSTANCE = new PaymentAnalyticsEvents();
   public static final int $stable = 0;

   private PaymentAnalyticsEvents() {
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Keys {
      @NotNull
      public static final PaymentAnalyticsEvents.Keys INSTANCE = new PaymentAnalyticsEvents.Keys();
      @NotNull
      public static final String WEB_ACTION = "action";
      public static final int $stable = 0;

      private Keys() {
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Action {
      @NotNull
      public static final PaymentAnalyticsEvents.Action INSTANCE = new PaymentAnalyticsEvents.Action();
      /**
       * Each label has three parts separated by " | ", and the last part is Success or Error;
       * anything matching on these labels must use the exact text, spacing and case.
       */
      @NotNull
      public static final String DMC_PAYMENT_UNKNOWN = "Manage My Card | Unknown | Error";
      /**
       * The Unknown and Default labels exist only as Error, with no Success counterpart.
       */
      @NotNull
      public static final String DMC_PAYMENT_DEFAULT = "Manage My Card | Default | Error";
      /**
       * Add, fetch, validation and remove each come as an Error and Success pair, so a new
       * operation should normally get both.
       */
      @NotNull
      public static final String DMC_CARD_ADD_CARD_ERROR = "Manage My Card | Visa Card Add | Error";
      @NotNull
      public static final String DMC_CARD_ADD_CARD_SUCCESS = "Manage My Card | Visa Card Add | Success";
      @NotNull
      public static final String DMC_CARD_FETCH_ERROR = "Manage My Card | Visa Card Fetch | Error";
      @NotNull
      public static final String DMC_CARD_FETCH_SUCCESS = "Manage My Card | Visa Card Fetch | Success";
      @NotNull
      public static final String DMC_CARD_VALIDATION_ERROR = "Manage My Card | Visa Card Validation | Error";
      @NotNull
      public static final String DMC_CARD_VALIDATION_SUCCESS = "Manage My Card | Visa Card Validation | Success";
      @NotNull
      public static final String DMC_CARD_REMOVE_CARD_ERROR = "Manage My Card | Visa Card Remove | Error";
      @NotNull
      public static final String DMC_CARD_REMOVE_CARD_SUCCESS = "Manage My Card | Visa Card Remove | Success";
      public static final int $stable = 0;

      private Action() {
      }
   }
}
