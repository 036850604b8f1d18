package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton destination reached through INSTANCE. The private constructor prevents any
 * other object.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountSettingsDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountSettingsDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountSettingsDestination();
    
    private AccountSettingsDestination() {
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
     * Each call returns the same literal, so the route stays fixed for the life of the process.
     */
    @Override
    @NotNull
    public String getRoute() {
        return "AccountSettings";
    }
}
