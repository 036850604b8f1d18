package com.eldalix.app.common.util.processor.listprocessor

import com.eldalix.app.common.util.processor.Process
import com.eldalix.app.common.util.processor.ProcessAll

/**
 * A generic implementation of [ProcessAll] that processes a collection of items using a single,
 * provided [Process] implementation. Null inputs and null results are skipped.
 */
class ProcessListOf<INPUT, OUTPUT : Any>(
    private val process: Process<INPUT, OUTPUT>,
) : ProcessAll<INPUT, OUTPUT> {
    override fun processAll(iterable: Iterable<INPUT?>?): List<OUTPUT> =
        if (iterable == null) {
            // A null iterable gives an empty list, never null.
            mutableListOf()
        } else {
            mutableListOf<OUTPUT>().apply {
                // Input order is kept, minus skipped entries. For example, [a, null, b] where b
                // maps to null gives [process(a)].
                iterable.forEach { input ->
                    if (input != null) {
                        val output = process.process(input)
                        if (output != null) {
                            add(output)
                        }
                    }
                }
            }
        }
}
