package com.dorrotro.android.client.utils;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Written for the SDK core that the tree lacks: one HTTP exchange with the FIDO server over
 * HttpURLConnection. After sendRequest it holds the status, body and headers of the answer; over
 * HTTPS also the server's certificate and the FIDO channel bindings taken from it.
 */
public class HttpClient {

    public enum HttpMethod { GET, POST, PUT, DELETE }

    private static final int TIMEOUT_MS = 30_000;

    private URL url;
    private HttpMethod method;
    private String message;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<String> cookies = new ArrayList<>();
    private Certificate tlsCert;
    private JsonObject channelBindings;
    private int statusCode = -1;
    private String response;
    private Map<String, List<String>> responseHeaders = new LinkedHashMap<>();

    protected HttpClient() {}

    public static HttpClient createInstance(Context context) {
        return new HttpClient();
    }

    public HttpClient setUrl(String url) throws MalformedURLException {
        if (url == null) throw new MalformedURLException("null");
        this.url = new URL(url);
        return this;
    }

    public HttpClient setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public HttpClient addHeader(String name, String value) {
        if (name != null && value != null) headers.put(name, value);
        return this;
    }

    public HttpClient setMessage(String message) {
        this.message = message;
        return this;
    }

    /** Replaces the cookies sent ("a=1; b=2"). */
    public HttpClient setCookies(String cookies) {
        this.cookies.clear();
        return addCookies(cookies);
    }

    public HttpClient addCookies(String cookies) {
        if (cookies != null && !cookies.isEmpty()) this.cookies.add(cookies);
        return this;
    }

    public HttpClient setTlsCert(Certificate tlsCert) {
        this.tlsCert = tlsCert;
        return this;
    }

    public Certificate getTlsCert() {
        return tlsCert;
    }

    public JsonObject getChannelBindings() {
        return channelBindings;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }

    /** The values of a response header (case-insensitive name), or null when it is absent. */
    public List<String> getHeader(String name) {
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) return entry.getValue();
        }
        return null;
    }

    public String getHeader(String name, int index) {
        List<String> values = getHeader(name);
        return values != null && index < values.size() ? values.get(index) : null;
    }

    public HttpClient sendRequest() throws IOException, CertificateEncodingException {
        if (url == null) throw new IOException("No URL set");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            HttpMethod m = method != null ? method : (message != null ? HttpMethod.POST : HttpMethod.GET);
            connection.setRequestMethod(m.name());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!cookies.isEmpty()) {
                connection.setRequestProperty("Cookie", String.join("; ", cookies));
            }
            if (message != null && m != HttpMethod.GET) {
                connection.setDoOutput(true);
                byte[] body = message.getBytes(StandardCharsets.UTF_8);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            statusCode = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            if (connection instanceof HttpsURLConnection) {
                Certificate[] certs = ((HttpsURLConnection) connection).getServerCertificates();
                if (certs != null && certs.length > 0) {
                    tlsCert = certs[0];
                    channelBindings = channelBindingsOf(tlsCert);
                }
            }
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response = in == null ? "" : readAll(in);
            return this;
        } finally {
            connection.disconnect();
        }
    }

    private static JsonObject channelBindingsOf(Certificate cert) throws CertificateEncodingException {
        byte[] encoded = cert.getEncoded();
        JsonObject bindings = new JsonObject();
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(encoded);
            bindings.addProperty("serverEndPoint", Base64.encodeToString(hash, flags));
        } catch (NoSuchAlgorithmException e) {
            Logger.w("HttpClient", "SHA-256 missing", e);
        }
        bindings.addProperty("tlsServerCertificate", Base64.encodeToString(encoded, flags));
        return bindings;
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
