/*
 * Declares an empty final class with no members or behavior.
 */
package com.eldalix.app.onboarding.presentation.ui;

public final class OnboardingEmptyMarker {
}
