package com.eldalix.app.common.util.processor.switchprocessor;

import com.eldalix.app.common.util.processor.Process;

/**
 * Returns responsibly. Doesn't have isResponsible condition
 */
public interface DefaultSwitchCase<INPUT, OUTPUT> extends Process<INPUT, OUTPUT> {

    /**
     * Fallback case with no isResponsible gate, so it must accept any input.
     */
    OUTPUT process(INPUT input);

}
