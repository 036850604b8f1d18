package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. The private constructor means INSTANCE is the only object.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountRegionDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountRegionDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountRegionDestination();
    
    private AccountRegionDestination() {
        super();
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

    /**
     * The route is "AccountRegionSettings", not the class name, so it cannot be derived from the
     * type name.
     */
    @Override
    @NotNull
    public String getRoute() {
        return "AccountRegionSettings";
    }
}
