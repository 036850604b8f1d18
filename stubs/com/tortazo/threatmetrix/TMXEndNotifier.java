// Stand-in (see TMXProfiling): the callback profile() calls when profiling ends.
package com.tortazo.threatmetrix;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
