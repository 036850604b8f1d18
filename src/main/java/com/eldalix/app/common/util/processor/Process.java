package com.eldalix.app.common.util.processor;

/**
 * with one input we can process non responsibly
 */
public interface Process<INPUT, OUTPUT> {

    /**
     * Turns one input into one output and does no responsibility check.
     */
    OUTPUT process(INPUT input);

}
