package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton destination with no fields beyond INSTANCE and $stable, so every reference sees the
 * same object.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountRewardsDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountRewardsDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountRewardsDestination();
    
    private AccountRewardsDestination() {
        super();
    }

    /**
     * Delegates to the ScreenDestination default, so this screen adds no arguments of its own.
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
        return "AccountRewards";
    }
}
