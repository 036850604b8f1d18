/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.eldalix.app.android.util.parser;

public final class JsonParser$ParseInterface {
}
