package com.eldalix.app.inbox.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class InboxScreenDestination implements ScreenDestination {
   /**
    * The route string identifies this screen in the navigation graph, so changing it changes the
    * navigation key.
    */
   @NotNull
   private static final String route = "InboxScreenDestination";
   public static final int $stable = 0;
   @NotNull
   public static final InboxScreenDestination INSTANCE = new InboxScreenDestination();

   private InboxScreenDestination() {
   }

   @Override
   @NotNull
   public List<NamedNavArgument> getArguments() {
      return ScreenDestination.super.getArguments();
   }

   @Override
   @NotNull
   public List<NavDeepLink> getDeepLinks() {
      return ScreenDestination.super.getDeepLinks();
   }

   @Override
   @NotNull
   public String getRoute() {
      return route;
   }
}
