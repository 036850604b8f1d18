/*
 * Empty marker type for the actions handled by Middleware, Reducer and RootReducer.
 */
package com.eldalix.app.core.statemanagement.action;

public interface Action {
}
