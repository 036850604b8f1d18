package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton with no instance state. Every reference resolves to INSTANCE.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class MembershipDetailDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.MembershipDetailDestination INSTANCE = new com.eldalix.app.account.presentation.destination.MembershipDetailDestination();
    
    private MembershipDetailDestination() {
        super();
    }

    /**
     * Arguments come from the ScreenDestination default. The route literal below carries no
     * argument placeholders either.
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
        return "MembershipDetailScreen";
    }
}
