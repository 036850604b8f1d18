/*
 * Contract for opening and closing the authentication navigation flow.
 */
package com.eldalix.app.blankutil;

public interface BlankUtilNavigation {
    void handleAuthNavigation();
    void closeAuthNavigation();
}
