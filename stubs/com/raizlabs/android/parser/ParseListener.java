// Stand-in for the Raizlabs AndroidParser library, which no registry serves: the members the app calls.
package com.raizlabs.android.parser;

/** A parseable that reads more from the data once its handler has filled its fields. */
public interface ParseListener {
    void parse(Object data, Parser parser);
}
