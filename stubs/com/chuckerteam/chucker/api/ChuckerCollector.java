// Replacement for Chucker's collector (com.github.chuckerteam.chucker:library is not served by a
// registry): a debug tool that records HTTP traffic; this one keeps nothing.
package com.chuckerteam.chucker.api;

import android.content.Context;

public class ChuckerCollector {
    public ChuckerCollector(Context context) {
    }
}
