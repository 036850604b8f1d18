package com.eldalix.app.dmc.repository.remote

/**
 * Provides information about the module's build type.
 */
object BuildInfo {

    /**
     * Indicates whether the current build is a debug build; always `false` in this build.
     */
    // Hard-coded to false, so any branch guarded by this check never runs in this build.
    internal fun isDebugBuild(): Boolean = false
}
