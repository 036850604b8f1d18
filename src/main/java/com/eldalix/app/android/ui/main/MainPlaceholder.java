/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.eldalix.app.android.ui.main;

public final class MainPlaceholder {
}
