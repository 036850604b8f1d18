package com.eldalix.app.common.account;

/**
 * Listener for sign-out events.
 */
public interface SignOutListener {
    /**
     * Registered through SessionManager.setSignOutListener and invoked when the user signs out.
     */
    void onSignOut();
}
