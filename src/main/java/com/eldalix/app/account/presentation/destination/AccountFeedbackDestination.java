package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton destination. INSTANCE is the only object, so callers can compare it by
 * identity.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AccountFeedbackDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AccountFeedbackDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AccountFeedbackDestination();
    
    private AccountFeedbackDestination() {
        super();
    }

    /**
     * Arguments and deep links come from the ScreenDestination defaults, so this screen adds no
     * overrides of its own.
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
        return "AccountFeedback";
    }
}
