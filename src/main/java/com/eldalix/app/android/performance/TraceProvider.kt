package com.eldalix.app.android.performance

/**
 * Trace interface
 *
 */
interface TraceProvider {
    /**
     * Stop custom trace
     *
     */
    fun stopTrace()

    /**
     * Stop custom trace with name
     *
     * @param traceName
     */
    fun stopTrace(traceName: String)

    /**
     * Add attribute
     *
     * @param attribute - key
     * @param value - key value mapping
     */
    fun addAttribute(
        attribute: String,
        value: String,
        stop: Boolean = false
    )

    /**
     * Start trace with name
     *
     * @param traceName
     */
    fun startTrace(traceName: String)
}
