package com.eldalix.app.common.util.processor.switchprocessor;

/**
 * Gate that a SwitchCase checks before it processes an input.
 */
public interface IsResponsible<T> {
    // this method is always called for all the SwitchCase implementations
    // implementation can save any part of this object to use it in process() method
    boolean isResponsible(T input);
}
