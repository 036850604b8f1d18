package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One shared INSTANCE with no state. Arguments and deep links fall through to the
 * ScreenDestination defaults.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountLicensesDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountLicensesDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountLicensesDestination();
    /**
     * This constant is what getRoute returns. It is a different string from the "LicenseScreen"
     * route of MainLicenseScreenDestination.
     */
    @org.jetbrains.annotations.NotNull()
    private static final java.lang.String route = "AccountLicenses";
    
    private AccountLicensesDestination() {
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
