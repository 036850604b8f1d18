// Stand-in for the Raizlabs AndroidParser library, which no registry serves: the members the app calls.
package com.raizlabs.android.parser;

public abstract class BaseParser<O, A> implements Parser<O, A> {
}
