/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.eldalix.app.android.util.parser;

public final class FastJsonParser$ParseInterface {
}
