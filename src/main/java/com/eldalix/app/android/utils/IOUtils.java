/*
 * Reads a whole input stream into a string and parses it with org.json as either an object or an
 * array. On a parse failure it logs the raw text and returns null.
 */
package com.eldalix.app.android.utils;

import com.raizlabs.android.coreutils.logging.Logger;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOUtils {

	public static JSONObject readJSONObjectStream(InputStream stream) {
		String jsonString = com.raizlabs.android.coreutils.io.IOUtils.readStream(stream);

		JSONObject json = null;
		try {
			json = new JSONObject(jsonString);
		} catch (JSONException e) {
			// Logged at info level with the full input text, and the caller gets null.
			Logger.i(IOUtils.class.getSimpleName(), "Failed to parse JSON string '" + jsonString + "': ", e);
		}

		return json;
	}
	
	public static JSONArray readJSONArrayStream(InputStream stream) {
		String jsonString = com.raizlabs.android.coreutils.io.IOUtils.readStream(stream);

		JSONArray json = null;
		try {
			json = new JSONArray(jsonString);
		} catch (JSONException e) {
			Logger.i(IOUtils.class.getSimpleName(), "Failed to parse JSON string '" + jsonString + "': ", e);
		}

		return json;
	}
}
