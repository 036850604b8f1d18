/*
 * Gates console and remote log output on flags read from a JSON "transformation" configuration
 * value. All flags start false, so nothing is logged until the store's configuration state reports
 * a refresh and the observer registered in init re-reads every flag through fetchTransformation.
 * Level checks cascade, so enabling debug also passes the info, warning and error checks. Debug,
 * info and warning need the console flag as well, while error goes to the console and, only when
 * an exception is passed, to the remote logger.
 */
package com.eldalix.app.common.logger

import android.util.Log
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.configuration.model.Transformation
import com.eldalix.app.core.logger.ConsoleLogger
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.logger.RemoteLogger
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class LoggerImpl @Inject constructor(
    private val consoleLogger: ConsoleLogger,
    private val remoteLogger: RemoteLogger,
    private val configuration: Configuration,
    store: Store<GlobalAppState>
) : Logger {

    /**
     * Master switch: every check below also requires it, so while it is false no method logs
     * anything.
     */
    private var isLoggingEnabled: Boolean = false
    private var isConsoleLoggingEnabled: Boolean = false
    private var isRemoteLoggingEnabled: Boolean = false
    private var isDebugLoggingEnabled: Boolean = false
    private var isInfoLoggingEnabled: Boolean = false
    private var isWarningLoggingEnabled: Boolean = false
    private var isErrorLoggingEnabled: Boolean = false

    init {
        val configurationState = store.getState()
        configurationState.addObserver(object : Observer<ConfigurationState> {
            override fun onUpdate(state: State) {
                // Only refresh updates of the configuration state reload the flags; other updates
                // leave the current values in place.
                if (state is ConfigurationState && state.isRefresh) {
                    fetchLogLevels()
                }
            }
        })
    }

    /**
     * Log level checks; a lower enabled level also enables the levels above it.
     */
    private fun checkConsoleLoggingEnabled() = isLoggingEnabled && isConsoleLoggingEnabled
    private fun checkRemoteLoggingEnabled() = isLoggingEnabled && isRemoteLoggingEnabled
    private fun checkDebugLoggingEnabled() = isLoggingEnabled && isDebugLoggingEnabled
    /**
     * Example: with only the debug flag on, info passes through the debug check, and so do warning
     * and error; with only the error flag on, info and warning stay false.
     */
    private fun checkInfoLoggingEnabled() = isLoggingEnabled && (isInfoLoggingEnabled || checkDebugLoggingEnabled())
    private fun checkWarningLoggingEnabled() = isLoggingEnabled && (isWarningLoggingEnabled || checkInfoLoggingEnabled())
    private fun checkErrorLoggingEnabled() = isLoggingEnabled && (isErrorLoggingEnabled || checkWarningLoggingEnabled())

    /** Configuration =================================================================
     *  Read log settings from the configuration and store them in the fields.
     */
    private fun fetchLogLevels() {
        // Each flag calls fetchTransformation and decodes the JSON again; a missing configuration
        // value or a null decode turns that flag off.
        isLoggingEnabled = fetchTransformation()?.isLoggingEnabled ?: false
        isConsoleLoggingEnabled = fetchTransformation()?.isConsoleLoggingEnabled ?: false
        isRemoteLoggingEnabled = fetchTransformation()?.isRemoteLoggingEnabled ?: false
        isDebugLoggingEnabled = fetchTransformation()?.isDebugLoggingEnabled ?: false
        isInfoLoggingEnabled = fetchTransformation()?.isInfoLoggingEnabled ?: false
        isWarningLoggingEnabled = fetchTransformation()?.isWarningLoggingEnabled ?: false
        isErrorLoggingEnabled = fetchTransformation()?.isErrorLoggingEnabled ?: false
    }

    /**
     * Read the Transformation object from the configuration.
     */
    private fun fetchTransformation(): Transformation? {
        return try {
            // A null value skips decoding and returns null. A decode failure is caught and logged,
            // and a default Transformation is returned, so its default flag values apply instead.
            configuration.getValue("transformation", String::class.java)
                ?.let { Json.decodeFromString<Transformation?>(it) }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString(), e)
            Transformation()
        }
    }

    /** Log Implementations================================================================ */

    override fun debug(tag: String, message: String) {
        // Debug needs both the console switch and the debug level; debug, info and warning have no
        // remote path.
        if (checkConsoleLoggingEnabled() &&
            checkDebugLoggingEnabled()
        ) {
            consoleLogger.debug(tag, message)
        }
    }

    override fun info(tag: String, message: String) {
        if (checkConsoleLoggingEnabled() &&
            checkInfoLoggingEnabled()
        ) {
            consoleLogger.info(tag, message)
        }
    }

    override fun warning(tag: String, message: String) {
        if (checkConsoleLoggingEnabled() &&
            checkWarningLoggingEnabled()
        ) {
            consoleLogger.warning(tag, message)
        }
    }

    override fun error(tag: String, message: String, exception: Throwable?) {
        // Passes when the master switch is on and any of the error, warning, info or debug flags
        // is set; console and remote output are then checked independently of each other.
        if (checkErrorLoggingEnabled()) {
            when {
                checkConsoleLoggingEnabled() -> consoleLogger.error(tag, message, exception)
            }
            when {
                checkRemoteLoggingEnabled() -> when {
                    // Remote logging happens only with a non-null exception, so a message-only
                    // error reaches the console at most.
                    exception != null -> remoteLogger.error(tag, message, exception)
                }
            }
        }
    }

    companion object {
        private const val TAG = "LoggerImpl"
    }
}
