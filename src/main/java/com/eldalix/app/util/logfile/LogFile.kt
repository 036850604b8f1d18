package com.eldalix.app.util.logfile

import android.content.Context
import android.os.BatteryManager
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Debug logging utilities that generate log information into a specific file on the device's
 * documents folder, as well as to LogCat. If needed to condition usage around a debuggable build,
 * this should be managed around its usage.
 */
object LogFile {
    /**
     * Stays null until init runs, and while it is null d writes nothing to LogCat or to the file.
     */
    private var logFileConfig: LogFileConfig? = null

    private fun buildLogWithMeta(
        logContext: Context,
        logLine: String,
    ): String {
        // A new formatter is built on every call, so concurrent d calls never share one.
        // SimpleDateFormat is not thread-safe.
        val sdf = SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z")
        val ts = sdf.format(Calendar.getInstance().time)
        val bp = getBatteryPercentage(logContext)
        return "[$ts] [Battery: $bp%] $logLine"
    }

    /**
     * Initialize the log file with the given configuration.  This will allow the log file to be used
     * to write logs to the device's Documents directory.
     */
    fun init(config: LogFileConfig) {
        logFileConfig = config
    }

    fun d(
        context: Context,
        logMessage: String,
    ) {
        // Any failure is printed and swallowed, so logging never throws to the caller. This covers
        // building the line, creating the directory, and opening or writing the file.
        try {
            val out: String = buildLogWithMeta(context, logMessage)
            val config = logFileConfig
            if (config != null &&
                config.isLogCatLoggingEnabled
            ) {
                Log.i("LogFile", out)
            }

            if (config == null || !config.isFileLoggingEnabled) {
                return
            }

            val log = getLogFile()
            // Append mode adds each call as a new line to the existing file. use closes the writer
            // even if the append fails.
            val writer = FileWriter(log, true)
            writer.use { it.append(out).append('\n') }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getLogFile(): File {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        if (!path.exists()) {
            path.mkdirs()
        }
        return File(path, LOG_FILE_NAME)
    }

    private fun getBatteryPercentage(context: Context): Int {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        /*
         * android docs state: The current remaining battery capacity as an integer percentage of
         * total capacity (with no fractional part). MIN_VALUE is the error code.
         */
        val percentage = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Maps the error code to -1, so a failed read shows as "[Battery: -1%]".
        return if (percentage == Int.MIN_VALUE) -1 else percentage
    }

    private const val LOG_FILE_NAME = "costco_app_log.txt"
}
