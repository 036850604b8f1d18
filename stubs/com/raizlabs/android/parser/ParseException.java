// Stand-in for the Raizlabs AndroidParser library, which no registry serves: the members the app calls.
package com.raizlabs.android.parser;

public class ParseException extends RuntimeException {
    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
