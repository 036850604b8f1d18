package com.eldalix.app.onboarding.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation destination for notification permission screen
 */
@StabilityInferred(parameters = 1)
public final class NotificationPermissionDestination implements ScreenDestination {
    /**
     * The constructor is private, so INSTANCE is the only object of this type.
     */
    public static final int $stable = 0;
    @NotNull
    public static final NotificationPermissionDestination INSTANCE = new NotificationPermissionDestination();
    @NotNull
    private static final String route = "Notification Permission Landing";
    
    private NotificationPermissionDestination() {
    }

    @Override
    @NotNull
    public List<NamedNavArgument> getArguments() {
        // Uses the interface defaults for arguments and deep links. This screen declares none of
        // its own.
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
