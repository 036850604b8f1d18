/*
 * Declares two boolean queries an implementation answers: whether file logging and LogCat logging
 * are on.
 */
package com.eldalix.app.util.logfile;

public interface LogFileConfig {
    boolean isFileLoggingEnabled();

    boolean isLogCatLoggingEnabled();
}
