package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton destination. The private constructor leaves INSTANCE as the only object of this class.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountInboxDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountInboxDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountInboxDestination();
    /**
     * getRoute returns this constant unchanged, so editing this value changes the route every
     * caller gets.
     */
    @org.jetbrains.annotations.NotNull()
    private static final java.lang.String route = "AccountInbox";
    
    private AccountInboxDestination() {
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

    @Override
    @NotNull
    public String getRoute() {
        return route;
    }
}
