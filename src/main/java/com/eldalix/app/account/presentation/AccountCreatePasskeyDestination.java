package com.eldalix.app.account.presentation;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton destination, so Compose can treat it as stable.
 */
@StabilityInferred(parameters = 1)
public final class AccountCreatePasskeyDestination implements ScreenDestination {
   @NotNull
   public static final AccountCreatePasskeyDestination INSTANCE = new AccountCreatePasskeyDestination();
   public static final int $stable = 0;

   /**
    * Private so that INSTANCE stays the only destination object.
    */
   private AccountCreatePasskeyDestination() {
   }

   @Override
   @NotNull
   public List<NamedNavArgument> getArguments() {
      // Uses the interface defaults for arguments and deep links.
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
      // Navigation matches on this exact route string.
      return "AccountCreatePasskey";
   }
}
