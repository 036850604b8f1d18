package com.raizlabs.android.parser;

import com.eldalix.app.android.util.parser.FastJsonParser;
import com.eldalix.app.android.util.parser.JsonParser;

/**
 * The app's parsers, which ParserHolder loads by this name: its JsonParser (a JSON null reads as
 * missing) for org.json data and its FastJsonParser for fastjson data.
 */
public final class GeneratedParserHolder {
    public GeneratedParserHolder() {
        JsonParser jsonParser = new JsonParser();
        ParserHolder.registerParser(org.json.JSONObject.class, jsonParser);
        ParserHolder.registerParser(org.json.JSONArray.class, jsonParser);
        FastJsonParser fastJsonParser = new FastJsonParser();
        ParserHolder.registerParser(com.alibaba.fastjson.JSONObject.class, fastJsonParser);
        ParserHolder.registerParser(com.alibaba.fastjson.JSONArray.class, fastJsonParser);
    }
}
