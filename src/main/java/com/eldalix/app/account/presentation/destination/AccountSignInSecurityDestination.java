package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton destination. INSTANCE is the only object because the constructor is private.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountSignInSecurityDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountSignInSecurityDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountSignInSecurityDestination();
    /**
     * getRoute returns this constant. It differs from the "SignInSecurityScreen" route of
     * MainSignInSecurityScreenDestination, so the two destinations do not share a route.
     */
    @org.jetbrains.annotations.NotNull()
    private static final java.lang.String route = "AccountSignInSecurity";
    
    private AccountSignInSecurityDestination() {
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
