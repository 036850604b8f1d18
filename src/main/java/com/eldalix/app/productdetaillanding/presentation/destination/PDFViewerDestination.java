/*
 * Singleton navigation destination for a PDF viewer screen. It exposes a route template through
 * the ScreenDestination contract and takes the interface's default argument and deep link lists.
 */
package com.eldalix.app.productdetaillanding.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PDFViewerDestination implements ScreenDestination {

    public static final int $stable = 0;
    @NotNull
    public static final PDFViewerDestination INSTANCE = new PDFViewerDestination();

    private PDFViewerDestination() {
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
        // Template whose url and title placeholders are matched against the query values of the
        // route actually navigated to.
        return "pdf_viewer?url={url}&title={title}";
    }
}
