/*
 * Second marker subtype of Logger, beside ConsoleLogger, that adds no methods.
 */
package com.eldalix.app.core.logger;

public interface RemoteLogger extends Logger {

}
