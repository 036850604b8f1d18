// Stand-in for the Raizlabs AndroidParser library, which no registry serves: the members the app calls.
package com.raizlabs.android.parser;

public class ParserUtils {

    public interface ListKeyDelegate {
        /** Called once for each index of the array (objectToRunOver). */
        void execute(Object objectToRunOver, Parser parser, int index);
    }

    /** Runs the delegate over each element of the array at key in data; nothing when it is missing. */
    @SuppressWarnings("unchecked")
    public static void processList(String key, Object data, ListKeyDelegate delegate) {
        Parser parser = ParserHolder.getParser(data);
        Object array = parser.getValue(data, key, null, false);
        if (array == null) {
            return;
        }
        Parser arrayParser = ParserHolder.getParser(array);
        int count = arrayParser.count(array);
        for (int i = 0; i < count; i++) {
            delegate.execute(array, arrayParser, i);
        }
    }
}
