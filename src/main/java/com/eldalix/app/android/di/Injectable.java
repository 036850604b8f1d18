package com.eldalix.app.android.di;

/**
 * Marker interface.
 */
public interface Injectable {
}
