/*
 * Marker subtype of Logger with no methods of its own, giving the logging contract a distinct
 * type.
 */
package com.eldalix.app.core.logger;

public interface ConsoleLogger extends Logger {
}
