/*
 * Exposes WebSupportWebViewClient under this package, adding only a public no-argument
 * constructor.
 */
package com.tortazo.threatmetrix;

import com.landalio.android.WebSupportWebViewClient;

@SuppressWarnings ("unused")
public class TMXWebViewClient extends WebSupportWebViewClient {

    public TMXWebViewClient() {
        super();
    }
}
