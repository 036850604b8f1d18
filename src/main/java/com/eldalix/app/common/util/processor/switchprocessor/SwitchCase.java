package com.eldalix.app.common.util.processor.switchprocessor;

import com.eldalix.app.common.util.processor.Process;

/**
 * Returns responsibly. Has isResponsible condition before processing
 */
public interface SwitchCase<INPUT, OUTPUT> extends Process<INPUT, OUTPUT>, IsResponsible<INPUT> {

    /**
     * Expects isResponsible to have been called with this same input first.
     */
    OUTPUT process(INPUT input);

}
