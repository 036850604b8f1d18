package com.eldalix.app.featurehelper.genericscaffold;

/**
 * Contract for handling rendering/interaction setup of native generic pages.
 */
public interface NativeGenericPageHelper {
    /**
     * Populates native page content.
     */
    void setNativeContent();

    /**
     * Wires up click handlers and interactions for the native page.
     */
    void handleClickEvents();
}
