package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton destination. The private constructor leaves INSTANCE as the only object.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class MainLicenseScreenDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.MainLicenseScreenDestination INSTANCE = new com.eldalix.app.account.presentation.destination.MainLicenseScreenDestination();
    
    private MainLicenseScreenDestination() {
        super();
    }

    /**
     * Delegates to the ScreenDestination default arguments.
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
     * The route is "LicenseScreen", not the class name. It is distinct from the "AccountLicenses"
     * route of AccountLicensesDestination.
     */
    @Override
    @NotNull
    public String getRoute() {
        return "LicenseScreen";
    }
}
