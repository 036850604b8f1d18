/*
 * Models three exclusive outcomes of an add-to-cart access check: show the button, ask the user to
 * sign in, or ask for a membership. Each outcome is one shared instance behind a private
 * constructor, so callers can test a state with == or instanceof.
 */
package com.eldalix.app.sdui.presentation.component.addToCart;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Declares no methods, so which implementing type a value has is its whole meaning.
 */
public interface AddToCartAccessState {

    @StabilityInferred(parameters = 1)
    final class ShowAddToCart implements AddToCartAccessState {
        public static final int $stable = 0;

        @NotNull
        public static final ShowAddToCart INSTANCE = new ShowAddToCart();

        private ShowAddToCart() {
        }
    }

    @StabilityInferred(parameters = 1)
    final class RequireSignIn implements AddToCartAccessState {
        public static final int $stable = 0;

        @NotNull
        public static final RequireSignIn INSTANCE = new RequireSignIn();

        private RequireSignIn() {
        }
    }

    @StabilityInferred(parameters = 1)
    final class RequireMembership implements AddToCartAccessState {
        public static final int $stable = 0;

        @NotNull
        public static final RequireMembership INSTANCE = new RequireMembership();

        private RequireMembership() {
        }
    }
}
