/*
 * Stream helpers. One reads a whole InputStream into a UTF-8 string through an 8 KB buffer. Two
 * others read the stream with the coreutils reader and parse it as a JSON array or object.
 * Failures do not throw: an IOException yields "", and a JSON error is logged with the raw text
 * and yields null.
 */
package com.eldalix.app.android.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOUtils {
    private static final String TAG = IOUtils.class.getSimpleName();
    public static final int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * All bytes are collected before decoding, so a multibyte UTF-8 character split across two
     * reads still decodes whole. The loop stops when read returns -1.
     */
    public static String convertInputStreamToString(@NotNull InputStream iStream) {
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            int length;
            while ((length = iStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }

            // toString by charset name can throw UnsupportedEncodingException, an IOException
            // subtype, which the catch below also handles.
            return result.toString(StandardCharsets.UTF_8.name());
        } catch (IOException io) {
            io.printStackTrace();
            return "";
        }
    }

    /**
     * Null means the text was not a JSON array; object text such as "{}" fails here.
     */
    public static JSONArray readJSONArrayStream(InputStream is) {
        final String jsonString = com.raizlabs.android.coreutils.io.IOUtils.readStream(is);
        try {
            return new JSONArray(jsonString);
        } catch (JSONException jsonException) {
            Log.i(TAG, "Failed to parse JSON string '" + jsonString + "': ", jsonException);
            return null;
        }
    }

    /**
     * Null means the text was not a JSON object; top-level array text such as "[]" fails here.
     */
    public static JSONObject readJSONObjectStream(InputStream is) {
        final String jsonString = com.raizlabs.android.coreutils.io.IOUtils.readStream(is);
        try {
            return new JSONObject(jsonString);
        } catch (JSONException jsonException) {
            Log.i(TAG, "Failed to parse JSON string '" + jsonString + "': ", jsonException);
            return null;
        }
    }
}
