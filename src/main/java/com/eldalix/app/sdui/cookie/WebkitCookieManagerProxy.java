package com.eldalix.app.sdui.cookie;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

// version for OKHttp cookies.
public class WebkitCookieManagerProxy extends java.net.CookieManager implements CookieJar {

    private static final String TAG = "WebkitCookieManagerProxy";
    /**
     * All cookie reads and writes go through this webkit manager; this class keeps no cookies of
     * its own.
     */
    private final android.webkit.CookieManager webkitCookieManager;

    public WebkitCookieManagerProxy(@Nullable android.webkit.CookieManager webkitCookieManager) {
        this(null, null, webkitCookieManager);
    }

    WebkitCookieManagerProxy(CookieStore cookieStore, CookiePolicy cookiePolicy, @Nullable android.webkit.CookieManager webkitCookieManager) {
        // A null store makes the base class create its own in-memory store. Nothing here ever
        // reads that store, so cookies live only in webkit.
        super( /* store */null, cookiePolicy);

        // Use the supplied android webkit manager
        this.webkitCookieManager = webkitCookieManager;
    }

    /**
     * Gets cookies from the Webkit cookie manager.
     *
     * @param uri            the {@code URI} from which the cookies should be
     *                       retrieved.
     * @param requestHeaders a Map from request header field names to lists of
     *                       field values representing the current request headers
     * @return a {@code Map} with <tt>Cookie</tt> request header
     * field names associated with a list of cookies set for the
     * specified URI in the cookie store.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        // Null arguments throw here, while put() silently ignores them.
        if ((uri == null) || (requestHeaders == null)) {
            throw new IllegalArgumentException("Argument is null");
        }

        // Fetch cookies from Webkit
        String cookieString = webkitCookieManager == null ? null : webkitCookieManager.getCookie(uri.toString());
        // When webkit has no cookie for the URI, the map stays empty and no Cookie header is
        // added.
        Map<String, List<String>> retval = new HashMap<>();
        if (cookieString != null) {
            // Webkit returns every cookie as one string, for example "a=1; b=2", so it is kept as
            // a single entry.
            retval.put("Cookie", Arrays.asList(cookieString));
        }

        return retval;
    }

    @Override
    public CookieStore getCookieStore() {
        // We don't wrap a CookieStore
        throw new UnsupportedOperationException();
    }

    /**
     * Load cookies for the given [url] for the next request.
     *
     * @param url the url of the outgoing request
     */
    @NonNull
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        ArrayList<Cookie> f = new ArrayList<>();
        try {
            // An empty header map is passed only to get past the null check in get().
            Map<String, List<String>> tmp = get(url.uri(), new HashMap<String, List<String>>());
            for (List<String> ents : tmp.values()) {
                for (String ent : ents) {
                    // split cookie into parts
                    for (String e : ent.split(";")) {
                        Cookie parsed = Cookie.parse(url, e);
                        if (parsed != null) {
                            f.add(parsed);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // On failure, the cookies parsed so far are still returned.
            Log.e(TAG, "error making cookie!", e);
        }

        return f;
    }

    /**
     * Sets cookies from the response headers of a HTTP request in the {@link
     * #webkitCookieManager} and flushes it.
     *
     * @param uri             the {@code URI} to which the <tt>Set-Cookie</tt>
     *                        response header was returned
     * @param responseHeaders A {@code Map} from response header field names to
     *                        lists of field values
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {

        // Do nothing if the parameters are null
        if (uri == null || responseHeaders == null || webkitCookieManager == null) {
            return;
        }

        String url = uri.toString();

        // Loop through the headers
        Set<String> headerKeys = responseHeaders.keySet();
        for (String headerKey : headerKeys) {

            // Ignore headers which aren't cookie related
            if ((headerKey == null) || !(headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie")))
                continue;

            Log.d(TAG, "put)+ set cookie : url = " + url);

            // Process each of the headers
            List<String> headers = responseHeaders.get(headerKey);
            for (String headerString : headers) {
                Log.d(TAG, "cookie: " + headerKey);

                webkitCookieManager.setCookie(url, headerString);
            }

            Log.d(TAG, "put)-");
        }

        // Flushes once after all headers, even when none of them were cookie headers.
        webkitCookieManager.flush();
    }

    /**
     * Save cookies from an HTTP response.
     *
     * @param url     The url this response came from.
     * @param cookies The cookies sent back with this response.
     */
    @Override
    public void saveFromResponse(@NonNull HttpUrl url, List<Cookie> cookies) {
        // OkHttp cookies are turned back into Set-Cookie strings so they are stored through the
        // same path as put(). An empty list results only in a flush.
        Map<String, List<String>> headers = new HashMap<>();
        ArrayList<String> ent = new ArrayList<>();

        for (Cookie c : cookies) {
            ent.add(c.toString());
        }

        headers.put("Set-Cookie", ent);
        try {
            put(url.uri(), headers);
        } catch (IOException e) {
            Log.e(TAG, "Error adding cookies through okhttp", e);
        }
    }
}
