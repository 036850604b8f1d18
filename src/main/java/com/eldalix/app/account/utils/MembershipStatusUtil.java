/*
 * A contract with one method that takes no argument and returns nothing.
 */
package com.eldalix.app.account.utils;

public interface MembershipStatusUtil {
   void dispatchMembershipStatus();
}
