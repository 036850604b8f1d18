// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: log levels.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
