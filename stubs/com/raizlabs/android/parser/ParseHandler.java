// Stand-in for the Raizlabs AndroidParser library, which no registry serves: the members the app calls.
package com.raizlabs.android.parser;

/** Fills an instance of T from data (the X$ParseDefinition class of each parseable X). */
public interface ParseHandler<T> {
    T getInstance();

    void parse(T parseable, Object data, Parser parser);
}
