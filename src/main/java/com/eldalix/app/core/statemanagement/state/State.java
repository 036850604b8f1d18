/*
 * Empty marker type that bounds the states used by the store, the reducers and the observers.
 */
package com.eldalix.app.core.statemanagement.state;

public interface State {
}
