package com.eldalix.app.core.model;

/**
 * The resource class
 */
public final class R {

    private R() {
        // Prevent instantiation
    }
}
