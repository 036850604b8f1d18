package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton destination. The private constructor keeps INSTANCE as the only object.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AddCardScreenDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.AddCardScreenDestination INSTANCE = new com.eldalix.app.account.presentation.destination.AddCardScreenDestination();
    
    private AddCardScreenDestination() {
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
     * The route ends in "Path" and differs from the class name, so look it up here rather than
     * derive it.
     */
    @Override
    @NotNull
    public String getRoute() {
        return "AddCardScreenPath";
    }
}
