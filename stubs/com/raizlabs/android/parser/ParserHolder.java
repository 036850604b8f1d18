// Stand-in for the Raizlabs AndroidParser library, which no registry serves: the members the app calls.
package com.raizlabs.android.parser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parses data into a class through its X$ParseDefinition handler, with the Parser registered for the
 * data's type. The app's registrations are in com.raizlabs.android.parser.GeneratedParserHolder
 * (loaded by name on first use); org.json data falls back to the plain JsonParser.
 */
public class ParserHolder {
    static final String GENERATED_HOLDER = "com.raizlabs.android.parser.GeneratedParserHolder";

    private static final Map<Class<?>, Parser> PARSERS = new LinkedHashMap<>();
    private static final Map<Class<?>, ParseHandler> HANDLERS = new LinkedHashMap<>();
    private static boolean loaded;

    public static synchronized void registerParser(Class<?> dataClass, Parser parser) {
        PARSERS.put(dataClass, parser);
    }

    private static synchronized void load() {
        if (!loaded) {
            loaded = true;
            try {
                Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ignored) {
                // no app registrations
            }
            com.raizlabs.android.parser.jsonparser.JsonParser json = new com.raizlabs.android.parser.jsonparser.JsonParser();
            PARSERS.putIfAbsent(org.json.JSONObject.class, json);
            PARSERS.putIfAbsent(org.json.JSONArray.class, json);
        }
    }

    /** The parser for a data object (or array), by its class or a superclass of it. */
    public static synchronized Parser getParser(Object data) {
        load();
        for (Map.Entry<Class<?>, Parser> entry : PARSERS.entrySet()) {
            if (entry.getKey().isInstance(data)) {
                return entry.getValue();
            }
        }
        throw new ParseException("No parser for " + (data != null ? data.getClass().getName() : "null"));
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ParseHandler<T> getHandler(Class<T> parseableClass) {
        ParseHandler<T> handler = HANDLERS.get(parseableClass);
        if (handler == null) {
            try {
                handler = (ParseHandler<T>) Class.forName(parseableClass.getName() + "$ParseDefinition")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new ParseException("No parse definition for " + parseableClass.getName(), e);
            }
            HANDLERS.put(parseableClass, handler);
        }
        return handler;
    }

    /** Fills an existing instance from data (its class's handler, then its ParseListener). */
    @SuppressWarnings("unchecked")
    public static <T> T parse(T instance, Object data) {
        if (instance == null || data == null) {
            return instance;
        }
        Parser parser = getParser(data);
        ParseHandler<T> handler = (ParseHandler<T>) getHandler(instance.getClass());
        handler.parse(instance, data, parser);
        if (instance instanceof ParseListener) {
            ((ParseListener) instance).parse(data, parser);
        }
        return instance;
    }

    /** A new instance of the class filled from data; null when data is null. */
    @SuppressWarnings("unchecked")
    public static <T> T parse(Class<T> parseableClass, Object data) {
        if (data == null) {
            return null;
        }
        Parser parser = getParser(data);
        ParseHandler<T> handler = getHandler(parseableClass);
        T instance = handler.getInstance();
        handler.parse(instance, data, parser);
        if (instance instanceof ParseListener) {
            ((ParseListener) instance).parse(data, parser);
        }
        return instance;
    }
}
