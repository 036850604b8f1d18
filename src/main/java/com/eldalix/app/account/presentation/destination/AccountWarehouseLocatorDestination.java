package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. It has no instance fields, and INSTANCE is the only object created.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountWarehouseLocatorDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountWarehouseLocatorDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountWarehouseLocatorDestination();
    /**
     * getRoute returns this constant unchanged, so the route always equals
     * "AccountWarehouseLocator".
     */
    @org.jetbrains.annotations.NotNull()
    private static final java.lang.String route = "AccountWarehouseLocator";
    
    private AccountWarehouseLocatorDestination() {
        super();
    }

    /**
     * Arguments and deep links both come from the ScreenDestination defaults.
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

    @Override
    @NotNull
    public String getRoute() {
        return route;
    }
}
