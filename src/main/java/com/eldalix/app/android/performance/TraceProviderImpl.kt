/*
 * Wraps Firebase Performance around one current Trace. startTrace creates and starts a trace under
 * the validated name and replaces the field. The stops and addAttribute then act on whichever
 * trace is held and do nothing before the first start.
 */
package com.eldalix.app.android.performance

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.android.util.firebase.validTraceName
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class TraceProviderImpl @Inject constructor(
    private val firebasePerformance: FirebasePerformance
) : TraceProvider {
    override fun stopTrace() {
        trace?.stop()
    }

    override fun stopTrace(traceName: String) {
        // Compares against the validated form, because the stored trace was created with
        // validTraceName.
        if (trace?.name == traceName.validTraceName) {
            trace?.stop()
        }
    }

    override fun addAttribute(attribute: String, value: String, stop: Boolean) {
        trace?.run {
            putAttribute(attribute, value)
            if (stop) {
                stop()
            }
        }
    }

    override fun startTrace(traceName: String) {
        trace = firebasePerformance.newTrace(traceName.validTraceName).apply {
            start()
        }
    }

    private var trace: Trace? = null
}
