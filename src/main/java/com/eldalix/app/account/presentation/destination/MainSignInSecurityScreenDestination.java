package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. INSTANCE is the only object, since the constructor is private.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class MainSignInSecurityScreenDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.MainSignInSecurityScreenDestination INSTANCE = new com.eldalix.app.account.presentation.destination.MainSignInSecurityScreenDestination();
    
    private MainSignInSecurityScreenDestination() {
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
     * The route "SignInSecurityScreen" drops the "Main" prefix of the class name. It is distinct
     * from the route of AccountSignInSecurityDestination.
     */
    @Override
    @NotNull
    public String getRoute() {
        return "SignInSecurityScreen";
    }
}
