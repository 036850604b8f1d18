package com.eldalix.app.android.util;

/**
 * Empty placeholder class.
 */
public final class UtilPlaceholder {
}
