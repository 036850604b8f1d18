/*
 * Adapts an optional WebView cookie manager to both java.net's CookieManager get/put and OkHttp's
 * CookieJar, so both sides share one cookie jar. OkHttp reads go loadForRequest → get, which
 * fetches the WebView cookie string for the URL and wraps it as a single "Cookie" header;
 * loadForRequest then splits it on ';' and parses each piece. OkHttp writes go saveFromResponse →
 * put, which hands each Set-Cookie value to setCookie and then flushes. With a null WebView
 * manager, get returns an empty map and put stores nothing.
 */
package com.eldalix.app.auth.util.cookie;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Bridges the WebView cookie manager to java.net cookie handling and OkHttp's CookieJar.
 */
public class WebkitCookieManagerProxy extends CookieManager implements CookieJar {

  private static final String TAG = "WebkitCookieManagerProxy";

  @Nullable
  private final android.webkit.CookieManager webkitCookieManager;

  public WebkitCookieManagerProxy(@Nullable android.webkit.CookieManager webkitCookieManager) {
    this(null, null, webkitCookieManager);
  }

  WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy, @Nullable android.webkit.CookieManager webkitCookieManager) {
    // The superclass store is never read, because get and put are overridden to use the WebView
    // manager and getCookieStore throws.
    super(null, cookiePolicy);
    this.webkitCookieManager = webkitCookieManager;
  }

  @Override
  public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {

    if ((uri == null) || (requestHeaders == null)) {
      throw new IllegalArgumentException("Argument is null");
    }
    String url = uri.toString();

    Map<String, List<String>> res = new HashMap<String, List<String>>();

    // Example: if WebView holds "a=1; b=2" for the URL, the result is {"Cookie": ["a=1; b=2"]}.
    // When there is no manager or no cookie, the map stays empty.
    String cookie = webkitCookieManager == null ? null : webkitCookieManager.getCookie(url);

    if (cookie != null) {
      res.put("Cookie", Arrays.asList(cookie));
    }

    return res;
  }

  @Override
  public CookieStore getCookieStore() {
    // No java.net CookieStore backs this class, so callers must go through get and put instead.
    throw new UnsupportedOperationException();
  }

  @NonNull
  @Override
  public List<Cookie> loadForRequest(HttpUrl url) {
    final List<Cookie> cookies = new ArrayList<>();

    try {
      // Each "Cookie" header value holds several cookies separated by ';'
      for (List<String> headers : get(url.uri(), new HashMap<>()).values()) {
        for (String header : headers) {
          for (String cookieHeader : header.split(";")) {
            // Cookie.parse returns null for a piece it cannot read, and that piece is dropped
            // rather than failing the whole request.
            Cookie parsed = Cookie.parse(url, cookieHeader);
            if (parsed != null) {
              cookies.add(parsed);
            }
          }
        }
      }
    } catch (IOException e) {
      // Cookies parsed before the exception are still returned.
      Log.e(TAG, "error making cookie!", e);
    }

    return cookies;
  }

  @Override
  public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
    // Unlike get, missing arguments or a missing WebView manager make this a silent no-op rather
    // than an error.
    if ((uri == null) || (responseHeaders == null) || (webkitCookieManager == null)) {
      return;
    }
    // save cookies
    String url = uri.toString();
    for (String headerKey : responseHeaders.keySet()) {
      // Keys are compared ignoring case. A null key is skipped, so headers without a name never
      // reach setCookie.
      if ((headerKey == null) || !(
          headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie"))) {
        continue;
      }
      Log.d(TAG, "put)+ set cookie : url = " + url);

      for (String headerValue : responseHeaders.get(headerKey)) {
        Log.d(TAG, "cookie: " + headerKey);
        // Each header value is passed whole, so attributes such as Path or Expires stay with their
        // cookie.
        webkitCookieManager.setCookie(url, headerValue);
      }
      Log.d(TAG, "put)-");
    }

    // Flush runs after every put, even when no Set-Cookie header was found.
    webkitCookieManager.flush();
  }

  /**
   * Stores the cookies of a response in the WebView cookie manager.
   */
  @Override
  public void saveFromResponse(@NonNull HttpUrl url, List<Cookie> cookies) {
    Map<String, List<String>> map = new HashMap<>();

    List<String> list = new ArrayList<>();
    for (Cookie c : cookies) {
      // Cookie.toString renders Set-Cookie syntax, for example "id=7; path=/". That lets put treat
      // the cookies as ordinary response headers.
      list.add(c.toString());
    }
    map.put("Set-Cookie", list);

    try {
      put(url.uri(), map);
    } catch (IOException e) {
      Log.e(TAG, "Error adding cookies through okhttp", e);
    }
  }
}
