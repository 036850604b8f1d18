// Replacement for the content-delivery SDK's stack: credentials, environment and the HTTP/cache machinery.
package com.bratevan.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Stack {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    final String apiKey;
    final String accessToken;
    final String environment;
    final Config config;
    private final File cacheDir;
    Executor executor = EXECUTOR;
    Handler handler = new Handler(Looper.getMainLooper());

    Stack(Context context, String apiKey, String accessToken, String environment, Config config) {
        this.apiKey = apiKey;
        this.accessToken = accessToken;
        this.environment = environment;
        this.config = config;
        this.cacheDir = new File(context.getCacheDir(), "bratevan-sdk");
    }

    public ContentType contentType(String contentTypeUid) {
        return new ContentType(this, contentTypeUid);
    }

    String getBaseUrl() {
        return config.resolveBaseUrl();
    }

    /** GET with the stack's headers; returns the body of a 2xx answer, else throws with the status. */
    String get(String url) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("api_key", apiKey);
            connection.setRequestProperty("access_token", accessToken);
            connection.setRequestProperty("Accept", "application/json");
            if (config.getBranch() != null && !config.getBranch().isEmpty()) {
                connection.setRequestProperty("branch", config.getBranch());
            }
            int code = connection.getResponseCode();
            InputStream stream = code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream();
            String body = stream == null ? "" : read(stream);
            if (code < 200 || code >= 300) {
                throw new HttpException(code, errorMessage(body, code));
            }
            return body;
        } catch (IOException e) {
            throw new HttpException(0, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String errorMessage(String body, int code) {
        try {
            String message = new org.json.JSONObject(body).optString("error_message", "");
            if (!message.isEmpty()) {
                return message;
            }
        } catch (org.json.JSONException ignored) {
            // not a JSON error body
        }
        return "HTTP " + code;
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    String readCache(String key) {
        File file = cacheFile(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    void writeCache(String key, String body) {
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(cacheFile(key))) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // a cache that can't be written is just a miss next time
        }
    }

    private File cacheFile(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            StringBuilder name = new StringBuilder();
            for (byte b : digest.digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name + ".json");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String encode(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String queryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    static final class HttpException extends Exception {
        final int code;

        HttpException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
