/*
 * Declares one call that starts the SDUI Contentstack setup.
 */
package com.eldalix.app.sdui.contentstack;

public interface SdUiContentstackManager {
    void initSdUiContentstack();
}
