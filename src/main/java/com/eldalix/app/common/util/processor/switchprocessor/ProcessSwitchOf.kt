/*
 * Dispatches each input to the first switch case, in list order, whose isResponsible accepts it,
 * and hands the input to the default case when none does, so process always returns a result.
 */
package com.eldalix.app.common.util.processor.switchprocessor

import com.eldalix.app.common.util.processor.Process

class ProcessSwitchOf<INPUT, OUTPUT : Any>(
    private val defaultSwitchCase: DefaultSwitchCase<INPUT, OUTPUT>,
    vararg switchCases: SwitchCase<INPUT, OUTPUT>,
) : Process<INPUT, OUTPUT> {
    private val switchCases: MutableList<SwitchCase<INPUT, OUTPUT>> = switchCases.toMutableList()

    /**
     * Added cases go after the existing ones, so on overlapping cases the earlier one still wins.
     */
    fun add(vararg switchCases: SwitchCase<INPUT, OUTPUT>) {
        this.switchCases.addAll(switchCases)
    }

    override fun process(input: INPUT): OUTPUT {
        for (switchCase in switchCases) {
            if (switchCase.isResponsible(input)) {
                return switchCase.process(input)
            }
        }
        return defaultSwitchCase.process(input)
    }
}
