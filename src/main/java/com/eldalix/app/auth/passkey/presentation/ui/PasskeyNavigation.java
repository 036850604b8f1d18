/*
 * Declares the callbacks passkey screens call to move through onboarding, completion and the
 * creation reminder, back out, or on to the account screen.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

public interface PasskeyNavigation {

        void navigateToPasskeyOnBoarding();

        void navigateToPasskeyCompletion();

        void navigateBackFromPasskeyCompletion();

        void navigateToPasskeyCreationReminder();

        void navigateBackFromPasskeyCreationReminder();

        void navigateToAccountFragment();
}
