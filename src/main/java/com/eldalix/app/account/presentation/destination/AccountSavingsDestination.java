package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Only INSTANCE exists, since the constructor is private.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountSavingsDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountSavingsDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountSavingsDestination();
    
    private AccountSavingsDestination() {
        super();
    }

    /**
     * Arguments and deep links both come from the ScreenDestination defaults. Changing either
     * means replacing these delegating calls.
     */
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

    /**
     * Literal route. Code that matches destinations by this string must change with it.
     */
    @Override
    @NotNull
    public String getRoute() {
        return "AccountSavings";
    }
}
