/*
 * Answers one yes-or-no question about the user's region, taking no arguments.
 */
package com.eldalix.app.savings.di;

public interface ILocaleManager {
    boolean userRegionIsPR();
}
