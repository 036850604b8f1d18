package com.eldalix.app.shoppinglist.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class ShoppingListsDestination implements ScreenDestination {
   public static final int $stable = 0;
   @NotNull
   public static final ShoppingListsDestination INSTANCE = new ShoppingListsDestination();

   /**
    * The private constructor keeps INSTANCE as the only object of this destination.
    */
   private ShoppingListsDestination() {
   }

   @Override
   @NotNull
   public List<NamedNavArgument> getArguments() {
      // This destination declares no arguments or deep links of its own; both fall back to the
      // interface defaults.
      return ScreenDestination.super.getArguments();
   }

   @Override
   @NotNull
   public List<NavDeepLink> getDeepLinks() {
      return ScreenDestination.super.getDeepLinks();
   }

   @NotNull
   public String getRoute() {
      // This text is the route key, so it must stay unique among destinations.
      return "ShoppingListsDestination";
   }
}
