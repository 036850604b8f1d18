/*
 * Declares an empty final class with no fields or methods.
 */
package com.eldalix.app.android.parser;

public final class FastJsonParser$ParseInterface {
}
