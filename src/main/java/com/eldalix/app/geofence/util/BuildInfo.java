/*
 * Supplies the device's SDK level through one getter that callers receive by injection.
 */
package com.eldalix.app.geofence.util;

public interface BuildInfo {
    int getSdkVersion();
}
