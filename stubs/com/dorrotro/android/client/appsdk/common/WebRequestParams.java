package com.dorrotro.android.client.appsdk.common;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Written for the SDK core that the tree lacks: what WebAppSDK keeps of the page its WebView shows.
 * setOrigin takes the page URL and keeps its web origin (scheme://host[:port]), the origin a FIDO
 * request from that page carries; readRawFile reads a raw resource of the app by name (null when
 * the app has none of that name).
 */
public class WebRequestParams {

    private String origin;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String url) {
        Uri uri = url != null ? Uri.parse(url) : null;
        if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
            origin = url;
            return;
        }
        origin = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
    }

    public static String readRawFile(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) return null;
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
