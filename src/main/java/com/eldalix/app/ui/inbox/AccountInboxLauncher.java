/*
 * Declares one callback, launchInbox, that takes no arguments and returns nothing.
 */
package com.eldalix.app.ui.inbox;

public interface AccountInboxLauncher {
    void launchInbox();
}
